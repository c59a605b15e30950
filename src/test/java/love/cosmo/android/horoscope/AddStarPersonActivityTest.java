/*
 * Walks through buying a marriage report. A fresh user is given profiles, the preview's buy button
 * opens the profile list, a profile row opens the checkout, and the payment then either fails or
 * succeeds. choose() sets up the user and waits for the price and the list, and checkout() taps
 * the first row and checks the amount and the title. Alipay.reset() runs after every test, since
 * one test installs a payAll handler on that class.
 */
package love.cosmo.android.horoscope;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.Alipay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.ebook.Screens;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a report: the profiles to choose from, the checkout, unpaid and paid, and the full report. */
@RunWith(CosmoTestRunner.class)
public class AddStarPersonActivityTest {

    private final Store store = CosmoTestRunner.store();
    /**
     * The fresh user's uuid, used to query the store for that user's profiles and reports.
     */
    private String uuid;

    @After
    public void unpaid() {
        Alipay.reset();
    }

    /** A new user with the given profiles, on the profile list the marriage preview's buy button opens. */
    private AddStarPersonActivity choose(String... names) {
        uuid = Screens.freshUser().getUuid();
        for (String name : names) {
            HoroscopeActivityTest.profile(uuid, name);
        }
        final EverydayLuckyReportActivity preview = Screens.startUnlaid(EverydayLuckyReportActivity.class, new Intent());
        // The buy button is only tapped after the price has loaded.
        Ui.until("the price", () -> preview.mPriceText.getText().toString().equals("38.0元"));
        final AddStarPersonActivity people = Screens.click(preview.mHoroscopeBuyBtn, AddStarPersonActivity.class);
        // The list must show exactly one row per profile created above.
        Ui.until("the profiles", () -> people.mRecyclerView.getAdapter().getItemCount() == names.length);
        return people;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out first so a holder exists for the position.
        Screens.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the row and confirms the delete dialog. */
    private static void delete(AddStarPersonActivity people, int position) {
        row(people.mRecyclerView, position).findViewById(R.id.item_friend_root_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
    }

    private HoroscopePayActivity checkout(AddStarPersonActivity people) {
        HoroscopePayActivity pay = Screens.click(row(people.mRecyclerView, 0).findViewById(R.id.item_friend_root_view),
                HoroscopePayActivity.class);
        // The amount matches the 38.0 price the preview showed.
        assertEquals("¥ 38.0", pay.mMoney.getText().toString());
        assertEquals("婚运报告", pay.mDetail.getText().toString());
        return pay;
    }

    @Test
    public void buyButtonListsTheProfilesAndALongPressDeletesOne() {
        final AddStarPersonActivity people = choose("小雨", "小风");
        assertEquals(View.VISIBLE, row(people.mRecyclerView, 0).findViewById(R.id.item_friend_buy).getVisibility());
        assertTrue(Screens.shows(people.mRecyclerView, "小雨"));
        assertTrue(Screens.shows(people.mRecyclerView, "小风"));

        delete(people, 0);
        Screens.waitToast("删除成功");
        // One of the two profiles is gone from both the store and the list.
        assertEquals(1, store.where("ceceUsers", "userUuid", uuid).size());
        assertEquals(1, people.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theLastProfileIsKept() {
        AddStarPersonActivity people = choose("小雨");
        delete(people, 0);
        // With a single profile the delete is refused, and the store still holds it.
        Screens.waitToast("要保留一条用户信息哦~");
        assertEquals(1, store.where("ceceUsers", "userUuid", uuid).size());
    }

    @Test
    public void unpaidReportOrderOpensNoReport() {
        final HoroscopePayActivity pay = checkout(choose("小雨"));
        pay.mPay.performClick();
        // With no payAll handler the payment fails and the pay screen finishes.
        Ui.until("the payment to end", pay::isFinishing);
        Screens.waitToast("支付失败");
        List<Row> reports = store.where("ceceReports", "userUuid", uuid);
        assertEquals(1, reports.size());
        assertEquals("marriage", reports.get(0).str("type"));
        // The report row exists even though payment failed: type marriage, with paid set to false.
        assertEquals(Boolean.FALSE, reports.get(0).get("paid"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void paidReportOpensTheFullReport() {
        // The handler gets the order info, and Alipay.orderNo extracts the order number used to
        // find the rows.
        Alipay.payAll(orderInfo -> {
            // What the server does on the payment notice: the order and its report are paid.
            String orderNo = Alipay.orderNo(orderInfo);
            store.find("orders", "orderNo", orderNo).put("status", 2);
            store.find("ceceReports", "orderNo", orderNo).put("paid", true);
        });
        final HoroscopePayActivity pay = checkout(choose("小雨"));
        Intent full = Screens.clickStarts(pay.mPay, EverydayLuckyReportAllActivity.class);
        // The full report is opened for the order HoroscopePayActivity keeps in a static field.
        assertEquals(HoroscopePayActivity.mReportOrderDetail.getOrderNo(), full.getStringExtra("orderNo"));
        Screens.waitToast("支付成功");

        // The report screen is started separately from the captured intent.
        EverydayLuckyReportAllActivity report = Screens.startUnlaid(EverydayLuckyReportAllActivity.class, full);
        Screens.waitShows(report.getWindow().getDecorView(), "祝你幸福。");
        assertTrue(Screens.shows(report.getWindow().getDecorView(), "适合在秋季举行婚礼。"));
    }
}
