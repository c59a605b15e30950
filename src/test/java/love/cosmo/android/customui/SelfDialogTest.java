/*
 * Robolectric test of the yes/no dialog shown before deleting one's own comment on a photo page.
 * The test adds a comment owned by the logged-in user to photo ph-0002 in the shared store. It
 * opens the photo page from the intent that AppUtils starts and waits until the comment sits at
 * adapter position 2. Tapping delete then no must keep the row, and tapping delete then yes must
 * remove it.
 */
package love.cosmo.android.customui;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.show.ShowDetailActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The yes/no dialog, as a photo page asks before deleting one's own comment. */
@RunWith(CosmoTestRunner.class)
public class SelfDialogTest {

    @Test
    public void noKeepsTheCommentYesDeletesIt() {
        final Store store = CosmoTestRunner.store();
        String me = Session.login("13800000003").getUuid();
        // replyTo 0 makes this a top-level comment, and the current time puts it at the top of the
        // thread.
        final Row comment = store.add("comments", Row.of("kind", "photo", "target", "ph-0002", "ownerUuid", me,
                "content", "要删掉的评论", "replyTo", 0L, "updateTime", Store.now()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The helper only starts an intent on the host, so the test builds the detail screen from
        // that recorded intent.
        AppUtils.jumpToShowDetailActivity(host, "ph-0002");
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.show_detail_recycler_view);
        // Three items are expected, with this comment at position 2. The list is scrolled there so
        // that a view holder exists before its text is read.
        Ui.until("the comment", () -> rows.getAdapter().getItemCount() == 3 && scrolledTo(rows, 2) && "要删掉的评论".equals(((TextView)
                rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_comment_content)).getText().toString()));

        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_comment_delete_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelfDialog);
        assertEquals("确认删除", ((TextView) dialog.findViewById(R.id.self_dialog_message)).getText().toString());
        dialog.findViewById(R.id.self_dialog_no).performClick();
        // contains compares against the same Row object the store returned from add.
        assertTrue(store.table("comments").contains(comment));

        // A second delete tap opens a new dialog, which getLatestDialog returns.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_comment_delete_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.self_dialog_yes).performClick();
        Ui.until("the comment deleted", () -> !store.table("comments").contains(comment));
    }

    /**
     * Scrolls to the position and reports whether a holder is bound there yet, so Ui.until can
     * poll it until one is.
     */
    private static boolean scrolledTo(RecyclerView rows, int pos) {
        rows.scrollToPosition(pos);
        return rows.findViewHolderForAdapterPosition(pos) != null;
    }
}
