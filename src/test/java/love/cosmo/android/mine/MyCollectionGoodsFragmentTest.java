/*
 * Covers the goods tab of the collection. One test collects a goods item through the same API path
 * the app calls, lists it, removes it by long press and confirm, and sees the empty view. The
 * other tears the activity down right after switching to the tab, so a load that answers late must
 * not touch a destroyed screen.
 */
package love.cosmo.android.mine;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.User;

/** The collected goods tab: lists the goods, and a long press removes one after the confirm. */
public class MyCollectionGoodsFragmentTest extends MineCase {

    @Test
    public void listsCollectedGoodsAndRemovesOneOnLongPress() {
        final User user = as(newUser("买家"));
        // A fresh user starts with no collected goods, so this single collect gives the list one
        // row and its removal leaves it empty.
        post("api/shop/goods/collect/", "userUuid", user.getUuid(), "goodsUuid", "g-0002", "collect", "1");
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        click(collection, R.id.my_collection_goods_text);
        // Goods is page 3 of the collection pager.
        final View goods = page(collection, R.id.my_collection_pager, 3);
        until("the goods", () -> rows(goods, R.id.recycler_view, R.id.goods_name).contains("婚礼请柬定制"));
        row(goods, R.id.recycler_view, 0).findViewById(R.id.item_layout).performLongClick();
        clickInDialog(R.id.self_dialog_yes);
        // The removal is checked in the store first, then the empty view that should follow it.
        until("the removal", () -> !store.marked("collectGoods", user.getUuid(), "g-0002"));
        until("the empty view", () -> shown(goods, R.id.my_collection_empty_view));
    }

    @Test
    public void leavingBeforeTheGoodsArriveDoesNotCrash() throws Exception {
        as(newUser("买家"));
        ActivityController<MyCollectionActivity> collection = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        click(collection.get(), R.id.my_collection_goods_text);
        // The screen is paused, stopped and destroyed before Ui.settle, so pending work is run
        // only after the screen is gone; the test passes if nothing throws.
        collection.pause().stop().destroy();
        Ui.settle();
    }
}
