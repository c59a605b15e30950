package love.cosmo.android.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import love.cosmo.android.home.NewsFragment;

/**
 * Pages of ChanelActivity: one NewsFragment per theme, in the order of the theme tabs. The list is
 * the caller's own, filled after the adapter is set, so the caller calls notifyDataSetChanged.
 */
public class NewsViewPagerAdapter extends FragmentPagerAdapter {
    private List<NewsFragment> mFragments;

    public NewsViewPagerAdapter(FragmentManager fm, List<NewsFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }
}
