package love.cosmo.android.vip;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class ExchangeGoodsActivityTest {

    /** The exchange page of the wedding invitations (a posted item) with the default address shown. */
    private static ExchangeGoodsActivity invitations() {
        WelfareGoodsDetailActivity detail = WelfareGoodsDetailActivityTest.fromTheShop(1, "定制喜帖10张");
        Shop.click(detail, R.id.tv_exchange);
        ExchangeGoodsActivity exchange = Shop.next(detail, ExchangeGoodsActivity.class);
        Shop.waitText(exchange, R.id.tv_address_name, "莉莉");
        return exchange;
    }

    @Test
    public void coinsBuyTheItemForTheDefaultAddress() {
        ExchangeGoodsActivity exchange = invitations();
        Row user = CosmoTestRunner.store().user(AppUtils.getUuid(exchange));
        assertEquals("福利币余额: 300", Shop.text(exchange, R.id.tv_right_text));
        Shop.click(exchange, R.id.tv_exchange);
        Shop.waitToast("兑换成功");
        Shop.next(exchange, WelfareRecordActivity.class);
        assertEquals(200, user.num("remainingWelfare"));
        Row record = CosmoTestRunner.store().find("welfareRecords", "userUuid", user.str("uuid"));
        assertEquals("定制喜帖10张 莉莉", record.str("goodsName") + " " + record.row("address").str("name"));
    }

    @Test
    public void tooFewCoinsOrNoMembershipAreRefused() {
        ExchangeGoodsActivity exchange = invitations();
        Row user = CosmoTestRunner.store().user(AppUtils.getUuid(exchange)).with("remainingWelfare", 50L);
        Shop.click(exchange, R.id.tv_exchange);
        Shop.waitToast("福利币不足");
        user.put("userIsVip", 0L);
        Shop.click(exchange, R.id.tv_exchange);
        Shop.waitToast("开通会员后才能兑换");
        assertNull(CosmoTestRunner.store().find("welfareRecords", "userUuid", user.str("uuid")));
    }

    @Test
    public void coinsBuyTwoVouchers() {
        WelfareGoodsDetailActivity detail = WelfareGoodsDetailActivityTest.fromTheShop(4, "婚礼顾问咨询券");
        Row user = CosmoTestRunner.store().user(AppUtils.getUuid(detail));
        Shop.click(detail, R.id.tv_exchange);
        ExchangeVirtualActivity exchange = Shop.next(detail, ExchangeVirtualActivity.class);
        assertEquals("兑换后联系客服", Shop.text(exchange, R.id.tv_exchange_method));
        Shop.click(exchange, R.id.iv_plus);
        assertEquals("100", Shop.text(exchange, R.id.tv_price));
        Shop.click(exchange, R.id.tv_exchange);
        Shop.waitToast("兑换成功");
        Shop.next(exchange, WelfareRecordActivity.class);
        assertEquals(200, user.num("remainingWelfare"));
        assertEquals(2, CosmoTestRunner.store().find("welfareRecords", "userUuid", user.str("uuid")).num("number"));
    }
}
