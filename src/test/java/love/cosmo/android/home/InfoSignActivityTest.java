/*
 * Covers the daily sign-in screen and the screens it leads to: the month calendar, signing in,
 * exchanging points for coupons, the noon reminder, and the coupon and invitation pages. sign()
 * sets the user's points in the store, logs in, opens the activity and waits for the list header
 * to show those points. The header it returns and the activity field it sets are then used by the
 * test's later steps. exchange() clears the coupon mark and confirms the dialog. Each result is
 * checked both on screen and in the store's user row and marks.
 */
package love.cosmo.android.home;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily sign-in, its coupons, reminder and invitation screens. */
@RunWith(CosmoTestRunner.class)
public class InfoSignActivityTest {

    private final Store store = CosmoTestRunner.store();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Set by sign(); a test that reads it must call sign() first.
     */
    private InfoSignActivity activity;

    /** The sign-in screen as its callers start it, with the user's points set first; its header. */
    private View sign(long points) {
        // Points are written before login and opening, so the screen loads this value and the
        // header can wait for that exact number.
        store.user(Home.LILY).put("point", points);
        Session.login("13800000003");
        activity = Home.open(InfoSignActivity.class, new Intent(app, InfoSignActivity.class));
        // Row 0 of the sign list is its header, which holds the points, calendar and buttons.
        View header = Home.row(Home.rows(Home.list(activity.getWindow().getDecorView(), R.id.sign_recycler_view), 3), 0);
        Home.waitText(header, R.id.aimi_num, String.valueOf(points));
        return header;
    }

    private boolean signedToday() {
        for (Row s : store.where("signs", "userUuid", Home.LILY)) {
            // A sign counts as today's if its signDate lies within the last 86400000 ms (24
            // hours). A sign stored 23 hours ago counts; one stored 25 hours ago does not.
            if (System.currentTimeMillis() - s.num("signDate") < 86400000L) return true;
        }
        return false;
    }

    /** Every day cell the month calendar leaves showing its number shows it, today's and the later days' included. */
    @Test
    public void theMonthCalendarNumbersItsDays() {
        List<String> shown = new ArrayList<>();
        // Gathers the text of every visible day cell anywhere in the calendar's view tree.
        days(sign(150).findViewById(R.id.calendar_view), shown);
        Calendar c = Calendar.getInstance();
        // Every day number from today's up to, but not including, the month's last must be shown.
        // On the 20th of a 30-day month, that is 20 through 29.
        for (int d = c.get(Calendar.DAY_OF_MONTH); d < c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            assertTrue(d + " in " + shown, shown.contains(String.valueOf(d)));
        }
        // No visible day cell may be blank.
        assertFalse(shown.contains(""));
    }

