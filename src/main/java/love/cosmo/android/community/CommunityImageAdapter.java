/*
 * Supplies a ViewPager with one ImageView per URL entry, created when the pager asks for a page
 * and removed when it drops that page.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.ArticleBean;

/**
 * Pages of a post's pictures in the detail screen's pager, one picture each, in list order.
 */
public class CommunityImageAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Kept as the caller's list, not a copy; a null list gives zero pages.
     */
    private List<ArticleBean.DataBean.UrlListBean> mUrlList;

    public CommunityImageAdapter(Context context, List<ArticleBean.DataBean.UrlListBean> urlList) {
        this.mContext = context;
        this.mUrlList = urlList;
    }

    @Override
    public int getCount() {
        return mUrlList != null ? mUrlList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picasso loads in the background and shows image_default until the picture arrives;
        // CENTER_CROP fills the page and cuts off whatever overflows.
        Picasso.with(mContext).load(mUrlList.get(position).url).placeholder(R.drawable.image_default).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
