/*
 * Types a nick into the search field and fires the search action, then does the same with a nick
 * no user has. The first must list the match and show the recycler; the second must show the empty
 * layout.
 */
package love.cosmo.android.mine;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import love.cosmo.android.R;

/** User search (nothing opens it now; started as AppUtils.jumpToUserSearchActivity does): results, and the empty view. */
public class UserSearchActivityTest extends MineCase {

    @Test
    public void findsUsersByNickAndShowsTheEmptyViewForNone() {
        final UserSearchActivity search = open(UserSearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.my_result_search_edit);
        edit.setText("杰克");
        // The search is started through the keyboard's search action, so it is fired after
        // setText.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the results", () -> rows(search, R.id.my_result_poster_recycler_view, R.id.item_friend_nick_text).contains("杰克"));
        assertTrue(shown(search, R.id.my_result_poster_recycler_view));

        // The same field is reused, and the second, unmatched search must bring up the empty
        // layout.
        edit.setText("没有这个人");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the empty view", () -> shown(search, R.id.my_search_empty_layout));
    }
}