    private static void days(View v, List<String> out) {
        if (v.getId() == R.id.tv_day_of_month && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        // Depth-first walk. A leaf view ends the loop at once because its instanceof test fails.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) days(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void signingInFromTheFeedGoesToTheStore() {
        // Removing all of the user's signs leaves today's sign-in open.
        for (Row s : store.where("signs", "userUuid", Home.LILY)) store.remove("signs", s);
        Session.login("13800000003");
        Home.row(Home.feed(), 0).findViewById(R.id.iv_checkin).performClick();
        InfoSignActivity a = Home.next(InfoSignActivity.class);
        final View header = Home.row(Home.list(a.getWindow().getDecorView(), R.id.sign_recycler_view), 0);
        // get_point goes GONE once the unsigned state has loaded, so the tap lands on a ready
        // button.
        Ui.until("the sign state", () -> header.findViewById(R.id.get_point).getVisibility() == View.GONE);
        header.findViewById(R.id.sign_button).performClick();
        Ui.until("the sign", this::signedToday);
        // A sign-in earns 5 points and leaves the sign button selected.
        Home.waitText(header, R.id.get_point, "获得5爱米");
        assertTrue(header.findViewById(R.id.sign_button).isSelected());
    }

    /** Taps the second coupon (cp-0002, 150 points) and confirms in the SignDialog. */
    private Dialog exchange(View header) {
        // Clearing the mark first means the caller's later wait for the mark can only be met by
        // this exchange.
        store.mark("coupon", Home.LILY, "cp-0002", false);
        // The header's parent is the sign list itself. Row 2 is the second coupon because row 0 is
        // the header.
        RecyclerView list = (RecyclerView) header.getParent();
        Home.row(list, 2).findViewById(R.id.item_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否消耗150爱米兑换一张优惠卷", Home.text(dialog.getWindow().getDecorView(), R.id.self_dialog_message));
        dialog.findViewById(R.id.self_dialog_yes).performClick();
        // Confirming closes the dialog whether or not the exchange then succeeds, as the refusal
        // test relies on.
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aCouponIsExchangedThroughTheSignDialog() {
        View header = sign(200);
        exchange(header);
        Ui.until("the exchange", () -> store.marked("coupon", Home.LILY, "cp-0002"));
        // 200 points minus the coupon's 150 leave 50, both on screen and in the store.
        Home.waitText(header, R.id.aimi_num, "50");
        assertEquals(50, store.user(Home.LILY).num("point"));
        // cp-0003 (30 points) is a make-up card: the user's card count goes up
        final long cards = Long.parseLong(Home.text(header, R.id.make_up_num));
        Home.row(Home.list(activity.getWindow().getDecorView(), R.id.sign_recycler_view), 3).findViewById(R.id.item_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        Ui.until("the card", () -> store.user(Home.LILY).num("makeupCardNumber") == cards + 1);
        Home.waitText(header, R.id.make_up_num, String.valueOf(cards + 1));
        // The 50 left after the coupon, minus the card's 30, give 20.
        assertEquals(20, store.user(Home.LILY).num("point"));
    }

    /** The points a sign-in earns count at once, on screen and for an exchange. */
    @Test
    public void pointsEarnedBySigningInPayForACoupon() {
        for (Row s : store.where("signs", "userUuid", Home.LILY)) store.remove("signs", s);
        // 148 points plus the 5 a sign-in earns make 153, just enough for the 150-point coupon,
        // which leaves 3.
        View header = sign(148);
        header.findViewById(R.id.sign_button).performClick();
        Home.waitText(header, R.id.aimi_num, "153");
        exchange(header);
        Ui.until("the exchange", () -> store.marked("coupon", Home.LILY, "cp-0002"));
        Home.waitText(header, R.id.aimi_num, "3");
    }

    @Test
    public void tooFewPointsAreRefusedWithoutAnExchange() {
        // 100 points fall short of the coupon's 150, so the confirmed dialog ends in a refusal
        // toast.
        exchange(sign(100));
        assertEquals("当前爱米不足，兑换失败～", Home.toast());
        // Advancing 500 ms gives any late exchange request time to land before the test checks
        // that the mark stayed false.
        Ui.advance(500);
        assertFalse(store.marked("coupon", Home.LILY, "cp-0002"));
    }

    @Test
    public void theReminderAlarmPostsANotificationThatOpensTheSignIn() throws Exception {
        sign(150);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Turning the reminder on schedules the alarm.
        activity.findViewById(R.id.sign_remind).performClick();
        // the first trigger is the next 12:00: today's, or tomorrow's once today's has passed
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        // At 09:30 the trigger is 12:00 today; at 15:00 it is 12:00 tomorrow. Because of the <=,
        // exactly noon also moves to tomorrow.
        if (noon.getTimeInMillis() <= System.currentTimeMillis()) noon.add(Calendar.DAY_OF_MONTH, 1);
        // Five seconds of slack, since milliseconds are not zeroed and the clock moves between
        // scheduling and this check.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - noon.getTimeInMillis()) < 5000);
        // Sends the alarm's PendingIntent directly instead of waiting for noon. The advance lets
        // its receiver post the notification.
        alarm.operation.send();
        Ui.advance(10);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 1 carries a content intent whose saved Intent must
        // target InfoSignActivity.
        Intent open = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(InfoSignActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void turningTheReminderOffCancelsItsAlarm() {
        sign(150);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        View remind = activity.findViewById(R.id.sign_remind);
        remind.performClick();
        assertNotNull(alarms.getNextScheduledAlarm());
        // A second click turns the reminder off and must cancel the alarm, leaving none scheduled.
        remind.performClick();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void myCouponsListTheUsersCouponsAndOpenTheRulesAndInvitations() {
        sign(150).findViewById(R.id.to_my_discount_btn).performClick();
        InfoSignMyDiscountActivity mine = Home.next(InfoSignMyDiscountActivity.class);
        RecyclerView list = Home.rows(Home.list(mine.getWindow().getDecorView(), R.id.info_sign_my_discount_recycler_view), 1);
        // One list row per coupon marked for the user.
        assertEquals(store.targets("coupon", Home.LILY).size(), list.getAdapter().getItemCount());
        mine.findViewById(R.id.detail_layout).performClick();
        InfoIntroduceWebActivity rules = Home.next(InfoIntroduceWebActivity.class);
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("couponIntroduce.html"));
    }

    @Test
    public void theInvitePageOpensTheInvitedFriends() {
        sign(150).findViewById(R.id.to_my_discount_btn).performClick();
        Home.next(InfoSignMyDiscountActivity.class).findViewById(R.id.btn_exchage).performClick();
        InfoDiscountIntroduceActivty invite = Home.next(InfoDiscountIntroduceActivty.class);
        assertTrue(shadowOf((WebView) invite.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("inviteIntroduce.html"));
        invite.findViewById(R.id.btn_already).performClick();
        InfoSignInviteFriendsActivity friends = Home.next(InfoSignInviteFriendsActivity.class);
        View root = friends.getWindow().getDecorView();
        RecyclerView list = Home.rows(Home.list(root, R.id.recycler_view), 2);
        // One row more than the invited users: row 0 is the summary, followed by one row per
        // invited user.
        assertEquals(store.where("users", "inviterUuid", Home.LILY).size() + 1, list.getAdapter().getItemCount());
        // The summary says 1, so the store holds exactly one user invited by this user.
        Home.waitText(Home.row(list, 0), R.id.invite_link_text, "您已成功邀请 1 位好友成为时尚新娘用户");
        long joined = store.where("users", "inviterUuid", Home.LILY).get(0).num("createTime");
        // Each invited row shows its join date as yyyy.MM.dd. Both sides format it with the
        // default time zone and locale.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date(joined)), Home.text(Home.row(list, 1), R.id.item_invite_content));
    }
}
