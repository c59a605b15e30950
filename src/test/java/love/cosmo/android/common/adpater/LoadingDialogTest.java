/*
 * Opens a circle, waits for its full post list, then taps the short-posts filter of the head row
 * while holding the store's monitor. Inside the lock it checks the loading dialog. After release
 * it waits for the dialog to close and checks the filtered list.
 */
package love.cosmo.android.common.adpater;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.android.community.MoreCircleActivity;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class LoadingDialogTest {

    /**
     * The short-posts filter of a circle asks the stand-in again: the dialog holds the screen while that request
     * runs (the stand-in answers nothing while the test holds its store), and closes once the filtered list is in.
     */
    @Test
    public void holdsTheScreenWhileAFilterRequestRunsAndClosesWithItsAnswer() {
        Session.login("13800000003");
        MoreCircleActivity circle = Host.start(MoreCircleActivity.class,
                new Intent().putExtra("id", 1L).putExtra("name", "婚纱"));
        RecyclerView posts = Host.first(circle.getWindow().getDecorView(), RecyclerView.class);
        Host.waitForRow(posts, "草坪婚礼全记录");
        // The size before filtering, used inside the lock to show the list has not changed ahead
        // of the answer.
        int all = posts.getAdapter().getItemCount();
        Dialog dialog;
        // The click and every dialog check must stay inside this block; once the block is left the
        // request can complete and the dialog may close at any moment.
        synchronized (CosmoTestRunner.store()) {
            Host.row(posts, 0).findViewById(R.id.butt_short_article).performClick();
            // The latest dialog is the one the click just opened.
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof LoadingDialog);
            assertTrue("shown while the request runs", dialog.isShowing());
            // Back is sent straight to the dialog to show it cannot be cancelled during the
            // request.
            dialog.onBackPressed();
            assertTrue("the user can't close it while the request runs", dialog.isShowing());
            assertEquals("the list waits for the answer", all, posts.getAdapter().getItemCount());
        }
        Ui.until("the dialog to close", () -> !dialog.isShowing());
        // The expected 2 is the circle's head row plus the single short post seeded for this
        // circle.
        assertEquals("it closed with the short posts in: the head and one post", 2, posts.getAdapter().getItemCount());
        Host.waitForRow(posts, "试纱第一天，选了鱼尾款");
    }
}
