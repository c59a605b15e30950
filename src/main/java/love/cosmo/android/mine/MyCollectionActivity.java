/*
 * Collection screen that shows four tabs over a ViewPager: Community, Inspirations, Article and
 * Goods, at pages 0 to 3. mCurrentPos is the single record of the current page. Tapping a tab sets
 * it and then moves the pager, while swiping moves the pager first and the page listener updates
 * it. In both cases exactly one label is marked selected. The fragment list order has to match
 * these indices, or tabs open the wrong page.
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

public class MyCollectionActivity extends BaseUIFragmentActivity {
	
	private List<Fragment> mFragmentList;
	private TabPagerAdapter mPagerAdapter;
	/**
	 * Index of the current tab, from 0 to 3, using the same numbering as mFragmentList.
	 */
	private int mCurrentPos;
	
	View mInspirationsView;
	View mArticleView;
	View mGoodsView;
    View mCommunity;
	
	ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_my_collection);
		ButterKnife.bind(this);
		
		mCurrentPos = 0;
		// initView runs before the adapter is set; it only marks labels and adds listeners, so the
		// pager needs no pages yet.
		initView();
		/*
		 * fragment轮流加入ViewPager的顺序，0-Community, 1-Inspirations, 2-Article, 3-Goods
		 */
		mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(AppUtils.getCommunityInfoListFragment());
		mFragmentList.add(AppUtils.getMyFavoriteFragment());
		mFragmentList.add(AppUtils.getSmallInfoListFragment());
		mFragmentList.add(AppUtils.getMyCollectionGoodFragment());
		mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList);
		mViewPager.setAdapter(mPagerAdapter);
	}
	
	private void initView() {
		setMyTitle(R.string.my_collection);
		// Any value other than 0, 1 or 2 is treated as the Goods tab. At startup mCurrentPos is 0,
		// so Community starts selected.
		if(mCurrentPos == 0) {
			mInspirationsView.setSelected(false);
            mArticleView.setSelected(false);
            mGoodsView.setSelected(false);
            mCommunity.setSelected(true);
		} else if(mCurrentPos == 1) {
			mInspirationsView.setSelected(true);
			mArticleView.setSelected(false);
			mGoodsView.setSelected(false);
            mCommunity.setSelected(false);
		} else if(mCurrentPos == 2) {
			mInspirationsView.setSelected(false);
			mArticleView.setSelected(true);
			mGoodsView.setSelected(false);
            mCommunity.setSelected(false);
		} else {
			mGoodsView.setSelected(true);
			mInspirationsView.setSelected(false);
			mArticleView.setSelected(false);
            mCommunity.setSelected(false);
		}
		
		mGoodsView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCurrentPos = 3;
				// mCurrentPos is set before setCurrentItem, so when onPageSelected fires for the
				// new page it sees an equal position and returns early.
				mViewPager.setCurrentItem(mCurrentPos);
				mInspirationsView.setSelected(false);
				mArticleView.setSelected(false);
				mGoodsView.setSelected(true);
                mCommunity.setSelected(false);
			}
		});
		mInspirationsView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCurrentPos = 1;
				mViewPager.setCurrentItem(mCurrentPos);
				mInspirationsView.setSelected(true);
				mArticleView.setSelected(false);
				mGoodsView.setSelected(false);
                mCommunity.setSelected(false);
			}
		});
		mArticleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCurrentPos = 2;
				mViewPager.setCurrentItem(mCurrentPos);
				mInspirationsView.setSelected(false);
				mArticleView.setSelected(true);
				mGoodsView.setSelected(false);
				mCommunity.setSelected(false);
			}
		});

        mCommunity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCurrentPos = 0;
                mViewPager.setCurrentItem(mCurrentPos);
                mGoodsView.setSelected(false);
                mInspirationsView.setSelected(false);
                mArticleView.setSelected(false);
                mCommunity.setSelected(true);
            }
        });
		
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int cPosition) {
				// Returns early for pages that a tab tap already handled. Only swipes reach the
				// branches below.
				if(mCurrentPos == cPosition) return;
				if(cPosition == 0) {
					mCurrentPos = 0;
					mInspirationsView.setSelected(false);
					mArticleView.setSelected(false);
					mGoodsView.setSelected(false);
                    mCommunity.setSelected(true);
				} else if(cPosition == 1) {
					mCurrentPos = 1;
					mInspirationsView.setSelected(true);
					mArticleView.setSelected(false);
					mGoodsView.setSelected(false);
                    mCommunity.setSelected(false);
				} else if(cPosition == 2) {
					mCurrentPos = 2;
					mInspirationsView.setSelected(false);
					mArticleView.setSelected(true);
					mGoodsView.setSelected(false);
                    mCommunity.setSelected(false);
				} else {
					mGoodsView.setSelected(true);
					mCurrentPos = 3;
					mInspirationsView.setSelected(false);
					mArticleView.setSelected(false);
                    mCommunity.setSelected(false);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
}
