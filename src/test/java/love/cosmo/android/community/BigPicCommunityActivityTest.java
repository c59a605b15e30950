/*
 * Reaches the two big-picture pagers from a post's picture grid in ShowLoveDetailActivity. The
 * first test builds that detail from a one-item CommunityArticle list loaded from the API, and
 * tapping the first grid picture opens the community pager. The second test uses the circle detail
 * from ShowLoveDetailActivityTest, and tapping the second picture opens the short-article pager.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.server.CosmoTestRunner;
import static org.junit.Assert.*;


@RunWith(CosmoTestRunner.class)
public class BigPicCommunityActivityTest {

    @Test
    public void communityPictureOpensBigPicCommunity() throws Exception {
        ArrayList<CommunityArticle> list = new ArrayList<>();
        // The list is serialised into the intent, so each article must already be filled from the
        // API answer.
        list.add(new CommunityArticle(Host.api("community/poster/detail?posterUuid=cp-p-0003")));
        // ShowLoveDetailActivity as a community list would start it: nothing current does
        ShowLoveDetailActivity detail = Host.start(ShowLoveDetailActivity.class, new Intent()
                .putExtra("source", "CommunityFragment").putExtra("communityInfoFragmentList", list).putExtra("position", 0));
        // Row 0 is the article's row and iv_ngrid_layout is its picture grid, with one child per
        // picture.
        ViewGroup grid = (ViewGroup) Host.row(detail.recyclerView, 0).findViewById(R.id.iv_ngrid_layout);
        BigPicCommunityActivity pager = Host.click(grid.getChildAt(0), BigPicCommunityActivity.class);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.show_big_view_pager);
        // Two pages, because the seeded post cp-p-0003 has two pictures.
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void circlePictureOpensBigPicShortArticleOnIt() {
        ShowLoveDetailActivity detail = ShowLoveDetailActivityTest.open();
        ViewGroup grid = (ViewGroup) Host.row(detail.recyclerView, 0).findViewById(R.id.iv_ngrid_layout);
        BigPicShortArticleActivity pager = Host.click(grid.getChildAt(1), BigPicShortArticleActivity.class);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.show_big_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // Tapping grid child 1 opens the pager on page 1, so the tapped index carries over.
        assertEquals(1, pages.getCurrentItem());
    }
}
