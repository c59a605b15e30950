/*
 * Robolectric test that tapping the first picture in a comment's picture grid on the post details
 * screen opens the big-picture pager, which then holds exactly one page.
 */
package love.cosmo.android.community;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class ShowBigPicActivityTest {

    @Test
    public void pictureOfACommentOpensThePager() {
        CommunityDetailsActivity details = CommunityDetailsActivityTest.open();
        View row = Host.waitForRow(details.recyclerView, "我们的花门也是这样搭的");
        ViewGroup grid = (ViewGroup) row.findViewById(R.id.iv_ngrid_layout);
        // The grid's first child is the picture view; the click must start ShowBigPicActivity.
        ShowBigPicActivity pager = Host.click(grid.getChildAt(0), ShowBigPicActivity.class);
        ViewPager pages = (ViewPager) pager.findViewById(R.id.show_big_view_pager);
        assertEquals(1, pages.getAdapter().getCount());
    }
}
