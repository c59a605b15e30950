/*
 * Robolectric tests of HoroscopeActivity against rows in the store that CosmoTestRunner hands out.
 * profile adds a birth profile, horoscope adds one for a fresh user and starts the screen, tab
 * switches the pager and lays out the chosen fragment, and waitShows polls until a text appears.
 * The texts the tests expect are read back from the store's ceceTexts rows instead of being
 * written out, so they follow the store's contents. The tests that leave a screen early drive the
 * lifecycle to destroy before any answer can land, then call Ui.settle, and pass by not throwing.
 */
package love.cosmo.android.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.ebook.Screens;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The horoscope: opened after a first birth profile is saved, its luck, chart, summary and report tabs. */
@RunWith(CosmoTestRunner.class)
public class HoroscopeActivityTest {

    /**
     * The assertions read this store to find the rows the screens wrote or showed, such as the
     * user row the profile form saves.
     */
    private final Store store = CosmoTestRunner.store();

    /** A birth profile of the user in the store (a Pisces, born 1995-03-08). */
    static Row profile(String userUuid, String name) {
        // Each call adds a new row, so two calls for one uuid give that user two profiles, which
        // the deleting test needs; the returned Row carries the store's id, which appears in chart
        // URLs.
        return CosmoTestRunner.store().add("ceceUsers", Row.of("userUuid", userUuid, "userName", name,
                "birthTime", 794620800000L, "gender", "女", "avatar", "http://{host}/img/avatar_lily.png",
                "constellation", "双鱼座", "birthProvince", "广东", "birthCity", "广州市", "birthCountry", "天河区",
                "liveProvince", "广东", "liveCity", "广州市", "liveCountry", "天河区"));
    }

    /** A new user with one profile, and the horoscope as InfoTestActivity opens it. */
    static HoroscopeActivity horoscope(Intent intent) {
        // The profile must exist before the activity starts so that its first load finds it.
        profile(Screens.freshUser().getUuid(), "小雨");
        return Screens.start(HoroscopeActivity.class, intent);
    }

    /**
     * Switches pages without animation and advances the clock 100 ms, then takes the fragment the
     * adapter returns for index; its view is laid out so that later text lookups see sized
     * children.
     */
    static Fragment tab(HoroscopeActivity horoscope, int index) {
        horoscope.mViewPager.setCurrentItem(index, false);
        Ui.advance(100);
        Fragment tab = ((HoroscopePagerAdapter) horoscope.mViewPager.getAdapter()).getItem(index);
        Screens.layout(tab.getView());
        return tab;
    }

    static void waitShows(final Fragment tab, final String text) {
        // The tab is laid out again on each try because the text may arrive in a view added after
        // the last layout; the quoted text names the wait in the failure message.
        Ui.until("\"" + text + "\" on the tab", () -> {
            Screens.layout(tab.getView());
            return Screens.shows(tab.getView(), text);
        });
    }

    /** Fills the profile form the way a user does: name, the two pickers, the two regions. */
    static void fill(InfoTestActivity form, String name) {
        ((EditText) form.findViewById(R.id.my_edit_nick_text)).setText(name);
        // Each picker opens a dialog, and clicking its 确定 button accepts the preset value, so the
        // birth date and time are whatever the pickers start on.
        for (int picker : new int[]{R.id.my_edit_birthday_layout, R.id.my_edit_birthday_time_layout}) {
            form.findViewById(picker).performClick();
            Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        // Each region row starts an activity for a result; the test answers that request directly
        // with a region extra instead of running the chooser.
        for (int region : new int[]{R.id.my_edit_place_layout, R.id.my_edit_location_layout}) {
            form.findViewById(region).performClick();
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("region", "广东 广州市 天河区"));
        }
    }

