/*
 * Hands a ViewPager the given fragments by position. FragmentPagerAdapter keeps each fragment once
 * created, so the list's order fixes which page shows which fragment.
 */
package love.cosmo.android.home.marry.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of MarryDetailNewActivity: the given fragments in list order (0 note, 1 strategy).
 */
public class MarryDetailPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MarryDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return mFragments != null ? mFragments.size() : 0;
    }
}
