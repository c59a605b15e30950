package love.cosmo.android.vip;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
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
        assertEquals("金币余额: 300", Shop.text(shop, R.id.tv_welfare_point));
        // two categories of two items each
        assertEquals("婚礼好物", Shop.text(Shop.row(shop, R.id.rv_welfare, 0), R.id.tv_category_name));
        assertEquals("定制喜帖10张 100", Shop.text(Shop.row(shop, R.id.rv_welfare, 1), R.id.tv_welfare)
                + " " + Shop.text(Shop.row(shop, R.id.rv_welfare, 1), R.id.tv_coin));
        assertEquals("虚拟福利", Shop.text(Shop.row(shop, R.id.rv_welfare, 3), R.id.tv_category_name));
        assertEquals(6, Shop.count(shop, R.id.rv_welfare));
    }
}
