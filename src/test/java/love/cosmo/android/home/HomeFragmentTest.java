/*
 * Drives the home screen's two fragments, each hosted on its own: the home fragment's pager and
 * search button, and a theme tab's poster and advert grid. Each test logs in, hosts a fragment,
 * then checks what it shows or starts against rows read from the runner's store.
 */
package love.cosmo.android.home;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The two fragments nothing hosts, each in a plain activity. */
@RunWith(CosmoTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeFragmentPagesTheFeedAndTheMallAndOpensSearch() {
        Session.login("13800000003");
        HomeFragment home = Home.host(new HomeFragment());
        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.info_viewpager);
        // The pager holds exactly two pages. The checks below ask the FragmentPagerAdapter which
        // fragment sits at each position: the feed first, then the mall.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof CosmoBrideFragment);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MallFragment);
        home.getView().findViewById(R.id.info_search).performClick();
        // The search intent must carry 1 under key_intent_type. A missing extra would read as the
        // default 0 and fail the check.
        assertEquals(1, Home.started(SearchActivity.class).getIntExtra("key_intent_type", 0));
    }

    /** The poster grid of the theme, hosted as the theme's tab, once it holds n rows. */
    private static RecyclerView grid(long theme, int n) {
        HomeTabFragment tab = new HomeTabFragment();
        Bundle args = new Bundle();
        // The theme id goes in as a long under key_intent_type, the same key the search intent
        // uses for an int.
        args.putLong("key_intent_type", theme);
        tab.setArguments(args);
        return Home.rows(Home.list(Home.host(tab).getView(), R.id.rv_chanel), n);
    }

    @Test
    public void homeTabFragmentListsThePostersAndAdvertsOfItsThemeReportsTheSeenAdvertAndOpensAPoster() {
        Session.login("13800000003");
        Store store = CosmoTestRunner.store();
        RecyclerView grid = grid(4, 2);
        // The cell count is the theme's posters plus its adverts, so each advert takes a cell of
        // its own beside the posters.
        assertEquals(store.where("posters", "themeId", 4).size() + store.where("adverts", "themeId", 4).size(), grid.getAdapter().getItemCount());
        // the grid coming to rest reports the advert in view: its noticeUrl hit, then api/common/report/
        Row ad = store.find("adverts", "uuid", "ad-0001");
        // These counts are read before the scroll, so the checks below test for growth caused by
        // it rather than for absolute values.
        long hits = ad.num("noticeNumber");
        int reports = store.where("advertReports", "desc3", 1).size();
        // Any scroll, even by one pixel, makes the grid come to rest again and report the advert
        // in view.
        grid.smoothScrollBy(0, 1);
        Ui.until("the impression report", () -> store.where("advertReports", "desc3", 1).size() > reports);
        assertEquals("200", store.where("advertReports", "desc3", 1).get(0).str("desc1"));
        assertTrue(ad.num("noticeNumber") > hits);
        // The first cell opens poster p-0005, so position 0 holds a poster, not the advert.
        Home.row(grid, 0).performClick();
        assertEquals("p-0005", Home.started(InfoArticleActivity.class).getStringExtra("key_intent_poster_uuid"));
    }
}