    @Test
    public void firstProfileSavedOpensTheHoroscopeWithFourTabs() {
        String uuid = Screens.freshUser().getUuid();
        Bundle first = new Bundle();
        // intentType 2 is the value that the empty bought-report list puts on this form, and from
        // it the confirm button leads on to HoroscopeActivity.
        first.putInt("intentType", 2);
        InfoTestActivity form = Screens.start(InfoTestActivity.class, new Intent().putExtra("intentInfo", first));
        fill(form, "小新");
        Intent intent = Screens.clickStarts(form.findViewById(R.id.confirm), HoroscopeActivity.class);
        // The saved name is already in the store, so the form wrote the profile before the
        // horoscope opened.
        assertEquals("小新", store.where("ceceUsers", "userUuid", uuid).get(0).str("userName"));

        HoroscopeActivity horoscope = Screens.start(HoroscopeActivity.class, intent);
        HoroscopePagerAdapter tabs = (HoroscopePagerAdapter) horoscope.mViewPager.getAdapter();
        // Four tabs, the first 星运 and the last 报告, and the pager starts on index 0 because this
        // intent has no mineIntentType.
        assertEquals(4, tabs.getCount());
        assertEquals("星运", tabs.getPageTitle(0));
        assertEquals("报告", tabs.getPageTitle(3));
        assertEquals(0, horoscope.mViewPager.getCurrentItem());
    }

    @Test
    public void luckTabShowsTheProfilesAndTheDaysLuck() {
        Fragment luck = tab(horoscope(new Intent()), 0);
        // The expected luck text comes from data.luck_today of the store's luck entry, so the test
        // does not hard-code it.
        waitShows(luck, store.find("ceceTexts", "kind", "luck").row("data").str("luck_today"));
        assertTrue(Screens.shows(luck.getView(), "小雨"));
        assertTrue(Screens.shows(luck.getView(), "双鱼座"));
    }

    @Test
    public void chartTabLoadsTheChartOfTheProfile() {
        String uuid = Screens.freshUser().getUuid();
        Row profile = profile(uuid, "小雨");
        final AstrolabeFragment chart = (AstrolabeFragment) tab(Screens.start(HoroscopeActivity.class, new Intent()), 1);
        waitShows(chart, "小雨");
        // The chart's web view must load chart.html with the user's uuid and the profile's store
        // id; the & after the id keeps an id of 1 from matching a URL that holds 12.
        Ui.until("the chart page", () -> String.valueOf(shadowOf(chart.mWebView).getLastLoadedUrl())
                .contains("chart.html?userUuid=" + uuid + "&ceceUserInfoId=" + profile.str("id") + "&"));
    }

    @Test
    public void leavingBeforeTheProfilesArriveDoesNotCrash() throws Exception {
        profile(Screens.freshUser().getUuid(), "小雨");
        ActivityController<HoroscopeActivity> horoscope = Robolectric.buildActivity(HoroscopeActivity.class, new Intent()).setup();
        // the chart tab: the summary tab beside it asks for the profiles
        horoscope.get().mViewPager.setCurrentItem(1, false);
        // The activity is destroyed right after the switch, while the profile request is still
        // pending; the test passes if Ui.settle then finishes without an exception.
        horoscope.pause().stop().destroy();
        Ui.settle();
    }

    @Test
    public void deletingTheSelectedProfileElsewhereSelectsTheFirst() {
        String uuid = Screens.freshUser().getUuid();
        final Row first = profile(uuid, "小雨");
        Row second = profile(uuid, "小新");
        ActivityController<HoroscopeActivity> horoscope = Robolectric.buildActivity(HoroscopeActivity.class, new Intent()).setup();
        final AstrolabeFragment chart = (AstrolabeFragment) tab(horoscope.get(), 1);
        // Waiting for 小新, the second profile, lets the click below find that profile's entry at
        // index 1 of mAddLayout.
        waitShows(chart, "小新");
        // the second profile chosen on the chart tab, and so on the luck tab
        chart.mAddLayout.getChildAt(1).performClick();
        // then deleted in the list of all profiles, and the horoscope shown again
        store.remove("ceceUsers", second);
        // Pausing and resuming simulates coming back to the screen; the resume is expected to
        // reload the profiles and, finding the selected one gone, load the first one's chart.
        horoscope.pause().resume();
        Ui.until("the first profile's chart", () -> String.valueOf(shadowOf(chart.mWebView).getLastLoadedUrl())
                .contains("&ceceUserInfoId=" + first.str("id") + "&"));
    }

