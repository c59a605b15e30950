/*
 * Holds a friends-list screen with two tab views and a ViewPager. onCreate sets the layout through
 * BaseUIActivity, binds the views, and then runs init. init sets the title and creates an empty
 * fragment list.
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
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.show.adapter.TabPagerAdapter;

/**
 * 我的关注/粉丝界面
 */
public class MyConcernsAndFansActivity extends BaseUIActivity {

	View mConcernsTabView;
	View mFansTabView;
	ViewPager mViewPager;
	
	private TabPagerAdapter mPagerAdapter;
	private List<Fragment> mFragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_my_concerns_and_fans);
		// Binding follows setMyContentView, because the lookups search the layout that call
		// installed.
		ButterKnife.bind(this);
		init();
	}
	
	private void init() {
		setMyTitle(R.string.friends_list);
		mFragmentList=new ArrayList<>();
	}
}
