/*
 * Pages through a poster's gallery fragments and appends one extra last page, built by
 * AppUtils.getInfoAuthorFragment from the same poster. The page count is therefore the list size
 * plus one.
 */
package love.cosmo.android.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.InfoGalleryFragment;
import love.cosmo.android.utils.AppUtils;

public class InfoGalleryPagerAdapter extends FragmentStatePagerAdapter {
	private Poster mPoster;
	private List<InfoGalleryFragment> mFragmentList;

	public InfoGalleryPagerAdapter(FragmentManager fm, Poster poster, List<InfoGalleryFragment> fragmentList) {
		super(fm);
		mPoster = poster;
		mFragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// With 3 fragments, positions 0 to 2 return them and position 3 returns the author page.
		if (position < mFragmentList.size()) {
			return  mFragmentList.get(position);
		}
		return AppUtils.getInfoAuthorFragment(mPoster);
	}

	@Override
	public int getCount() {
		return mFragmentList.size()+1;
	}
}
