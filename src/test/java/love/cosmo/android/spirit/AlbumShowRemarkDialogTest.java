package love.cosmo.android.spirit;

import android.app.Dialog;
import android.content.Intent;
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
import love.cosmo.android.mine.MyAddCommentActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The note icon of a collected picture in the pager shows its remark, whose edit opens the editor. */
@RunWith(CosmoTestRunner.class)
public class AlbumShowRemarkDialogTest {

    @Test
    public void noteIconShowsTheRemarkAndEditsIt() {
        Store store = CosmoTestRunner.store();
        Row first = store.table("galleries").get(0);
        String me = Session.login("13800000004").getUuid();
        Row folder = store.add("favorites", Row.of("userUuid", me, "name", "remark test"));
        Row item = store.add("favoriteItems", Row.of("userUuid", me, "favoritesId", folder.num("id"),
                "galleryUuid", first.str("uuid"), "comment", "鲜花拱门要白色"));
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpiritFragment()).commitNow();
            final RecyclerView grid = (RecyclerView) host.findViewById(R.id.album_recycler_view);
            Ui.until("the pictures", () -> grid.findViewHolderForAdapterPosition(0) != null);
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_album_drawee).performClick();
            final AlbumBigActivity big = Robolectric.buildActivity(AlbumBigActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            Ui.until("the note icon of a collected picture", () -> big.findViewById(R.id.base_ui_header_right_image).isShown());

            big.findViewById(R.id.base_ui_header_right_image).performClick();
            Dialog remark = ShadowDialog.getLatestDialog();
            assertEquals("鲜花拱门要白色", ((TextView) remark.findViewById(R.id.dialog_content_text)).getText().toString());
            remark.findViewById(R.id.dialog_edit_image).performClick();
            Intent edit = shadowOf(big).getNextStartedActivity();
            assertEquals(MyAddCommentActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(true, edit.getStringExtra("key_intent_gallery").contains("鲜花拱门要白色"));
        } finally {
            store.remove("favoriteItems", item);
            store.remove("favorites", folder);
        }
    }
}
