package love.cosmo.android.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import love.cosmo.android.entity.VideoInfo;
import love.cosmo.android.home.VideoFragment;

/**
 * Pages of InfoBannerVideoImageJumpToActivity: one VideoFragment per video tag, titled with the
 * tag's name at the same index. Both lists are the caller's own, filled after the adapter is set,
 * so the caller calls notifyDataSetChanged once they hold the tags.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {
    private List<VideoInfo> mVideos;
    private List<VideoFragment> mFragments;
    private Context mContext;

    public VideoPagerAdapter(FragmentManager fm, List<VideoInfo> videos, List<VideoFragment> fragments, Context context) {
        super(fm);
        mVideos = videos;
        mFragments = fragments;
        mContext = context;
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
        return mVideos.get(position).getName();
    }
}
