/*
 * Shows one topic. onCreate decodes the topic from a string intent extra and puts two list
 * fragments for that topic id into a ViewPager: the hottest order at page 0 and the newest at page
 * 1. initView then fills in the cover image, the title and a camera button, and keeps two tab
 * views' selected state in step with the pager. initView reads mTopic and the bound views, so it
 * must run after ButterKnife.bind and after the topic is read. Touches on the pager are passed to
 * a GestureDetector that only logs them.
 */
package love.cosmo.android.show;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Topic;
import love.cosmo.android.main.base.BaseUIFragmentActivity;
import love.cosmo.android.show.adapter.TabPagerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

public class ShowTopicDetailActivity extends BaseUIFragmentActivity {
    /**
     * Intent extra key for the topic string that CommonUtils.getTopicFromString turns into a
     * Topic.
     */
    public static final String INTENT_TOPIC = "intent_topic";

    @Bind(R.id.show_topic_layout)
    View mTopicLayout;

    @Bind(R.id.show_detail_head_drawee)
    SimpleDraweeView mHeadDrawee;

    @Bind(R.id.tab_hottest)
    View mHottestTabView;

    @Bind(R.id.tab_newest)
    View mNewestTabView;

    @Bind(R.id.show_topic_pager)
    ViewPager mPager;

    private List<Fragment> mFragmentList;
    private TabPagerAdapter tabPagerAdapter;
    /**
     * Index of the page the tabs currently show; it starts at 0, so the hottest page and tab come
     * first.
     */
    private int mCurrentPos;

    private GestureDetector mGestureDetector;

    /**
     * Assigned in onCreate only when the intent carries INTENT_TOPIC; the fragments, the header
     * and both click handlers read it.
     */
    private Topic mTopic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_show_topic_detail);
        // Binding has to follow setMyContentView so that the annotated ids resolve against the
        // inflated layout.
        ButterKnife.bind(this);

        // Each callback only logs. Every boolean callback returns false, so the detector claims no
        // gesture.
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                LogUtils.e("onDown");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                LogUtils.e("onShowPress");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LogUtils.e("onSingleTapUp");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtils.e("onScroll");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                LogUtils.e("onLongPress");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                LogUtils.e("onFling");
                return false;
            }
        });

        if (getIntent().hasExtra(INTENT_TOPIC)) {
            mTopic = CommonUtils.getTopicFromString(getIntent().getStringExtra(INTENT_TOPIC));
        }

        mFragmentList = new ArrayList<Fragment>();
        // The order of adds fixes the page indexes: 0 is hottest and 1 is newest, which the tab
        // click handlers rely on with setCurrentItem(0) and setCurrentItem(1).
        mFragmentList.add(AppUtils.getShowListFragment(ShowListFragment.FRAGMENT_TYPE_NORMAL, ShowListFragment.TYPE_TOPIC, mTopic.getId(), ShowListFragment.ORDER_HOTTEST));
        mFragmentList.add(AppUtils.getShowListFragment(ShowListFragment.FRAGMENT_TYPE_NORMAL, ShowListFragment.TYPE_TOPIC, mTopic.getId(), ShowListFragment.ORDER_NEWEST));
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mPager.setAdapter(tabPagerAdapter);

        // Runs last, so setCurrentItem and the page listener act on a pager that already has its
        // adapter.
        initView();
    }

    private void initView() {
        CommonUtils.setWebDraweeImage(mHeadDrawee, mTopic.getCover());
        setMyTitle(mTopic.getTitle());
        setMyRightImage(R.drawable.icon_camera);
        showMyRightImage();
        setMyRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToShowImagePickerActivity(mContext, mTopic);
            }
        });

        mTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.jumpToPosterDetail(mContext, mTopic.getPosterUuid(), mTopic.getPosterType());
            }
        });

        mPager.setCurrentItem(mCurrentPos);
        // Matches the initial mCurrentPos of 0, which is the hottest page.
        mHottestTabView.setSelected(true);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // A repeat selection of the current page leaves the tab state unchanged.
                if (mCurrentPos == position) {
                    return;
                }

                // Chooses by the page being left rather than the new one. With two pages, leaving
                // 0 means arriving at 1: going from 0 to 1 selects the newest tab and clears the
                // hottest.
                if (mCurrentPos == 0) {
                    mHottestTabView.setSelected(false);
                    mNewestTabView.setSelected(true);
                } else {
                    mNewestTabView.setSelected(false);
                    mHottestTabView.setSelected(true);
                }

                // Recorded after toggling, because the toggle above reads the previous position.
                mCurrentPos = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Returning true marks each touch as consumed, so the ViewPager's own onTouchEvent is not
        // called for it; page changes then come from the tab clicks.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });

        mHottestTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the tab state directly. setCurrentItem(0) then fires onPageSelected, which
                // updates mCurrentPos and applies the same selection again.
                mHottestTabView.setSelected(true);
                mNewestTabView.setSelected(false);

                mPager.setCurrentItem(0);
            }
        });

        mNewestTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking newest from page 0 selects newest here; onPageSelected(1) then sees
                // mCurrentPos 0, sets the same state and stores 1.
                mNewestTabView.setSelected(true);
                mHottestTabView.setSelected(false);

                mPager.setCurrentItem(1);
            }
        });

    }
}
