/*
 * Pairs a fixed list of fragments with a parallel list of string resource ids, so the page at
 * index i shows mFragments[i] and is titled with the text of mChannels[i] resolved through the
 * stored Context.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class InfoViewPagerAdapter extends FragmentPagerAdapter {
    private List<Integer> mChannels;
    private List<Fragment> mFragments;
    private Context mContext;

    public InfoViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<Integer> mChannels, Context mContext) {
        super(fm);
        this.mChannels = mChannels;
        this.mFragments = mFragments;
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        // A null fragment list yields zero pages instead of failing, but getItem and getPageTitle
        // still expect both lists to cover every index below this count.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mChannels.get(position));
    }
}
