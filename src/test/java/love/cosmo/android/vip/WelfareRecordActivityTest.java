/*
 * Adds an exchange record for a fresh member and opens the records page from the status page. It
 * checks the balance, the total and the row, and that tapping the row opens that item's page.
 */
package love.cosmo.android.vip;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class WelfareRecordActivityTest {

    @Test
    public void theStatusPageRecordsListTheExchangesAndOpenTheirItems() {
        VIPStatusActivity status = VIPStatusActivityTest.fromTheMeTab();
        // The record is added after the status page opens but before the records page, so the
        // records page finds it when it loads. userUuid ties the record to this member.
        CosmoTestRunner.store().add("welfareRecords", Row.of("userUuid", AppUtils.getUuid(status), "goodsName", "伴娘礼盒",
                "cover", "", "detailId", "wg-0003", "exchangeAmount", 80L, "number", 1L));
        Shop.click(status, R.id.ll_welfare);
        WelfareRecordActivity records = Shop.next(status, WelfareRecordActivity.class);
        Shop.waitText(records, R.id.tv_right_text, "福利币余额: 300");
        // The total comes from the one record's exchangeAmount of 80, shown as a decimal.
        assertEquals("已兑换福利总价值超过80.0元", Shop.text(records, R.id.tv_total_exchange));
        View row = Shop.row(records, R.id.rv_exchange_record, 0);
        assertEquals("伴娘礼盒 80币", Shop.text(row, R.id.tv_exchange_name) + " " + Shop.text(row, R.id.tv_exchange_cost));
        row.performClick();
        // The item page title must match the goodsName the record was stored with.
        Shop.waitText(Shop.next(records, WelfareGoodsDetailActivity.class), R.id.goods_goods_title, "伴娘礼盒");
    }
}
