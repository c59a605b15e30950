package love.cosmo.android.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MorningPic;

/**
 * Pages of MorningPicPagerActivity: one ImageView per morning picture, in the order of the list,
 * loaded from its URL. The list is the activity's own, so pictures it adds show after
 * notifyDataSetChanged.
 */
public class PicPagerAdapter extends PagerAdapter {

    /**
     * True when several pages share the screen: each picture then fills its page, cropped at the
     * centre; otherwise it is shown whole.
     */
    private boolean multiScreen;
    private Context mContext;
    private List<MorningPic> mPics;

    public PicPagerAdapter(boolean multiScreen, Context context, List<MorningPic> pics) {
        this.multiScreen = multiScreen;
        this.mContext = context;
        this.mPics = pics;
    }

    @Override
    public int getCount() {
        return mPics == null ? 0 : mPics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(multiScreen ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        Picasso.with(mContext).load(mPics.get(position).getUrl()).placeholder(R.drawable.img_show_default_1).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after a change, so pictures added at either end show in their places.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
