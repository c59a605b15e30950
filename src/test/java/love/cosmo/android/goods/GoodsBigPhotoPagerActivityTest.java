/*
 * Checks that a review's photo on the goods review list opens the full-size photo pager with one
 * page per photo.
 */
package love.cosmo.android.goods;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsBigPhotoPagerActivityTest {

    @Test
    public void aReviewPhotoOpensThePhotoPager() {
        // nanoTime makes the text unique; the review carries one photo.
        GoodsCommentsListActivityTest.review("照片评价 " + System.nanoTime());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentsListActivity.class);
        intent.putExtra("goodsUuid", "g-0003");
        GoodsCommentsListActivity list = Robolectric.buildActivity(GoodsCommentsListActivity.class, intent).setup().get();
        Shop.row(list, R.id.recycler_view, 0).findViewById(R.id.iv_oneimage).performClick();
        GoodsBigPhotoPagerActivity pager = Shop.next(list, GoodsBigPhotoPagerActivity.class);
        // A review with one photo gives a pager of one page.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.show_big_view_pager)).getAdapter().getCount());
    }
}
