/*
 * Hosts two friend-list pages, following and fans, in a ViewPager, and keeps the two tab label
 * views' selected state in step with the shown page. The intent type (1 or 2) minus one picks the
 * starting page, so the fragment order must match those values. Tab clicks and page swipes both
 * update the labels, and the right image opens user search.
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
import love.cosmo.android.common.SearchActivity;
import love.cosmo.android.main.base.BaseUIFragmentActivity;
import love.cosmo.android.show.adapter.TabPagerAdapter;
import love.cosmo.android.utils.AppUtils;

public class MyFriendsListActivity extends BaseUIFragmentActivity {
    public static final String INTENT_TYPE = "intent_type";

    /**
     * Subtracting one from these gives the page index: TYPE_FROM_FOCUS is page 0, TYPE_FROM_FANS
     * page 1.
     */
    public static final int TYPE_FROM_FOCUS = 1;     // 关注
    public static final int TYPE_FROM_FANS = 2;      // 粉丝

    private List<Fragment> mFragmentList;            // 碎片列表
    private TabPagerAdapter mPagerAdapter;           // 页适配器
    private int mCurrentPos;                         // 当前位置

    View mFocusView;
    View mFansView;
    ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_friends_list);
        ButterKnife.bind(this);

        // A missing extra defaults to TYPE_FROM_FOCUS, so page 0; TYPE_FROM_FANS gives page 1.
        mCurrentPos = getIntent().getIntExtra(INTENT_TYPE, TYPE_FROM_FOCUS) - 1;

        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(AppUtils.getMyFriendsListFragment(TYPE_FROM_FOCUS));
        mFragmentList.add(AppUtils.getMyFriendsListFragment(TYPE_FROM_FANS));
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mPager.setAdapter(mPagerAdapter);
        // The page listener is added only later in initView, so this first switch does not pass
        // through onPageSelected; the labels for it are set at the end of initView.
        mPager.setCurrentItem(mCurrentPos);

        initView();
    }

    /**
     * 展示View
     */
    private void initView() {
        setMyTitle(R.string.friends_list);

        showMyRightImage();
        setMyRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToSearchActivity(mContext, SearchActivity.TYPE_USER);
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mCurrentPos == position) {
                    return;
                }

                // With exactly two pages, leaving page 0 means the fans page is now shown, and
                // leaving page 1 means the following page is.
                if (mCurrentPos == 0) {
                    mFocusView.setSelected(false);
                    mFansView.setSelected(true);
                } else {
                    mFocusView.setSelected(true);
                    mFansView.setSelected(false);
                }
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mFocusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFocusView.setSelected(true);
                mFansView.setSelected(false);
                // Switching pages here also fires onPageSelected, which sets the same selection,
                // so the labels stay consistent.
                mPager.setCurrentItem(0);
            }
        });

        mFansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFocusView.setSelected(false);
                mFansView.setSelected(true);
                mPager.setCurrentItem(1);
            }
        });

        if (mCurrentPos == 0) {
            mFocusView.setSelected(true);
        } else {
            mFansView.setSelected(true);
        }
    }
}
