/*
 * Drives the mall tab and the morning-picture screens under CosmoTestRunner and checks what they
 * show against the runner's Store. Each test logs in the same account and reaches its screen in
 * one of three ways: through the home tab, by showing a MorningDialog on a bare Activity, or by
 * taking the activity a click started. It then taps views and asserts on the intent that was
 * started or on the views' contents. The helpers chain: month() opens the dialog through
 * morning(), taps its calendar button and uses the MorningPicActivity that follows, and the pager
 * test starts from month().
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Calendar;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.GoodsDetailActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The mall tab and the morning pictures. */
@RunWith(CosmoTestRunner.class)
public class MallFragmentTest {

    private final Store store = CosmoTestRunner.store();

    @Test
    public void mallTabListsTheGoodsAndItsIconsOpenTheirScreens() {
        Session.login("13800000003");
        // The tab's list is awaited with 2 rows, because the steps below use rows 0 and 1.
        RecyclerView grid = Home.rows(Home.list(Home.tab(R.id.tab2).getView(), R.id.recycler_view), 2);
        // The adapter has one row more than the goods table: row 0 carries the coupon icon and the
        // goods follow from row 1, so 4 goods give a count of 5.
        assertEquals(store.table("goods").size() + 1, grid.getAdapter().getItemCount());
        Home.row(grid, 1).findViewById(R.id.item_layout).performClick();
        // Checks only that some serializable goods extra was passed, not which goods it is.
        assertNotNull(Home.started(GoodsDetailActivity.class).getSerializableExtra("goods"));
        Home.row(grid, 0).findViewById(R.id.iv_get_coupon).performClick();
        // The default of true makes the assertion fail when the extra is missing, so the coupon
        // icon must pass isShowTop false explicitly.
        assertFalse(Home.started(InfoSignActivity.class).getBooleanExtra("isShowTop", true));
    }

    /** Today's morning picture dialog on the screen that builds it. */
    private MorningDialog morning() {
        Session.login("13800000003");
        // The dialog only needs a live host, so a plain Activity run through setup() is enough and
        // the home screen is not involved.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MorningDialog dialog = new MorningDialog(host);
        dialog.show();
        return dialog;
    }

    @Test
    public void morningDialogShowsTheSignStateAndOpensTheCalendar() {
        MorningDialog dialog = morning();
        long today = Calendar.getInstance().getTimeInMillis();
        boolean signed = false;
        // A sign counts as today's when its signDate is less than 86400000 ms (24 hours) before
        // now. A sign 3 hours old gives 10800000 and sets signed, and the |= keeps it true once
        // any row has matched.
        for (Row s : store.where("signs", "userUuid", Home.LILY)) signed |= today - s.num("signDate") < 86400000L;
        // The expected label comes from the store, so the test holds whether or not the seed has a
        // recent sign.
        Home.waitText(dialog.getWindow().getDecorView(), R.id.click_text, signed ? "已签到" : "未签到");
        dialog.findViewById(R.id.morning_calendar_btn).performClick();
        Home.started(MorningPicActivity.class);
    }

    @Test
    public void morningDialogSavesTheShownPictureAndClosesToShareIt() {
        MorningDialog dialog = morning();
        final ImageView image = (ImageView) dialog.findViewById(R.id.morning_image);
        Ui.until("the picture", () -> {
            // Ui.advance(200) runs before each look at the drawable, so the picture load can
            // progress between checks.
            Ui.advance(200);
            return image.getDrawable() != null;
        });
        // the seed's newest picture, dated the day the stand-in started
        assertTrue(ReflectionHelpers.<String>getField(dialog, "mUrl").endsWith("/img/morning_5.png"));
        dialog.findViewById(R.id.morning_download_btn).performClick();
        Ui.until("the save", () -> "保存成功".equals(Home.toast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "love.cosmo.android").listFiles();
        // Only the first file listed in the love.cosmo.android folder is checked: it must exist,
        // end in .jpg and be non-empty.
        assertTrue(saved.length > 0 && saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        dialog.findViewById(R.id.morning_share_btn).performClick();
        // Share closes the dialog before anything else is asserted.
        assertFalse(dialog.isShowing());
    }

    /** The month grid, opened from the dialog. */
    private RecyclerView month() {
        morning().findViewById(R.id.morning_calendar_btn).performClick();
        MorningPicActivity a = Home.next(MorningPicActivity.class);
        return Home.rows(Home.list(a.getWindow().getDecorView(), R.id.recycler_view), 2);
    }

    @Test
    public void morningPicActivityShowsTheMonthsPicturesUnderTheirMonth() {
        RecyclerView grid = month();
        Calendar now = Calendar.getInstance();
        // Row 0 is the month header. Calendar.MONTH counts from 0, hence the + 1, so month index 4
        // shows as "5月".
        assertEquals(now.get(Calendar.YEAR) + " 年 " + (now.get(Calendar.MONTH) + 1) + "月", Home.text(Home.row(grid, 0), R.id.date_text));
        // Row 1 is the first picture cell of the month.
        assertEquals(View.VISIBLE, Home.row(grid, 1).findViewById(R.id.picture).getVisibility());
    }

    @Test
    public void morningPicPagerActivityPagesThePicturesAroundTheChosenOne() {
        Home.row(month(), 1).findViewById(R.id.picture).performClick();
        MorningPicPagerActivity a = Home.next(MorningPicPagerActivity.class);
        final ViewPager pager = ((UltraViewPager) a.findViewById(R.id.view_pager)).getViewPager();
        // The pager is expected to hold every row of morningPics, not just the month shown, and
        // the check waits until its adapter is set.
        Ui.until("the pictures", () -> pager.getAdapter() != null
                && pager.getAdapter().getCount() == store.table("morningPics").size());
    }
}
