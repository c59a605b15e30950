package love.cosmo.android.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.common.SearchActivity;
import love.cosmo.server.CosmoTestRunner;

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
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof CosmoBrideFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof MallFragment);
        home.getView().findViewById(R.id.info_search).performClick();
        assertEquals(1, Home.started(SearchActivity.class).getIntExtra("key_intent_type", 0));
    }

    @Test
    public void homeTabFragmentListsThePostersOfItsThemeAndOpensThem() {
        Session.login("13800000003");
        HomeTabFragment tab = new HomeTabFragment();
        Bundle args = new Bundle();
        args.putLong("key_intent_type", 4);
        tab.setArguments(args);
        RecyclerView grid = Home.rows(Home.list(Home.host(tab).getView(), R.id.rv_chanel), 2);
        assertEquals(CosmoTestRunner.store().where("posters", "themeId", 4).size(), grid.getAdapter().getItemCount());
        Home.row(grid, 0).performClick();
        assertEquals("p-0005", Home.started(InfoArticleActivity.class).getStringExtra("key_intent_poster_uuid"));
    }
}
