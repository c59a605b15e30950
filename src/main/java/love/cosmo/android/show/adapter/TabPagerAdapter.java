/*
 * Pages through a caller-supplied list of Fragments with FragmentStatePagerAdapter, one page per
 * list entry.
 */
package love.cosmo.android.show.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = fragmentList;
    }


    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields null instead of indexing; otherwise position must lie within
        // the list, since List.get throws beyond it.
        return (mFragmentList == null || mFragmentList.size() == 0) ?
                null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return (mFragmentList == null) ? 0 : mFragmentList.size();
    }

}
