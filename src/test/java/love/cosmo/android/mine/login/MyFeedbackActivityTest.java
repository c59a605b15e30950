/*
 * Opens the feedback screen from the settings and the report screen through AppUtils, then runs
 * both through send. An empty submit must show the empty toast, and a filled one the sent toast.
 * After that the screen closes and the text is stored as a feedback row for the user.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.utils.AppUtils;

/** Feedback from the settings and a report from a user's page, both sent as feedback; empty text is refused. */
public class MyFeedbackActivityTest extends MineCase {

    private void send(User user, Activity screen, int emptyToast, int sentToast, String content) {
        int submit = R.id.my_feedback_submit_layout;
        // No field is typed, so this submits empty text.
        refused(screen, submit, str(emptyToast));
        refused(screen, submit, str(sentToast), R.id.my_feedback_edit, content);
        assertTrue(screen.isFinishing());
        // Only the first feedback row for the user is read, so each test uses a fresh user to keep
        // that row the one just sent.
        assertEquals(content, store.where("feedback", "userUuid", user.getUuid()).get(0).str("content"));
    }

    @Test
    public void feedbackIsSentFromTheSettings() {
        User user = newUser("反馈");
        MySettingActivity settings = fromMe(meTab(user), R.id.my_setting_image, MySettingActivity.class);
        click(settings, R.id.my_logout_feedback_layout);
        send(user, next(settings, MyFeedbackActivity.class), R.string.feedback_cannot_empty,
                R.string.send_feedback_successful, "希望多一些户外婚礼");
    }

    @Test
    public void aReportIsSentFromAUsersPage() {
        User user = as(newUser("举报"));
        FragmentActivity page = open(FragmentActivity.class);
        // A plain FragmentActivity is enough to start the report screen through AppUtils.
        AppUtils.jumpToMyReportUserActivity(page);
        send(user, next(page, MyReportUserActivity.class), R.string.report_cannot_empty,
                R.string.send_report_successful, "发布广告");
    }
}
