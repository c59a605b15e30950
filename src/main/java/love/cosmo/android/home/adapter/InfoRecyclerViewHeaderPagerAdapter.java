/*
 * Supplies banner pages for a ViewPager from a list of Banner objects; each page is an ImageView
 * that Picasso fills with the banner's cover. instantiateItem wraps the requested position into
 * the list, adds the image to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity. A tap logs the "info_banner" analytics event and
 * then opens a screen chosen by the banner's target value. destroyItem removes the page view
 * again.
 */
package love.cosmo.android.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.MyDraftDetailsActivity;
import love.cosmo.android.community.TopicRelatedActivity;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.vip.VIPIntroduceActivity;

public class InfoRecyclerViewHeaderPagerAdapter extends PagerAdapter {

    /**
     * Read on every page creation and every tap; getCount returns its size.
     */
    private List<Banner> data;
    private Context mContext;

    public InfoRecyclerViewHeaderPagerAdapter(List<Banner> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With no banners, a placeholder image is returned instead, with no layout params and no
        // click action.
        if (null == data || data.size() <= 0) {
            SoftReference<ImageView> softView = new SoftReference<>(new ImageView(mContext));
            softView.get().setBackgroundResource(R.drawable.img_show_default_1);
            container.addView(softView.get());
            return softView.get();
        }
        // Wraps any position into the list range. Java's % keeps the sign of the dividend, so the
        // negative case adds the size back. With 4 banners, position 6 gives 2 and position -1
        // gives -1 + 4 = 3.
        final int finalPosition = position % data.size() >= 0 ? position % data.size() : position % data.size() + data.size();
        final SoftReference<ImageView> softView = new SoftReference<>(new ImageView(mContext));
        // The default drawable is set as the background, so it shows until Picasso places the
        // loaded cover over it.
        softView.get().setBackgroundResource(R.drawable.img_show_default);
        softView.get().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        softView.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Software layer type makes this view draw without hardware acceleration.
        softView.get().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Picasso.with(mContext).load(data.get(finalPosition).getCover()).into(softView.get());
        softView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "info_banner");
                // Target 1 opens InfoBannerJumpToCompilationActivity with targetType and
                // targetUuid taken from getTargetType and getTargetId.
                if (data.get(finalPosition).getTarget() == 1) {
                    //专辑详情
                    Intent intent = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("targetType", data.get(finalPosition).getTargetType());
                    bundle.putString("targetUuid", data.get(finalPosition).getTargetId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (data.get(finalPosition).getTarget() == 2) {
                    //单独跳转
                    AppUtils.jumpToPosterDetail(mContext, data.get(finalPosition).getTargetId(), data.get(finalPosition).getTargetType());
                } else if (data.get(finalPosition).getTarget() == 3) {
                    // Target 3 opens MyDraftDetailsActivity with the banner's target uuid, name,
                    // id, cover and identity, plus a fixed entrance string.
                    Intent bannerIntent = new Intent(mContext, MyDraftDetailsActivity.class);
                    bannerIntent.putExtra("posterUuid", data.get(finalPosition).getTargetUuid());
                    bannerIntent.putExtra("title", data.get(finalPosition).getName());
                    bannerIntent.putExtra("topicId", data.get(finalPosition).getId());
                    bannerIntent.putExtra("cover", data.get(finalPosition).getCover());
                    bannerIntent.putExtra("identity", data.get(finalPosition).getIdentity());
                    bannerIntent.putExtra("entrance", "CommunityViewPagerAdapter");
                    mContext.startActivity(bannerIntent);
                } else if (data.get(finalPosition).getTarget() == 4) {
                    // Target 4 opens TopicRelatedActivity with a header flag and the target uuid
                    // as topicId.
                    Intent bannerIntent = new Intent(mContext, TopicRelatedActivity.class);
                    bannerIntent.putExtra("header",true);
                    bannerIntent.putExtra("topicId", data.get(finalPosition).getTargetUuid());
                    mContext.startActivity(bannerIntent);
                } else if (data.get(finalPosition).getTarget() == 5) {
                    // Target 5 opens the VIP introduction. Any other target only logs the event.
                    mContext.startActivity(new Intent(mContext, VIPIntroduceActivity.class));
                }
            }
        });
        // Detaches the view from any parent before adding it, because ViewGroup.addView throws
        // when the child already has a parent.
        ViewParent vp = softView.get().getParent();
        if (null != vp) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(softView.get());
        }
        container.addView(softView.get());
        return softView.get();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is removed when the list is null or empty, or when the key is not a View.
        if (null == data || data.size() <= 0 || !(object instanceof View)) {
            return;
        }
        // Pages are keyed by their own view, so removing that object removes the page.
        View view = (View) object;
        container.removeView(view);
    }
}
