package love.cosmo.android.spirit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A picture's detail: the case owner, and the comments one adds and deletes. */
@RunWith(CosmoTestRunner.class)
public class AlbumPictureDetailActivityTest {

    @Test
    public void showsTheCaseAndTakesComments() {
        final Store store = CosmoTestRunner.store();
        final Row gallery = store.table("galleries").get(2);
        Session.login("13800000003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumoToAlbumPictureDetailActivity(host, gallery.str("uuid"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        AlbumPictureDetailActivity detail = Robolectric.buildActivity(AlbumPictureDetailActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.album_recycler_view);
        final String owner = store.user(gallery.str("ownerUuid")).str("nickname");
        Ui.until("the case owner", () -> list.findViewHolderForAdapterPosition(0) != null && owner.equals(
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.header_album_detail_name_text)).getText().toString()));

        ((EditText) detail.findViewById(R.id.include_comment_footer_edit)).setText("这个拱门好看");
        detail.findViewById(R.id.include_comment_footer_send_text).performClick();
        Ui.until("the comment in the list", () -> list.getAdapter().getItemCount() == 2 && scrolledTo(list, 1));
        assertEquals(1, store.where("comments", "target", gallery.str("uuid")).size());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_comment_delete_text).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("the comment gone", () -> store.where("comments", "target", gallery.str("uuid")).isEmpty()
                && list.getAdapter().getItemCount() == 1);
    }

    private static boolean scrolledTo(RecyclerView rows, int pos) {
        rows.scrollToPosition(pos);
        return rows.findViewHolderForAdapterPosition(pos) != null;
    }

    @Test
    public void blankCommentIsNotSent() {
        Session.login("13800000003");
        String uuid = CosmoTestRunner.store().table("galleries").get(3).str("uuid");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppUtils.jumoToAlbumPictureDetailActivity(host, uuid);
        AlbumPictureDetailActivity detail = Robolectric.buildActivity(AlbumPictureDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.include_comment_footer_edit)).setText("   ");
        detail.findViewById(R.id.include_comment_footer_send_text).performClick();
        Ui.advance(500);
        assertEquals(detail.getString(R.string.comment_cannot_be_empty), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.cosmo_toast_text)).getText().toString());
        assertEquals(0, CosmoTestRunner.store().where("comments", "target", uuid).size());
    }
}
