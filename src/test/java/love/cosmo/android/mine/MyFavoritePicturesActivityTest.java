/*
 * Opens a seeded folder from the folders tab and uses the rename dialog that its title opens. The
 * first test expects the new name in the store and then in the title. The second takes the folder
 * row out of the store before renaming so the request fails, and expects the old title to stay.
 * Both share openFolder, which needs the signed-in user to own a folder with the old name, and
 * rename.
 */
package love.cosmo.android.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.Row;

import static org.robolectric.Shadows.shadowOf;

/** A folder's pictures with their remarks, opened from the folders tab, and renaming the folder. */
public class MyFavoritePicturesActivityTest extends MineCase {

    @Test
    public void showsThePicturesAndRenamesTheFolder() {
        final long id = folder(as(newUser("看图")), "旧名字", "gl-0004", "教堂仪式");
        final MyFavoritePicturesActivity pictures = openFolder();
        until("the pictures", () -> rows(pictures, R.id.my_favorite_pictures_recycler_view,
                R.id.item_favorite_picture_description_text).contains("教堂仪式"));
        rename(pictures, "新名字");
        // The store is checked first; the title is waited on on its own, since it may update
        // later.
        until("the rename", () -> "新名字".equals(store.find("favorites", "id", id).str("name")));
        until("the title", () -> "新名字".equals(text(pictures, R.id.base_ui_header_title_text)));
    }

    @Test
    public void aRenameTheServerRefusesKeepsTheOldTitle() throws Exception {
        final long id = folder(as(newUser("改名")), "旧名字", "gl-0004", "教堂仪式");
        MyFavoritePicturesActivity pictures = openFolder();
        // The row is kept so the finally block can put it back for the later tests that use the
        // same store.
        Row folder = store.find("favorites", "id", id);
        store.remove("favorites", folder); // deleted on another device: the stand-in answers "not found"
        try {
            rename(pictures, "新名字");
            // Ui.settle runs the pending work, so the title is read after the failed answer has
            // been handled.
            Ui.settle();
            assertEquals("旧名字", text(pictures, R.id.base_ui_header_title_text));
        } finally {
            // Restoring the row in finally keeps the store whole even when the assertion fails.
            store.add("favorites", folder);
        }
    }

    /** Opens the signed-in user's folder 旧名字 from the folders tab. */
    private MyFavoritePicturesActivity openFolder() {
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        final View folders = page(collection, R.id.my_collection_pager, 1);
        until("the folder", () -> rows(folders, R.id.my_favorite_recycler_view, R.id.item_favorite_name_text).contains("旧名字"));
        // Row 1 is the seeded folder; row 0 is the create tile.
        row(folders, R.id.my_favorite_recycler_view, 1).findViewById(R.id.item_favorite_root_layout).performClick();
        return next(collection, MyFavoritePicturesActivity.class);
    }

    /** Types the new name into the dialog that the title opens, and confirms it. */
    private void rename(MyFavoritePicturesActivity pictures, String name) {
        click(pictures, R.id.base_ui_header_title_text);
        // The dialog is fetched as the latest AlertDialog, so it must be read right after the
        // title tap, before any other dialog opens.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        // The positive button sends the typed name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
