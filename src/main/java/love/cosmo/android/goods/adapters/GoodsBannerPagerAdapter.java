/*
 * Builds a banner page on demand for each cover URL: instantiateItem creates a cropped ImageView,
 * starts a Picasso load with a placeholder and adds the view to the pager, while destroyItem
 * removes it again. Each page's view is also its key object, which isViewFromObject relies on.
 */
package love.cosmo.android.goods.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;

/**
 * Banner pages at the top of a goods page (GoodsDetailActivity, WelfareGoodsDetailActivity): one
 * picture per cover URL, in list order, filling its page. A null list shows no pages.
 */
public class GoodsBannerPagerAdapter extends PagerAdapter {
    private List<String> mCovers;
    private Context mContext;

    public GoodsBannerPagerAdapter(List<String> covers, Context context) {
        this.mCovers = covers;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mCovers != null ? mCovers.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Picasso's asynchronous load of the cover finishes.
        Picasso.with(mContext).load(mCovers.get(position)).placeholder(R.drawable.img_show_default_1).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem returned, so pages scrolled away do not
        // stay in the container.
        container.removeView((View) object);
    }
}
