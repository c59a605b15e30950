package love.cosmo.android.spirit.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made page views, one per picture. The list is kept by reference, so the caller
 * refills it and then calls notifyDataSetChanged.
 */
public class AlbumBigPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public AlbumBigPagerAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mViewList == null ? -1 : mViewList.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page's own view is removed, which may no longer be in a rebuilt list.
        container.removeView((View) object);
    }
}
