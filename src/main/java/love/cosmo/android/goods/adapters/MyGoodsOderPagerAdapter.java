package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabs of MyGoodsOrderActivity: the order fragments in list order, titled by the entry of titles
 * at the same index. Both are the activity's own, filled after the adapter is built; the pages
 * show after notifyDataSetChanged.
 */
public class MyGoodsOderPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> mFragments;
    private String[] mTitles;
    private Context mContext;

    public MyGoodsOderPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles, Context context) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
