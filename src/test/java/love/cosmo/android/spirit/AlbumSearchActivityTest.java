package love.cosmo.android.spirit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.assertEquals;

/** Picture search opened from a wedding article's tag: the results, a hot tag, and the history. */
@RunWith(CosmoTestRunner.class)
public class AlbumSearchActivityTest {

    @Test
    public void searchesByTagNameThenByHotTagAndKeepsTheHistory() {
        // the extras of the "more pictures" link of home.marry.MarryDetailNewActivity
        Intent intent = new Intent(CosmoApp.getInstance(), AlbumSearchActivity.class)
                .putExtra("tagId", 3L).putExtra("tagName", "婚纱").putExtra("search", true);
        ActivityController<AlbumSearchActivity> search = Robolectric.buildActivity(AlbumSearchActivity.class, intent).setup();
        final AlbumSearchActivity activity = search.get();
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.album_search_recycler_view);
        Ui.until("the 婚纱 pictures", () -> results.getAdapter().getItemCount() == tagged(3));

        final ArrayList<View> chips = new ArrayList<>();
        Ui.until("the hot tags", () -> {
            activity.findViewById(R.id.album_tag_container).findViewsWithText(chips, "森系", View.FIND_VIEWS_WITH_TEXT);
            return !chips.isEmpty();
        });
        chips.get(0).performClick();
        assertEquals("森系", ((TextView) activity.findViewById(R.id.album_search_edit)).getText().toString());
        Ui.until("the 森系 pictures", () -> results.getAdapter().getItemCount() == tagged(11));
        search.pause().stop().destroy();

        AlbumSearchActivity again = Robolectric.buildActivity(AlbumSearchActivity.class).setup().get();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.album_history_recycler_view);
        assertEquals(2, history.getAdapter().getItemCount());
    }

    @Test
    public void packTagSearchListsThePicturesOfTheTagNotOfItsName() {
        // pack 1 ("确定婚礼场地") carries tag 1 (仪式区) under the name 场地, which no picture bears
        Intent intent = new Intent(CosmoApp.getInstance(), AlbumSearchActivity.class)
                .putExtra("tagId", 1L).putExtra("tagName", "场地").putExtra("search", true);
        final AlbumSearchActivity activity = Robolectric.buildActivity(AlbumSearchActivity.class, intent).setup().get();
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.album_search_recycler_view);
        Ui.until("the pictures of tag 1", () -> results.getAdapter().getItemCount() == tagged(1));
        assertEquals("场地", ((TextView) activity.findViewById(R.id.album_search_edit)).getText().toString());
    }

    @Test
    public void keywordWithoutHitsShowsTheEmptyView() {
        Intent intent = new Intent(CosmoApp.getInstance(), AlbumSearchActivity.class).putExtra("key_intent_keyword", "没有这种图");
        final AlbumSearchActivity activity = Robolectric.buildActivity(AlbumSearchActivity.class, intent).setup().get();
        Ui.until("the empty view", () -> activity.findViewById(R.id.album_search_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.album_search_recycler_view)).getAdapter().getItemCount());
    }

    private static int tagged(long tagId) {
        int n = 0;
        for (Row g : CosmoTestRunner.store().table("galleries")) {
            for (Object t : g.list("tagList")) if (((Row) t).num("tagId") == tagId) n++;
        }
        return n;
    }
}
