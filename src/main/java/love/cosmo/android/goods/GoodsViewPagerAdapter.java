/*
 * Pages a fixed list of fragments, taking each tab title from the string resource id at the same
 * index in the channel list.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsViewPagerAdapter extends FragmentPagerAdapter {
    private List<Integer> mChannels;
    private List<Fragment> mFragments;
    private Context mContext;
    public GoodsViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<Integer> channels, Context context) {
        super(fm);
        this.mChannels = channels;
        this.mFragments = fragments;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return null != mFragments ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The channel list must be at least as long as the fragment list, because each page index
        // is used to look up its title here.
        return mContext.getString(mChannels.get(position));
    }
}
