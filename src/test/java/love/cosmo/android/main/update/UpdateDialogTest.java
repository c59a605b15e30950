package love.cosmo.android.main.update;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.main.Launcher;
import love.cosmo.android.main.TabsFragment;
import love.cosmo.android.main.TabsFragmentTest;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The optional update prompt that the tabs show when the welcome data offers a new version. */
@RunWith(CosmoTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void optionalUpdateShowsVersionAndNewsAndLaterCloses() {
        // Shown on a later start of the same day, over three hours after the first: the tabs
        // compare days in this zone, where it is now about noon.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TabsFragment.dateFormater2.get().setTimeZone(
                TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - utcHour)));
        Row old = TabsFragmentTest.setWelcome("update", true, "version", "5.3.0", "updateInfo", "新增婚礼倒计时");
        try {
            TabsFragmentTest.popupShownAt(System.currentTimeMillis() - 4 * 3600 * 1000L);
            Launcher.start();
            Ui.until("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("（5.3.0）", text(dialog, R.id.update_dialog_version));
            assertEquals("新增婚礼倒计时", text(dialog, R.id.update_dialog_message));
            assertEquals("稍后升级", text(dialog, R.id.update_dialog_no));

            dialog.findViewById(R.id.update_dialog_no).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            TabsFragmentTest.restoreWelcome(old);
            TabsFragment.dateFormater2.get().setTimeZone(TimeZone.getDefault());
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
