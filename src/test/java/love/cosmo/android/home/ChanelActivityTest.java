/*
 * Opens the theme channel screen and checks that there is one pager page per stored theme and that
 * the first theme lists its posters. The chanel helper waits until CosmoApp's theme list is filled
 * before opening the screen, so the screen is built after the themes have loaded. Tapping the
 * first poster row must start the article screen with that poster's uuid in the
 * key_intent_poster_uuid extra.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.home.infobanner.ChanelActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;

/** The theme tabs, which nothing starts (opened by their Intent), and their poster lists. */
@RunWith(CosmoTestRunner.class)
public class ChanelActivityTest {

    private ChanelActivity chanel() {
        Ui.until("the themes", () -> !CosmoApp.getThemeList().isEmpty());
        return Home.open(ChanelActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChanelActivity.class));
    }

    @Test
    public void chanelActivityHasATabPerTheme() {
        ViewPager pager = (ViewPager) chanel().findViewById(R.id.news_viewPager);
        assertEquals(CosmoTestRunner.store().table("themes").size(), pager.getAdapter().getCount());
    }

    @Test
    public void newsFragmentListsThePostersOfItsThemeAndOpensThem() {
        Fragment first = chanel().getSupportFragmentManager().getFragments().get(0);
        // The first fragment is taken as theme 1's page. Home.rows waits until at least one row is
        // laid out.
        RecyclerView list = Home.rows(Home.list(first.getView(), R.id.news_recycler_view), 1);
        assertEquals(CosmoTestRunner.store().where("posters", "themeId", 1).size(), list.getAdapter().getItemCount());
        Home.row(list, 0).findViewById(R.id.item_compilation_small_root_layout).performClick();
        // Row 0 of theme 1 is expected to be poster p-0002.
        assertEquals("p-0002", Home.started(InfoArticleActivity.class).getStringExtra("key_intent_poster_uuid"));
    }
}
