/*
 * Tests how the tabs of the main screen open: a daily popup advert on the day's first start, and a
 * forced update prompt when the welcome row asks for one. setWelcome overwrites fields of the
 * first "welcome" row in the test store and returns their previous values, and restoreWelcome
 * writes them back in a finally block. popupShownAt records in the "config" preferences that the
 * day's popup has already been shown. Each test starts MainActivity through Launcher and polls
 * with Ui.until, because the popup and the dialogs appear only after the start.
 */
package love.cosmo.android.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static love.cosmo.server.CosmoTestRunner.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs' daily popup advert and the forced update prompt (the five tabs: StartTest). */
@RunWith(CosmoTestRunner.class)
public class TabsFragmentTest {

    /** Sets welcome-data fields of the backend stand-in for one test; returns the old values. */
    public static Row setWelcome(Object... kv) {
        // Only the first row of the table is edited, in place, so every later read in the run sees
        // the new values until they are restored.
        Row welcome = store().table("welcome").get(0);
        Row old = new Row();
        for (int i = 0; i < kv.length; i += 2) {
            // Keys sit at even indexes and values at odd ones. Each old value is read before it is
            // overwritten, so setWelcome("update", true, "force", true) returns both earlier
            // values, and an odd-length list throws at kv[i + 1].
            old.put((String) kv[i], welcome.get(kv[i]));
            welcome.put((String) kv[i], kv[i + 1]);
        }
        return old;
    }

    public static void restoreWelcome(Row old) {
        // putAll writes back only the keys that setWelcome recorded, so other fields of the row
        // keep their current values.
        store().table("welcome").get(0).putAll(old);
    }

    /** The day's popup was already shown at the given time. */
    public static void popupShownAt(long time) {
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the launch that follows
        // already reads the stored time.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putLong("firstString", time).commit();
    }

    @Test
    public void firstStartOfTheDayShowsThePopupAdvertWhichOpensItsPoster() {
        MainActivity main = Launcher.start();
        View popup = main.findViewById(R.id.popup_layout);
        Ui.until("the daily popup", () -> popup.getVisibility() == View.VISIBLE);

        // Tapping the advert starts InfoArticleActivity with the poster uuid and hides the popup
        // again.
        main.findViewById(R.id.popup_image).performClick();
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoArticleActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("p-0002", poster.getStringExtra("key_intent_poster_uuid"));
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void forcedUpdateAsksToDownloadAndCancelLeavesTheApp() {
        Row old = setWelcome("update", true, "force", true, "version", "9.0.0");
        try {
            // Marking the popup as shown now keeps the advert hidden, so the dialog that is
            // checked is the update prompt alone.
            popupShownAt(System.currentTimeMillis());
            MainActivity main = Launcher.start();
            Ui.until("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof SelfDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("系统全面升级，请您下载最新版本",
                    ((TextView) dialog.findViewById(R.id.self_dialog_message)).getText().toString());
            assertEquals(View.GONE, main.findViewById(R.id.popup_layout).getVisibility());

            // On a forced update the cancel button finishes the activity instead of only closing
            // the dialog.
            dialog.findViewById(R.id.self_dialog_no).performClick();
            assertTrue(main.isFinishing());
        } finally {
            // The restore runs even when an assertion fails, so later tests see the original
            // welcome row.
            restoreWelcome(old);
        }
    }
}
