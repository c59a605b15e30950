/*
 * Seeds picture folders for fresh users through folder and checks the folders tab. A folder with
 * one picture shows its name and count and is deleted after the confirm dialog. A folder with no
 * picture shows in the blank layout, and tapping it shows a toast.
 */
package love.cosmo.android.mine;

import android.view.View;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;

/** The picture folders tab of the collection: folders with their counts, deleting one; an empty one. */
public class MyFavoriteFragmentTest extends MineCase {

    /**
     * Both tests read rows from this one recycler view.
     */
    private final int list = R.id.my_favorite_recycler_view;

    @Test
    public void listsTheFoldersAndDeletesOne() {
        User user = as(newUser("收藏夹"));
        // The returned folder id is what the deletion check looks up in the store.
        final long id = folder(user, "婚礼现场", "gl-0002", "");
        final View folders = page(open(MyCollectionActivity.class), R.id.my_collection_pager, 1);
        until("the folder", () -> rows(folders, list, R.id.item_favorite_name_text).contains("婚礼现场"));
        // Index 1, because row 0 is the create tile; one seeded picture gives the count text "1".
        assertEquals("1", text(row(folders, list, 1), R.id.item_favorite_num_text));
        row(folders, list, 1).findViewById(R.id.item_favorite_delete_image).performClick();
        clickInDialog(R.id.self_dialog_yes);
        until("the deletion", () -> store.find("favorites", "id", id) == null);
    }

    @Test
    public void anEmptyFolderSaysSo() {
        // A null picture and remark make the seeded folder empty.
        folder(as(newUser("空夹")), "空的", null, null);
        final View folders = page(open(MyCollectionActivity.class), R.id.my_collection_pager, 1);
        until("the folder", () -> rows(folders, list, R.id.item_favorite_blank_title_text).contains("空的"));
        // The empty folder is still at index 1, after the create tile.
        row(folders, list, 1).findViewById(R.id.item_favorite_root_layout).performClick();
        toastShows(str(R.string.this_is_an_empty_favorite));
    }
}
