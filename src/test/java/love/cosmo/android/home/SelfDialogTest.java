package love.cosmo.android.home;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The confirm dialog, as the main screen shows it for a forced update. */
@RunWith(CosmoTestRunner.class)
public class SelfDialogTest {

    @Test
    public void aForcedUpdateAsksInSelfDialogAndNoClosesTheApp() {
        Row welcome = CosmoTestRunner.store().table("welcome").get(0);
        Object update = welcome.get("update"), force = welcome.get("force"), version = welcome.get("version");
        welcome.put("update", true);
        welcome.put("force", true);
        welcome.put("version", "9.0.0"); // newer than the app's
        try {
            // the daily popup was seen today, so the main screen turns to the update prompt
            RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                    .putLong("firstString", System.currentTimeMillis()).commit();
            Session.login("13800000003");
            Activity main = Home.tab(R.id.tab1).getActivity();
            Ui.until("the dialog", () -> ShadowDialog.getLatestDialog() instanceof SelfDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("系统全面升级，请您下载最新版本", Home.text(dialog.getWindow().getDecorView(), R.id.self_dialog_message));
            dialog.findViewById(R.id.self_dialog_no).performClick();
            assertTrue(main.isFinishing());
        } finally {
            welcome.put("update", update);
            welcome.put("force", force);
            welcome.put("version", version);
        }
    }
}
