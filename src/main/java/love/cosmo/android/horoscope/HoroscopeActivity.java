/*
 * Hosts four fragments in a ViewPager under a sliding tab strip and keeps the selected user in
 * step across the first three. onCreate runs initView, initTab and initData in that order, because
 * the adapter needs both the pager and the tab titles. When one of the first three fragments
 * reports a user click, the position is passed to the other two along with the source's page
 * index. An intent extra can open the last page directly.
 */
package love.cosmo.android.horoscope;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;

/**
 * 星盘，解析
 */

public class HoroscopeActivity extends AppCompatActivity {

    public ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private HoroscopePagerAdapter mPagerAdapter;
    private List<Fragment> mFragments;
    private FragmentManager manager;
    /**
     * A value of 1 opens the last page on start; any other value, including the default 0, keeps
     * the first page.
     */
    private int mIntentType;
    private String[] array;
    private View btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope);
        mIntentType = getIntent().getIntExtra("mineIntentType",0);
        manager = getSupportFragmentManager();
        initView();
        initTab();
        initData();
        if(mIntentType == 1){
            // Called after initData so the adapter already exists; false switches pages without
            // the scroll animation.
            mViewPager.setCurrentItem(3,false);
        }
    }

    private void initData() {
        mFragments = new ArrayList<>();
        final HoroscopeFragment hFragment = new HoroscopeFragment();
        final AstrolabeFragment aFragment = new AstrolabeFragment();
        final InterpretationFragment iFragment = new InterpretationFragment();
        ReportFragment rFragment = new ReportFragment();

        mFragments.add(hFragment);
        mFragments.add(aFragment);
        mFragments.add(iFragment);
        mFragments.add(rFragment);
        // Titles and fragments share positions: array index i labels mFragments index i.
        mPagerAdapter = new HoroscopePagerAdapter(manager, array, mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        //加载指定的标题
        mTabLayout.setViewPager(mViewPager, array);

        /**
         * tab切换
         */
        aFragment.setTabClick(new AstrolabeFragment.TabClick() {
            @Override
            public void onTabClick() {
                // A tab click inside the astrolabe fragment jumps to page 2, the interpretation
                // fragment, with a smooth scroll.
                mViewPager.setCurrentItem(2, true);
            }
        });

        hFragment.setUserOnClick(new HoroscopeFragment.UserOnClick() {
            @Override
            public void onUserClick(int position) {
                // The second argument is the page index of the source (0, 1 or 2). Each listener
                // forwards only to the two other fragments, so the report fragment never receives
                // the position.
                aFragment.setUserPosition(position,0);
                iFragment.setUserPosition(position,0);
            }
        });
        aFragment.setUserOnClick(new AstrolabeFragment.UserOnClick() {
            @Override
            public void onUserClick(int position) {
                hFragment.setUserPosition(position,1);
                iFragment.setUserPosition(position,1);
            }
        });
        iFragment.setUserOnClick(new InterpretationFragment.UserOnClick() {
            @Override
            public void onUserClick(int position) {
                hFragment.setUserPosition(position,2);
                aFragment.setUserPosition(position,2);
            }
        });
    }

    private void initTab() {
        // Must run before initData, which passes this array to both the adapter and the tab
        // layout; its order matches the fragment list.
        array = new String[4];
        array[0] = "星运";
        array[1] = "星盘";
        array[2] = "解读";
        array[3] = "报告";

    }

    private void initView() {
        btnBack = findViewById(R.id.banner_activity_back);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.common_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.video_viewPager);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
