/*
 * Supplies banner pages to a ViewPager. Each page is an ImageView that shows a placeholder, then
 * the entry's cover image loaded by Picasso, and a tap on it opens a screen chosen by the entry's
 * target code. The page view itself is the key returned by instantiateItem; isViewFromObject
 * compares that key by identity, and destroyItem removes it from the container. A null or empty
 * list yields a page with only a placeholder image.
 */
package love.cosmo.android.planning.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.lang.ref.SoftReference;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.MyDraftDetailsActivity;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.planning.bean.WeddingBannerBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;

public class WeddingBannerAdapter extends PagerAdapter {
    private Context mContext;
    private final List<WeddingBannerBean.DataListBean> weddingBannerBean;

    public WeddingBannerAdapter(Context context, List<WeddingBannerBean.DataListBean> data) {
        this.weddingBannerBean = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return weddingBannerBean.size();
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1 ;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if(weddingBannerBean !=null && weddingBannerBean.size() >0){
            // The position is reduced modulo the list size, so larger positions wrap: with three
            // entries, position 4 shows entry 1. A negative remainder is shifted into range by
            // adding the size.
            int newPosition =position % weddingBannerBean.size();
            if(newPosition<0){//数据越界
                newPosition+=weddingBannerBean.size();
            }
            final WeddingBannerBean.DataListBean  dataListBean= weddingBannerBean.get(newPosition);

            ImageView view =new ImageView(mContext);

            SoftReference<ImageView> imageViewSoftReference = new SoftReference<ImageView>(view);
            // The local variable view still holds the ImageView strongly, so get() returns it
            // here.
            ImageView imageView = imageViewSoftReference.get();

            // The background placeholder remains visible until Picasso has loaded the cover.
            imageView.setBackgroundResource(R.drawable.img_show_default);

            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            Picasso.with(mContext)
                    .load(dataListBean.cover)
                    .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Target 1 opens the compilation screen with targetType and targetUuid, 2
                    // opens poster detail by targetId, and 3 opens the draft details screen with
                    // the poster's uuid and cover. Any other value makes the tap do nothing.
                    if (dataListBean.target == 1) {
                        Intent intent = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("targetType", dataListBean.targetType);
                        bundle.putString("targetUuid", dataListBean.targetUuid);

                        LogUtils.e(" dataListBean.targetUuid :" + dataListBean.targetUuid);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else if (dataListBean.target == 2) {
                        AppUtils.jumpToPosterDetail(mContext, dataListBean.targetId + "", dataListBean.targetType);
                    } else if (dataListBean.target == 3) {
                        Intent intent = new Intent(mContext, MyDraftDetailsActivity.class);
                        intent.putExtra("posterUuid", dataListBean.targetUuid);
                        intent.putExtra("cover", dataListBean.cover);
                        intent.putExtra("entrance", "CommunityViewPagerAdapter");
                        mContext.startActivity(intent);
                    }

                }
            });

            // A view can have only one parent, so any existing parent is detached before the view
            // is added to the pager.
            ViewParent vp = imageView.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(imageView);
            }

            container.addView(imageView);
            return imageView;


        }else{
            // Placeholder-only page for when there are no entries; it is returned as the key, like
            // the normal pages.
            ImageView view =new ImageView(mContext);
            SoftReference<ImageView> softImageViewb = new SoftReference<ImageView>(view);

            softImageViewb.get().setBackgroundResource(R.drawable.img_show_default_1);
            container.addView(softImageViewb.get());

            return softImageViewb.get();//显示图片
        }

    }
}
