/*
 * Feeds a ViewPager with full-screen pages, one ImageView per drawable resource id in the list,
 * added on instantiate and removed on destroy. The object returned for each page is the view
 * itself, which isViewFromObject relies on. Tapping the first page clears the app-wide
 * first-launch flag, then finishes the host activity with RESULT_OK and a boolean extra.
 */
package love.cosmo.android.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;

/**
 * FirstLaunch的引导界面适配器
 */
public class FirstLaunchPagerAdapter extends PagerAdapter {
    /**
     * Drawable resource ids, one per page. A null list yields zero pages.
     */
    private List<Integer> data;
    private Context context;
    private Activity activity;
    private String avatarUri;

    public FirstLaunchPagerAdapter(List<Integer> data, Context context, Activity activity) {
        this.data = data;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        // The id is used as the background drawable, so the image stretches to the page size.
        view.setBackgroundResource(data.get(position));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only page 0 gets a click listener. Taps on later pages have no handler.
        if (position == 0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CosmoApp.getInstance().setIsFirstLaunch(false);
                    // Nothing is started here. setResult only hands this Intent back to whoever
                    // launched the activity for a result.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("key_intent_boolean", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });

        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With a null or empty list no page was created, so there is nothing to remove.
        if (data == null || !(data.size() > 0)) return;
        if (object instanceof View) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
