/*
 * Opens the VIP sales page from the mall banner for a fresh non-member and checks the offer it
 * shows. It then checks how the welfare pictures behave when the store lists only three welfare
 * items. fromTheMall is also the starting point that the card, web and order tests in this package
 * reuse.
 */
package love.cosmo.android.vip;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.goods.Shop;
import love.cosmo.server.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class VIPIntroduceActivityTest {

    /** The sales page as the mall's VIP banner opens it for a new user, no member. */
    static VIPIntroduceActivity fromTheMall() {
        Shop.freshUser();
        VIPIntroduceActivity intro = Shop.next(Shop.mallEntry(R.id.iv_top1), VIPIntroduceActivity.class);
        Shop.waitText(intro, R.id.tv_join, "立即加入");
        return intro;
    }

    @Test
    public void theMallBannerShowsTheOfferToANonMember() {
        VIPIntroduceActivity intro = fromTheMall();
        assertEquals("立即加入¥199.0", Shop.text(intro, R.id.tv_join));
        // The sale price and the original price sit in two views, joined here with one space so
        // that both are checked in one assertion.
        assertEquals("¥199.0/年 (原价¥299.0/年)", Shop.text(intro, R.id.tv_sale_price) + " " + Shop.text(intro, R.id.tv_og_price));
        assertEquals("开通即送婚礼礼包", Shop.text(intro, R.id.tv_vip_gift));
        assertEquals("专享商城折扣", Shop.text(intro, R.id.tv_text1));
    }

    @Test
    public void anOfferWithThreeWelfareItemsLeavesTheFourthPictureEmpty() {
        List<Row> items = CosmoTestRunner.store().table("welfareGoods");
        // Index 3 is the fourth welfare item. Removing it leaves three, so the fourth picture has
        // no goods behind it.
        Row fourth = items.remove(3);
        try {
            VIPIntroduceActivity intro = fromTheMall();
            // With no fourth item the tap must start nothing, which getNextStartedActivity shows
            // by returning null.
            Shop.click(intro, R.id.iv4);
            assertNull(shadowOf(intro).getNextStartedActivity());
            Shop.click(intro, R.id.iv3);
            Goods third = (Goods) Shop.started(intro, WelfareGoodsDetailActivity.class).getSerializableExtra("goods");
            // The third picture must carry the goods of the third remaining row, index 2, compared
            // by uuid.
            assertEquals(items.get(2).str("uuid"), third.getUuid());
        } finally {
            // The row is put back at its old index in finally, so a failed assertion still leaves
            // the shared store with all its items for the tests that run later.
            items.add(3, fourth);
        }
    }
}
