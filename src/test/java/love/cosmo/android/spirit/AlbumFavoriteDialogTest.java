package love.cosmo.android.spirit;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.MyAddCommentActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;

/** Collecting a picture: the editor's folder list picks the folder the picture is saved into. */
@RunWith(CosmoTestRunner.class)
public class AlbumFavoriteDialogTest {

    @Test
    public void pickedFolderReceivesThePicture() {
        Store store = CosmoTestRunner.store();
        String me = Session.login("13800000004").getUuid();
        final Row first = store.add("favorites", Row.of("userUuid", me, "name", "婚纱灵感"));
        store.add("favorites", Row.of("userUuid", me, "name", "仪式灵感"));
        final String gallery = store.table("galleries").get(1).str("uuid");
        // the pager's collect button opens the editor with the picture
        Intent intent = new Intent(CosmoApp.getInstance(), MyAddCommentActivity.class)
                .putExtra("key_intent_gallery", "{\"uuid\":\"" + gallery + "\",\"collect\":false}");
        final MyAddCommentActivity editor = Robolectric.buildActivity(MyAddCommentActivity.class, intent).setup().get();
        final TextView name = (TextView) editor.findViewById(R.id.my_comment_favorite_name_text);
        // the newest folder comes first and is taken when none was given
        Ui.until("the folders", () -> "仪式灵感".equals(name.getText().toString()));

        editor.findViewById(R.id.my_comment_favorite_name_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = (RecyclerView) dialog.findViewById(R.id.album_dialog_recycler_view);
        Ui.until("the folder rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_album_root_layout).performClick();
        assertEquals("婚纱灵感", name.getText().toString());

        editor.findViewById(R.id.base_ui_header_right_text).performClick();
        Ui.until("the picture in the picked folder", () -> {
            for (Row it : store.where("favoriteItems", "galleryUuid", gallery)) {
                if (it.str("userUuid").equals(me)) return it.num("favoritesId") == first.num("id");
            }
            return false;
        });
    }
}
