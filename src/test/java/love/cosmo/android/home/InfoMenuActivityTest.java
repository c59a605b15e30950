/*
 * Opens the theme menu and the poster search directly by Intent and checks them against the
 * store's data. The menu test waits for the app's theme list before opening. It then picks a theme
 * and expects the activity to finish with that theme's id as its result. The search test runs two
 * keyword searches from the keyboard action, one that matches posters and one that matches none.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu and the search of posters, which nothing starts: opened by their Intents. */
@RunWith(CosmoTestRunner.class)
public class InfoMenuActivityTest {

    @Test
    public void menuShowsTheHotTitlesAndReturnsTheChosenTheme() {
        // The menu reads CosmoApp's theme list, so the test waits for that list before opening the
        // screen.
        Ui.until("the themes", () -> !CosmoApp.getThemeList().isEmpty());
        InfoMenuActivity a = Home.open(InfoMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), InfoMenuActivity.class));
        View root = a.getWindow().getDecorView();
        Home.waitText(root, R.id.info_search_xianwen_text_2, "婚礼筹备时间表");
        RecyclerView themes = Home.rows(Home.list(root, R.id.info_search_magazine_recycler_view), 4);
        // The second theme cell carries id 2, which comes back as a long under key_intent_type in
        // the finishing result.
        Home.row(themes, 1).findViewById(R.id.item_info_magazine_drawee).performClick();
        assertTrue(a.isFinishing());
        assertEquals(2L, shadowOf(a).getResultIntent().getLongExtra("key_intent_type", 0));
    }

    @Test
    public void searchListsThePostersOfTheKeywordOrShowsTheEmptyView() {
        InfoSearchActivity a = Home.open(InfoSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), InfoSearchActivity.class));
        View root = a.getWindow().getDecorView();
        EditText edit = (EditText) a.findViewById(R.id.info_result_search_edit);
        edit.setText("婚纱");
        // The search runs on the editor's search action, not on text change.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Home.rows(Home.list(root, R.id.info_result_poster_recycler_view), 2);
        assertEquals(2, Home.list(root, R.id.info_result_poster_recycler_view).getAdapter().getItemCount());

        // A keyword matching no poster must switch the screen to its empty layout.
        edit.setText("没有这种文章");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final View empty = a.findViewById(R.id.info_search_empty_layout);
        Ui.until("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }
}
