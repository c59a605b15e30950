/*
 * Tests MyAddCommentActivity, the remark editor of a saved picture. Each test registers a user
 * and, through the app's calls, makes a folder holding one picture with an empty remark. It opens
 * the folder's picture list and clicks the remark text of the bound row, which starts the editor.
 * The first test saves a remark: it checks the store, the RESULT_OK result, and the list after the
 * result is handed back. The second test checks the 140-character cap on the edit field.
 */
package love.cosmo.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;

import static org.robolectric.Shadows.shadowOf;

/** Writing a picture's remark from its folder (a picture without one opens the editor directly). */
public class MyAddCommentActivityTest extends MineCase {

    @Test
    public void theRemarkIsSavedAndShownInTheFolder() {
        User user = as(newUser("备注"));
        // An empty remark, rather than null, still makes folder collect the picture into the new
        // folder.
        long id = folder(user, "备注夹", "gl-0005", "");
        final MyFavoritePicturesActivity pictures = open(MyFavoritePicturesActivity.class,
                new Intent().putExtra("key_intent_string", "备注夹").putExtra("key_intent_id", id));
        final int list = R.id.my_favorite_pictures_recycler_view, remark = R.id.item_favorite_picture_description_text;
        // rows binds every adapter item, so a size of one means the list has loaded the single
        // picture.
        until("the picture", () -> rows(pictures, list, remark).size() == 1);
        row(pictures, list, 0).findViewById(remark).performClick();
        Intent toComment = started(pictures, MyAddCommentActivity.class);
        // forResult sets the calling activity, so the result the editor sets on saving is recorded
        // on its shadow.
        MyAddCommentActivity comment = forResult(pictures, toComment, MyAddCommentActivity.class);
        type(comment, R.id.my_comment_edit, "花艺很美");
        click(comment, R.id.base_ui_header_right_text);
        until("the save", comment::isFinishing);
        // The saved remark is found through the folder id in the picture's favoriteItems row.
        assertEquals("花艺很美", store.where("favoriteItems", "favoritesId", id).get(0).str("comment"));
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // The two screens were built separately, so the editor's result is delivered to the list
        // by hand.
        shadowOf(pictures).receiveResult(toComment, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        assertEquals("花艺很美", rows(pictures, list, remark).get(0));
    }

    @Test
    public void aCharacterTypedPastTheCapIsCutAndTheCursorStaysAtTheEnd() {
        User user = as(newUser("长备注"));
        long id = folder(user, "长备注夹", "gl-0005", "");
        final MyFavoritePicturesActivity pictures = open(MyFavoritePicturesActivity.class,
                new Intent().putExtra("key_intent_string", "长备注夹").putExtra("key_intent_id", id));
        final int list = R.id.my_favorite_pictures_recycler_view, remark = R.id.item_favorite_picture_description_text;
        until("the picture", () -> rows(pictures, list, remark).size() == 1);
        row(pictures, list, 0).findViewById(remark).performClick();
        MyAddCommentActivity comment = forResult(pictures, started(pictures, MyAddCommentActivity.class), MyAddCommentActivity.class);
        EditText edit = (EditText) comment.findViewById(R.id.my_comment_edit);
        // Replacing the 140 NUL characters of a fresh char array gives a string of exactly 140
        // characters.
        String full = new String(new char[140]).replace('\0', '花');
        edit.setText(full);
        edit.setSelection(140);
        edit.getText().insert(140, "美"); // the 141st character, typed at the end
        // Inserting one character brings the text to 141, and the editor cuts it back to the
        // original 140, so the text equals full again.
        assertEquals(full, edit.getText().toString());
        assertEquals(140, edit.getSelectionEnd());
    }
}
