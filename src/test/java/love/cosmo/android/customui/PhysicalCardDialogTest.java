/*
 * Robolectric test of the card activation screen's help link. The tap must show a
 * PhysicalCardDialog, and its confirm button must close that dialog.
 */
package love.cosmo.android.customui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.vip.PhysicalCardActiveActivity;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The card activation screen's help link shows where the code is; its button closes it. */
@RunWith(CosmoTestRunner.class)
public class PhysicalCardDialogTest {

    @Test
    public void helpShowsAndClosesTheDialog() {
        // The activity is built from an explicit intent so that getIntent() returns a real intent
        // during setup.
        PhysicalCardActiveActivity activate = Robolectric.buildActivity(PhysicalCardActiveActivity.class,
                new Intent(CosmoApp.getInstance(), PhysicalCardActiveActivity.class)).setup().get();
        activate.findViewById(R.id.tv_help).performClick();
        // The latest dialog is the one the help tap just showed.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof PhysicalCardDialog && help.isShowing());
        Button yes = (Button) help.findViewById(R.id.physical_card_dialog_yes);
        assertEquals("确定", yes.getText().toString());
        yes.performClick();
        // The confirm button's click must dismiss the dialog itself.
        assertFalse(help.isShowing());
    }
}