    @Test
    public void interpretationTabShowsTheChartSummary() {
        Fragment summary = tab(horoscope(new Intent()), 2);
        // The summary text comes from data.summarize of the store's chart entry.
        waitShows(summary, store.find("ceceTexts", "kind", "chart").row("data").str("summarize"));
        assertTrue(Screens.shows(summary.getView(), "太阳双鱼座"));
        assertTrue(Screens.shows(summary.getView(), "爱情"));
    }

    @Test
    public void reportTabOpensTheThreeReportsAndTheBoughtOnes() {
        // mineIntentType 1 makes the horoscope open on the report tab, index 3, as the next
        // assertion checks.
        HoroscopeActivity horoscope = horoscope(new Intent().putExtra("mineIntentType", 1));
        assertEquals(3, horoscope.mViewPager.getCurrentItem());
        ReportFragment reports = (ReportFragment) tab(horoscope, 3);
        // Each entry must start its own screen: mItemLayout the lucky report, mItemLayout1 love,
        // mItemLayout2 mate, and mBoughtReport the bought list.
        Screens.clickStarts(reports.mItemLayout, EverydayLuckyReportActivity.class);
        Screens.clickStarts(reports.mItemLayout1, EverydayLoveReportActivity.class);
        Screens.clickStarts(reports.mItemLayout2, EverydayMateReportActivity.class);
        Screens.clickStarts(reports.mBoughtReport, HoroscopeMyReportActivity.class);
    }

    @Test
    public void reportPreviewsShowTheirPriceAndBeginning() {
        ReportFragment reports = (ReportFragment) tab(horoscope(new Intent().putExtra("mineIntentType", 1)), 3);
        // The three arrays line up by index: the marriage text goes with mItemLayout and
        // EverydayLuckyReportActivity, love with mItemLayout1, and mate with mItemLayout2.
        String[] kinds = {"marriage", "love", "mate"};
        android.view.View[] entries = {reports.mItemLayout, reports.mItemLayout1, reports.mItemLayout2};
        Class<?>[] screens = {EverydayLuckyReportActivity.class, EverydayLoveReportActivity.class, EverydayMateReportActivity.class};
        for (int i = 0; i < 3; i++) {
            Row text = store.find("ceceTexts", "kind", kinds[i]);
            final android.app.Activity preview = Screens.startUnlaid(screens[i].asSubclass(android.app.Activity.class),
                    Screens.clickStarts(entries[i], screens[i]));
            // The price is built from the stored double, so a price of 9.9 must show as 9.9元 and a
            // whole price of 10 as 10.0元.
            Screens.waitShows(preview.getWindow().getDecorView(), text.dbl("price") + "元");
            // Only the start of the first preview item is checked.
            assertTrue(Screens.shows(preview.getWindow().getDecorView(), ((Row) text.list("preview").get(0)).str("start")));
        }
    }

    @Test
    public void leavingAReportPreviewBeforeItsPriceArrivesDoesNotCrash() throws Exception {
        ReportFragment reports = (ReportFragment) tab(horoscope(new Intent().putExtra("mineIntentType", 1)), 3);
        Intent intent = Screens.clickStarts(reports.mItemLayout, EverydayLuckyReportActivity.class);
        // The preview is driven to destroy in one chain, before its price can arrive.
        Robolectric.buildActivity(EverydayLuckyReportActivity.class, intent).create().start().postCreate(null).resume()
                .pause().stop().destroy();
        Ui.settle();
    }
}
