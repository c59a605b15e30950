/*
 * Shows two ranking lists, popular and aimi, as pages of a ViewPager, with two labels above it
 * acting as tabs. The labels' selected state follows the current page. Tapping a label selects it
 * and moves the pager, and swiping updates the labels through the page-change listener.
 * mCurrentPos remembers the last page, so a repeated selection of the same page changes nothing.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIFragmentActivity;
import love.cosmo.android.show.adapter.TabPagerAdapter;
import love.cosmo.android.utils.AppUtils;

public class MyRankActivity extends BaseUIFragmentActivity {

    ViewPager mPager;
    View mPopularView;
    View mAimiView;

    private List<Fragment> mFragmentList;
    private TabPagerAdapter mPagerAdapter;
    /**
     * Index of the page the labels show as selected: 0 for popular, 1 for aimi; starts at 0.
     */
    private int mCurrentPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_rank_list);
        ButterKnife.bind(this);

        mFragmentList = new ArrayList<>();
        mFragmentList.add(AppUtils.getMyRankFragment(MyRankFragment.TYPE_POPULAR));
        mFragmentList.add(AppUtils.getMyRankFragment(MyRankFragment.TYPE_AIMI));
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),mFragmentList);
        mPager.setAdapter(mPagerAdapter);

        mPager.setCurrentItem(0);
        initView();
    }

    private void initView() {
        setMyTitle(R.string.rank_list);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mCurrentPos == position)
                    return;
                // With two pages, leaving page 0 means landing on page 1 and the other way round,
                // so the labels are flipped based on the old position.
                if (mCurrentPos == 0) {
                    mPopularView.setSelected(false);
                    mAimiView.setSelected(true);
                } else {
                    mPopularView.setSelected(true);
                    mAimiView.setSelected(false);
                }
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mPopularView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopularView.setSelected(true);
                mAimiView.setSelected(false);
                // setCurrentItem fires onPageSelected on a page change, which updates mCurrentPos;
                // the labels are already set, so that step only repeats them.
                mPager.setCurrentItem(0);
            }
        });
        mAimiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopularView.setSelected(false);
                mAimiView.setSelected(true);
                mPager.setCurrentItem(1);
            }
        });

        // Sets the starting label state; mCurrentPos is still 0 here, so the popular label starts
        // selected.
        if (mCurrentPos == 0) {
            mPopularView.setSelected(true);
        } else {
            mAimiView.setSelected(true);
        }
    }

}
