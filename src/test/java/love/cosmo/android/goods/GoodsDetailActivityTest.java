/*
 * Checks the product page opened from the mall grid: its title and member price show, and the
 * collect icon marks the goods collected in the store. Another test leaves the page before its
 * data can arrive and checks that nothing then throws.
 */
package love.cosmo.android.goods;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.home.MallFragment;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsDetailActivityTest {

    @Test
    public void theMallGridOpensTheProductWhoseCollectIconWritesTheStore() {
        String user = Shop.freshUser();
        FragmentActivity mall = Shop.host(new MallFragment());
        // Row 1 of the mall grid is the sweets box, g-0001.
        Shop.row(mall, R.id.recycler_view, 1).findViewById(R.id.item_layout).performClick();
        GoodsDetailActivity detail = Shop.next(mall, GoodsDetailActivity.class);
        Shop.waitText(detail, R.id.goods_goods_title, "手工喜糖礼盒");
        assertEquals("¥58.0", Shop.text(detail, R.id.tv_vip_price));
        Shop.click(detail, R.id.goods_collection);
        // The icon is selected only once the store's answer comes back, so the check waits for it.
        Ui.until("the collect answer", () -> detail.mGoodsCollection.isSelected());
        assertTrue(CosmoTestRunner.store().marked("collectGoods", user, "g-0001"));
    }

    @Test
    public void leavingBeforeTheProductArrivesDoesNotCrash() throws Exception {
        Shop.freshUser();
        FragmentActivity mall = Shop.host(new MallFragment());
        Shop.row(mall, R.id.recycler_view, 1).findViewById(R.id.item_layout).performClick();
        // Only the Intent is taken here; the page is built below while the store is held.
        Intent intent = Shop.started(mall, GoodsDetailActivity.class);
        // the stand-in answers nothing while the test holds its store
        synchronized (CosmoTestRunner.store()) {
            // Built and torn down while the lock is held, so no answer reaches the live page.
            ActivityController<GoodsDetailActivity> detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
            detail.pause().stop().destroy();
        }
        // Lets the held answer arrive after destroy; the test passes if nothing throws.
        Ui.settle();
    }
}
