/*
 * Robolectric tests of HoroscopeMyReportActivity, the list of bought reports, built from
 * ceceReports rows that report writes with a copy of the profile, an order number and a paid flag.
 * boughtReports sets up the usual case, one profile with a paid report of each of the three kinds,
 * and waits until the adapter holds all three; the uuid it sets lets later assertions count the
 * user's rows. Other tests open the full report screens by orderNo, follow the empty state's link
 * to the profile form, list a report that has no profile, and check that an unpaid report shows no
 * text.
 */
package love.cosmo.android.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.ebook.Screens;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bought reports: the list, deleting one, the full reports, and what shows without any. */
@RunWith(CosmoTestRunner.class)
public class HoroscopeMyReportActivityTest {

    /**
     * The order matters: index i pairs with the title and the full-report screen at index i in
     * eachBoughtReportOpensInFull.
     */
    private static final String[] KINDS = {"marriage", "love", "mate"};
    private final Store store = CosmoTestRunner.store();
    /**
     * Set by boughtReports and aReportWithoutItsProfileIsListed, and read when the user's reports
     * are counted after a delete.
     */
    private String uuid;

    /** A report of the user's profile in the store, as the order and its payment notice leave it. */
    private Row report(Row profile, String kind, boolean paid) {
        // store.nextId gives each order number its own suffix, so one user's reports never share
        // an orderNo, which is what the full screens are opened by.
        return store.add("ceceReports", Row.of("userUuid", profile.str("userUuid"), "orderNo", "test-" + store.nextId(),
                "type", kind, "ceceUserInfo", profile.copy(), "paid", paid));
    }

    /** A new user with one profile and a paid report of each kind, on the list the report tab opens. */
    private HoroscopeMyReportActivity boughtReports() {
        uuid = Screens.freshUser().getUuid();
        Row profile = HoroscopeActivityTest.profile(uuid, "小雨");
        for (String kind : KINDS) {
            report(profile, kind, true);
        }
        final HoroscopeMyReportActivity mine = Screens.start(HoroscopeMyReportActivity.class, new Intent());
        // Waits for exactly three items, so it keeps waiting while the list is still loading.
        Ui.until("the reports", () -> mine.mRecyclerView.getAdapter().getItemCount() == KINDS.length);
        // The layout lets findViewHolderForAdapterPosition in row return bound holders.
        Screens.layout(mine.mRecyclerView);
        return mine;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // then this throws, so callers lay out the list first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsTheBoughtReportsAndDeletesOne() {
        HoroscopeMyReportActivity mine = boughtReports();
        // mReportView, the empty-state view, stays hidden while there are reports.
        assertEquals(View.GONE, mine.mReportView.getVisibility());
        assertTrue(Screens.shows(mine.mRecyclerView, "小雨的婚运报告"));
        assertTrue(Screens.shows(mine.mRecyclerView, "小雨的恋爱报告"));
        assertTrue(Screens.shows(mine.mRecyclerView, "小雨的伴侣报告"));

        // Deleting the first row needs the yes button of the confirmation dialog; after the toast,
        // both the store and the adapter must be down to two.
        row(mine.mRecyclerView, 0).findViewById(R.id.delete_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        Screens.waitToast("删除成功");
        assertEquals(2, store.where("ceceReports", "userUuid", uuid).size());
        assertEquals(2, mine.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void eachBoughtReportOpensInFull() {
        HoroscopeMyReportActivity mine = boughtReports();
        String[] titles = {"小雨的婚运报告", "小雨的恋爱报告", "小雨的伴侣报告"};
        Class<?>[] screens = {EverydayLuckyReportAllActivity.class, EverydayLoveReportAllActivity.class,
                EverydayMateReportAllActivity.class};
        for (int i = 0; i < KINDS.length; i++) {
            List<Object> detail = store.find("ceceTexts", "kind", KINDS[i]).list("detail");
            int at = 0;
            // The row order is not fixed, so each kind's row is found by scanning for its title;
            // if the title never shows, at runs past the last row and row throws.
            while (!Screens.shows(row(mine.mRecyclerView, at), titles[i])) {
                at++;
            }
            Activity full = Screens.startUnlaid(screens[i].asSubclass(Activity.class),
                    Screens.clickStarts(row(mine.mRecyclerView, at).findViewById(R.id.item_layout), screens[i]));
            // The full screen is complete once the end text of the last detail section appears,
            // which with three sections is detail.get(2).
            Screens.waitShows(full.getWindow().getDecorView(), ((Row) detail.get(detail.size() - 1)).str("end"));
        }
    }

    @Test
    public void withoutReportsOrProfilesTheExplorerAsksForAProfile() {
        Screens.freshUser();
        final HoroscopeMyReportActivity mine = Screens.start(HoroscopeMyReportActivity.class, new Intent());
        // With no reports and no profiles the empty view turns visible.
        Ui.until("the empty list", () -> mine.mReportView.getVisibility() == View.VISIBLE);
        Intent form = Screens.clickStarts(mine.mExplorerView, InfoTestActivity.class);
        // The form opens with intentType 2, the value the first-profile test uses to reach the
        // horoscope after saving.
        assertEquals(2, form.getBundleExtra("intentInfo").getInt("intentType"));
    }

    @Test
    public void leavingAFullReportBeforeItArrivesDoesNotCrash() throws Exception {
        Row paid = report(HoroscopeActivityTest.profile(Screens.freshUser().getUuid(), "小雨"), "marriage", true);
        // The full report is destroyed straight after resume, before its content for this orderNo
        // can arrive.
        Robolectric.buildActivity(EverydayLuckyReportAllActivity.class, new Intent().putExtra("orderNo", paid.str("orderNo")))
                .create().start().postCreate(null).resume().pause().stop().destroy();
        Ui.settle();
    }

    @Test
    public void aReportWithoutItsProfileIsListed() {
        uuid = Screens.freshUser().getUuid();
        // The row has no ceceUserInfo, so its title is expected without a name before 的恋爱报告.
        store.add("ceceReports", Row.of("userUuid", uuid, "orderNo", "test-" + store.nextId(), "type", "love", "paid", true));
        final HoroscopeMyReportActivity mine = Screens.start(HoroscopeMyReportActivity.class, new Intent());
        Ui.until("the report", () -> mine.mRecyclerView.getAdapter().getItemCount() == 1);
        Screens.layout(mine.mRecyclerView);
        assertTrue(Screens.shows(row(mine.mRecyclerView, 0), "的恋爱报告"));
    }

    @Test
    public void anUnpaidReportIsNotShown() {
        Row profile = HoroscopeActivityTest.profile(Screens.freshUser().getUuid(), "小雨");
        Row unpaid = report(profile, "marriage", false);
        EverydayLuckyReportAllActivity full = Screens.startUnlaid(EverydayLuckyReportAllActivity.class,
                new Intent().putExtra("orderNo", unpaid.str("orderNo")));
        // An unpaid report gives no visible change to wait on, so the test waits a fixed 1.5 s of
        // wall-clock time; after that, neither the closing text nor the start text may be filled
        // in.
        final long end = System.currentTimeMillis() + 1500;
        Ui.until("the server's answer", () -> System.currentTimeMillis() > end);
        assertFalse(Screens.shows(full.getWindow().getDecorView(), "祝你幸福。"));
        assertEquals("", full.mStartText.getText().toString());
    }
}
