/*
 * Shows news grouped by theme as swipeable tabs, one NewsFragment per theme taken from the
 * app-wide theme list. onCreate keeps an order: initView sets the FragmentManager, initData builds
 * the adapter around an empty fragment list, the themes are read, the adapter is attached, and
 * loadTab then fills that same list and tab titles. Because the adapter holds the list instance,
 * the fragments added later appear once notifyDataSetChanged runs.
 */
package love.cosmo.android.home.infobanner;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Theme;
import love.cosmo.android.home.NewsFragment;
import love.cosmo.android.home.adapter.NewsViewPagerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebHome;

public class ChanelActivity extends AppCompatActivity {
    private List<Theme> themeList;
    private List<NewsFragment> newsFragments;
    private String[] array;
    private WebHome mWebHome;
    private SlidingTabLayout tabLayout;
    private ViewPager newsViewPager;
    private NewsViewPagerAdapter adapter;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chanel_home);
        MobclickAgent.onEvent(this, "info_news");
        // initView must come before initData, because the adapter is built with the manager that
        // initView assigns.
        initView();
        initData();
        getWebData();
        newsViewPager.setAdapter(adapter);
        loadTab();
    }

    private void getWebData() {
        themeList = CosmoApp.getThemeList();
        LogUtils.e("jump in themeList:" + themeList);
    }

    private void loadTab() {
        // With no theme list nothing is added, so the pager stays empty and the tab layout is
        // never bound.
        if (themeList != null) {
            array = new String[themeList.size()];
            for (int i = 0; i < themeList.size(); i++) {
                array[i] = themeList.get(i).getTitle();
                Bundle bundle = new Bundle();
                // Each fragment receives its theme id as a long and its tab position as an int
                // under these two keys.
                bundle.putLong("key_intent_type", themeList.get(i).getId());
                bundle.putInt("key_intent_int", i);
                NewsFragment newsFragment = new NewsFragment();
                newsFragment.setArguments(bundle);
                newsFragments.add(newsFragment);
            }
            // Titles are in theme order, matching the order fragments were added, so tab i selects
            // page i.
            tabLayout.setViewPager(newsViewPager, array);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        mWebHome = new WebHome(this);
        newsFragments = new ArrayList<>();
        // The adapter keeps a reference to newsFragments, which is why loadTab can fill the list
        // after this call.
        adapter = new NewsViewPagerAdapter(manager, newsFragments);
    }

    private void initView() {
        manager = getSupportFragmentManager();
        tabLayout = (SlidingTabLayout) findViewById(R.id.common_tab_layout);
        newsViewPager = (ViewPager) findViewById(R.id.news_viewPager);
    }

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void btnClick(View view){
        finish();
    }
}
