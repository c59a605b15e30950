package love.cosmo.android.spirit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;

/** The inspiration tab's category list (group, then child) and colour grid filter its pictures. */
@RunWith(CosmoTestRunner.class)
public class AlbumDialogTest {

    private FragmentActivity host;

    @Test
    public void categoryAndColourDialogsFilterTheGrid() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SpiritFragment()).commitNow();
        final RecyclerView grid = (RecyclerView) host.findViewById(R.id.album_recycler_view);
        Ui.until("the pictures", () -> grid.getAdapter().getItemCount() > 2);

        // category: the group 婚纱 (after 全部 and 婚礼), then its child tag 婚纱 (id 3)
        host.findViewById(R.id.album_category_layout).performClick();
        pick(2, R.id.item_album_root_layout);
        pick(1, R.id.item_album_root_layout);
        assertEquals("婚纱", ((TextView) host.findViewById(R.id.album_category_text)).getText().toString());
        Ui.until("the 婚纱 pictures", () -> grid.getAdapter().getItemCount()
                == CosmoTestRunner.store().where("galleries", "typeId", 3).size());

        // colour: row 2 is the second colour tag, 粉色 (after the row "all")
        host.findViewById(R.id.album_color_layout).performClick();
        pick(2, R.id.item_dialog_root_layout);
        assertEquals("粉色", ((TextView) host.findViewById(R.id.album_color_text)).getText().toString());
        assertEquals(0xFFF6B5C0, ((ColorDrawable) host.findViewById(R.id.album_header_layout).getBackground()).getColor());
        Ui.until("no pink 婚纱 pictures", () -> grid.getAdapter().getItemCount() == 0
                && host.findViewById(R.id.album_empty_layout).isShown());
    }

    /** Taps row pos of the dialog on top. */
    private void pick(final int pos, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView list = (RecyclerView) dialog.findViewById(R.id.album_dialog_recycler_view);
        list.scrollToPosition(pos);
        Ui.until("the dialog's rows", () -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
    }
}
