/*
 * Feeds banner images to an UltraViewPager as an effectively endless carousel: the reported count
 * is Integer.MAX_VALUE and each page position wraps onto the banner list by modulo. Each page
 * loads the banner cover with Picasso. When tapped, it opens a screen chosen by the banner's
 * target value and posts a "community_banner" analytics event. With a null or empty list every
 * page is a blank ImageView. The page view itself is the key object, which isViewFromObject and
 * destroyItem rely on.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratador.analysis.SjkAgent;
import com.squareup.picasso.Picasso;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Banner;
import love.cosmo.android.home.infobanner.InfoBannerJumpToCompilationActivity;
import love.cosmo.android.utils.AppUtils;

public class CommunityViewPagerAdapter extends PagerAdapter{
    private Context mContext;
    private List<Banner> data;
    private UltraViewPager mViewPager;


    public CommunityViewPagerAdapter(Context context, List<Banner> data, UltraViewPager viewPager) {
        this.mContext = context;
        this.data = data;
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages let the user keep swiping in either direction; mapping a page to
        // a banner happens in instantiateItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (data != null && data.size() > 0) {
            // Wraps the pager position onto the list, e.g. 3 banners and position 7 give index 1;
            // a negative remainder is shifted back into range.
            int index = position % data.size();
            if (index < 0) {
                index += data.size();
            }
            final int finalPosition = index;
            // Inflating against the pager with attachToRoot false gives the page its layout params
            // without attaching it; container.addView attaches it below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_pager_item_layout,
                    mViewPager, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            Banner circumFerence = data.get(finalPosition);

            Picasso.with(mContext).load(circumFerence.getCover()).into(imageView);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //专辑
                    if (data.get(finalPosition).getTarget() == 1) {
                        Intent intent = new Intent(mContext, InfoBannerJumpToCompilationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("targetType", data.get(finalPosition).getTargetType());
                        bundle.putString("targetUuid", data.get(finalPosition).getTargetId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        //海报
                    }else if (data.get(finalPosition).getTarget() == 2) {
                        AppUtils.jumpToPosterDetail(mContext,data.get(finalPosition).getTargetId(),data.get(finalPosition).getTargetType());
                        //主题
                    }else if (data.get(finalPosition).getTarget() == 3) {
                            Intent intent = new Intent(mContext,MyDraftDetailsActivity.class);
                            intent.putExtra("posterUuid", data.get(finalPosition).getTargetUuid());//targetUuid
                            intent.putExtra("title", data.get(finalPosition).getName());
                            intent.putExtra("topicId", data.get(finalPosition).getId());
                            intent.putExtra("cover", data.get(finalPosition).getCover());
                            intent.putExtra("identity", data.get(finalPosition).getIdentity());
                            intent.putExtra("entrance", "CommunityViewPagerAdapter");
                            mContext.startActivity(intent);
                    }

                    HashMap<String, String> eventAttMap = new HashMap<>();
                    eventAttMap.put("m_community_banner", "1");
                    SjkAgent.postEvent(mContext, "community_banner", eventAttMap);
                }
            });
            container.addView(view);
            return view;
        } else {
            // A blank page keeps the pager working when there are no banners.
            ImageView view = new ImageView(mContext);
            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Both branches remove the page view, so removal does not depend on whether banners exist.
        if (data != null && data.size() > 0) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        } else if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
