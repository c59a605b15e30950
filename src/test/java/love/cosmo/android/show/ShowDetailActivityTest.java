/*
 * Covers one photo's detail screen in three cases, each opened through
 * AppUtils.jumpToShowDetailActivity. A logged-in user sees the photo's description, adds a comment
 * that lands in the store and the list, and shares, which raises the stored share count. A photo
 * with one image must size its background for one image, and a logged-out tap on the comment box
 * must lead to registration.
 */
package love.cosmo.android.show;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.mine.login.MineRegisterActivity;
import love.cosmo.android.show.adapter.ScreenTools;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One photo's page: its text, a comment one adds, and a share that the backend counts. */
@RunWith(CosmoTestRunner.class)
public class ShowDetailActivityTest {

    @Test
    public void showsThePhotoTakesACommentAndShares() {
        final Store store = CosmoTestRunner.store();
        final Row photo = store.find("photos", "uuid", "ph-0001");
        Session.login("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToShowDetailActivity(host, photo.str("uuid"));
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.show_detail_recycler_view);
        // Row 0 carries the photo's text; the wait compares it with the stored description, so it
        // also covers the view holder not being bound yet.
        Ui.until("the photo's text", () -> rows.findViewHolderForAdapterPosition(0) != null && photo.str("description").equals(
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_content_text)).getText().toString()));

        // Counted before sending, so the check below measures only the new comment.
        final int comments = store.where("comments", "target", photo.str("uuid")).size();
        ((EditText) detail.findViewById(R.id.include_comment_footer_edit)).setText("好看的对戒");
        detail.findViewById(R.id.include_comment_footer_send_text).performClick();
        // The store must gain exactly one comment. The list's expected size, comments + 3, is the
        // new total of comments + 1 plus two rows that are not comments.
        Ui.until("the comment", () -> store.where("comments", "target", photo.str("uuid")).size() == comments + 1
                && rows.getAdapter().getItemCount() == comments + 3);

        // The photo row is read again inside the wait, so the increment is seen once the backend
        // counts the share.
        final long shares = photo.num("shareNumber");
        detail.findViewById(R.id.show_detail_share_image).performClick();
        Ui.until("the share to be counted", () -> photo.num("shareNumber") == shares + 1);
    }

    /** A photo of one image: the veil behind it takes the one-image height, not the two-image grid's. */
    @Test
    public void aOneImagePhotoGetsTheOneImageHeight() {
        Session.login("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToShowDetailActivity(host, "ph-0002");
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.show_detail_recycler_view);
        Ui.until("the photo's text", () -> rows.findViewHolderForAdapterPosition(0) != null && "婚礼现场的灯光".equals(
                ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_content_text)).getText().toString()));
        // The expected height is 60% of the screen width, truncated to int: on a 1080 px wide
        // screen this is 648.
        assertEquals((int) (ScreenTools.instance(detail).getScreenWidth() * 0.6),
                rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_iv_background).getLayoutParams().height);
    }

    @Test
    public void loggedOutCommentGoesToRegister() {
        // Clears the current user so the screen acts as logged out.
        CosmoApp.getInstance().setCurrentUser(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumpToShowDetailActivity(host, "ph-0002");
        ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.include_comment_footer_edit).performClick();
        // The tap on the comment box starts registration instead of letting the user type a
        // comment.
        assertEquals(MineRegisterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
