/*
 * Goes from the folders tab's first tile to the create screen. Saving with no name must show a
 * toast, and saving a name padded with spaces must finish the screen with RESULT_OK and store the
 * trimmed name.
 */
package love.cosmo.android.mine;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;

import static org.robolectric.Shadows.shadowOf;

/** Creating a picture folder from the folders tab's first tile; a name is required. */
public class MyCreateFavoriteActivityTest extends MineCase {

    @Test
    public void theNewTileCreatesANamedFolder() {
        User user = as(newUser("建夹"));
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        View folders = page(collection, R.id.my_collection_pager, 1);
        // Row 0 of the folders list is the create tile, not a folder.
        row(folders, R.id.my_favorite_recycler_view, 0).findViewById(R.id.item_favorite_root_layout).performClick();
        final MyCreateFavoriteActivity create = next(collection, MyCreateFavoriteActivity.class);
        click(create, R.id.base_ui_header_right_text);
        toastShows(str(R.string.favorite_name_cannot_be_empty));
        // The spaces around the name are typed on purpose: the stored name is expected without
        // them.
        type(create, R.id.my_create_favorite_edit, "  花艺灵感 ");
        click(create, R.id.base_ui_header_right_text);
        until("the folder", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals("花艺灵感", store.where("favorites", "userUuid", user.getUuid()).get(0).str("name"));
    }
}
