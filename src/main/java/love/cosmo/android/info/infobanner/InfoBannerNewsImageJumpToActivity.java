/*
 * Shows one tab per theme, each page a ThemeFragment. onCreate finds the views, creates the
 * fragments list and takes the themes held by CosmoApp. It then builds the pager adapter over the
 * fragments and themes, and fills the fragments and tab titles in setupPages. The themes are read
 * at once instead of being requested, so the tabs are built during onCreate. When the themes are
 * null, no fragments are added and the tab layout is not bound.
 */
package love.cosmo.android.info.infobanner;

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
import love.cosmo.android.api.PosterApi;
import love.cosmo.android.entity.Theme;
import love.cosmo.android.info.ThemeFragment;
import love.cosmo.android.info.adapter.ThemePagerAdapter;
import love.cosmo.android.main.CosmoApp;

/**
 * 跳转的新闻活动页
 */
public class InfoBannerNewsImageJumpToActivity extends AppCompatActivity {


    private ViewPager viewPager;

    private List<ThemeFragment> fragments;


    private PosterApi posterApi;
    private SlidingTabLayout tabLayout;
    private List<Theme> themes;
    private String[] titles;

    private ThemePagerAdapter adapter;

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_news_image_jump_to);

        // Records an analytics event named "info_news" each time the screen is created.
        MobclickAgent.onEvent(this,"info_news");
        findViews();

        initData();

        loadThemes();
        adapter = new ThemePagerAdapter(fragmentManager, fragments, themes, this);
        viewPager.setAdapter(adapter);
        setupPages();
    }

    private void loadThemes() {
        themes = CosmoApp.getThemes();
    }


    /**
     * Theme i gets a fragment whose arguments hold the theme id under "key_intent_type" and i
     * under "key_intent_int". titles follows the same order, so tab i matches page i.
     */
    private void setupPages() {
        if (themes != null) {
            titles = new String[themes.size()];
            for (int i = 0; i < themes.size(); i++) {
                titles[i] = themes.get(i).getTitle();

                Bundle bundle = new Bundle();
                bundle.putLong("key_intent_type", themes.get(i).getId());
                bundle.putInt("key_intent_int", i);

                ThemeFragment fragment = new ThemeFragment();
                fragment.setArguments(bundle);

                fragments.add(fragment);
            }
            tabLayout.setViewPager(viewPager, titles);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before setupPages, which appends to fragments.
     */
    private void initData() {

        posterApi = new PosterApi(this);
        fragments = new ArrayList<>();
    }

    /**
     * find控件
     */
    private void findViews() {
        fragmentManager = getSupportFragmentManager();
        tabLayout = (SlidingTabLayout) findViewById(R.id.common_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.news_viewPager);
    }

    /**
     * 返回键监听
     * @param view
     */
    public void btnClick(View view){
        // Closes this screen.
        finish();
    }
}
