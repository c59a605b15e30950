/*
 * Checks how the welfare shop lays out its list, where each category adds a header row before its
 * items. The first test reads the shop as the mall's banner opens it for a fresh member. The
 * second builds the list by hand from JSON, with neither the shop activity nor the server, to
 * cover a category with no items.
 */
package love.cosmo.android.vip;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.WelfareListBean;
import love.cosmo.android.goods.Shop;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class WelfareMallActivityTest {

    /** The welfare shop as the mall's welfare banner opens it, for a new member with 300 coins. */
    static WelfareMallActivity fromTheMall() {
        Shop.freshVip();
        return Shop.next(Shop.mallEntry(R.id.iv_top2), WelfareMallActivity.class);
    }

    @Test
    public void theWelfareShopListsTheItemsByCategory() {
        WelfareMallActivity shop = fromTheMall();
        // 300 is the coin balance of the member Shop.freshVip creates.
        assertEquals("金币余额: 300", Shop.text(shop, R.id.tv_welfare_point));
        // two categories of two items each
        assertEquals("婚礼好物", Shop.text(Shop.row(shop, R.id.rv_welfare, 0), R.id.tv_category_name));
        assertEquals("定制喜帖10张 100", Shop.text(Shop.row(shop, R.id.rv_welfare, 1), R.id.tv_welfare)
                + " " + Shop.text(Shop.row(shop, R.id.rv_welfare, 1), R.id.tv_coin));
        assertEquals("虚拟福利", Shop.text(Shop.row(shop, R.id.rv_welfare, 3), R.id.tv_category_name));
        // Six rows: 2 categories × (1 header + 2 items).
        assertEquals(6, Shop.count(shop, R.id.rv_welfare));
    }

    @Test
    public void aCategoryWithoutItemsKeepsTheNextCategoryHeader() {
        // Gson's fromJson on a String reads leniently, which is why single-quoted JSON parses. The
        // anonymous TypeToken keeps the list's element type, which erasure would otherwise drop.
        List<WelfareListBean.DataBean.WelfareGoodsListBean> categories = new Gson().fromJson(
                "[{'name':'婚礼好物','welfareGoods':[{'name':'定制喜帖10张','price':100},{'name':'伴娘礼盒','price':80}]},"
                        + "{'name':'即将上新','welfareGoods':[]},{'name':'虚拟福利','welfareGoods':[{'name':'婚礼顾问咨询券','price':50}]}]",
                new TypeToken<List<WelfareListBean.DataBean.WelfareGoodsListBean>>() {}.getType());
        // A bare Activity is enough because only WelfareListAdapter is under test. The
        // RecyclerView gets the shop list's id so Shop.row can find it the same way as in the real
        // page.
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(shop);
        list.setId(R.id.rv_welfare);
        list.setLayoutManager(new LinearLayoutManager(shop));
        list.setAdapter(new WelfareListAdapter(shop, categories));
        shop.setContentView(list);
        // Rows: 0 is the header 婚礼好物, 1 and 2 are its items, 3 is the empty category's header, 4
        // is the next header and 5 is its one item. An empty category still gets its header and
        // must not swallow the header that follows it.
        assertEquals("即将上新", Shop.text(Shop.row(shop, R.id.rv_welfare, 3), R.id.tv_category_name));
        assertEquals("虚拟福利", Shop.text(Shop.row(shop, R.id.rv_welfare, 4), R.id.tv_category_name));
        assertEquals("婚礼顾问咨询券", Shop.text(Shop.row(shop, R.id.rv_welfare, 5), R.id.tv_welfare));
    }
}
