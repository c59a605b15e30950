package love.cosmo.android.show.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of the decoded pictures of a show being composed, one ImageView per bitmap, in the order
 * of the list, so page i matches thumbnail i.
 */
public class ShowCreatePagerAdapter extends PagerAdapter {

    private List<Bitmap> mPicList;
    private Context mContext;

    public ShowCreatePagerAdapter(List<Bitmap> picList, Context context) {
        mPicList = picList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mPicList != null ? mPicList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(mPicList.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
