/*
 * Shows a swipeable full-screen view of local pictures. onCreate takes the path list and start
 * position from the intent, falls back to an empty list, and hands the list to the inner pager
 * adapter. The adapter builds one zoomable drawee per page from a file address. Tapping any page
 * calls the activity's finish, which turns off the closing animation.
 */
package love.cosmo.android.show;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.ShowViewPager;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Full-screen pager over the pictures of an image picker, opened at the tapped one. The list holds
 * local file paths. Tapping a picture closes the screen without a transition.
 */
public class ShowCameraPhotoActivity extends BaseActivity {

    public static final String KEY_INTENT_URL_LIST = "key_intent_urlList";
    public static final String KEY_INTENT_POSITION = "key_intent_position";

    private ShowViewPager mViewPager;

    /**
     * Not null once onCreate has run, so the adapter's getCount can call size() directly.
     */
    private List<String> mUrlList;

    private int mCurrentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_photo_pager);

        // Without the list the pager shows no page.
        if (getIntent().hasExtra(KEY_INTENT_URL_LIST)) {
            // getStringArrayListExtra returns null when the extra holds another type, which is why
            // the null check follows.
            mUrlList = getIntent().getStringArrayListExtra(KEY_INTENT_URL_LIST);
        }
        if (mUrlList == null) {
            mUrlList = new ArrayList<>();
        }
        mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION, 0);

        mViewPager = (ShowViewPager) findViewById(R.id.show_big_view_pager);
        mViewPager.setAdapter(new CameraPhotoPagerAdapter(mContext, mUrlList));
        // ViewPager keeps an out-of-range position within the pages.
        mViewPager.setCurrentItem(mCurrentPos);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the exit transition. It is called right after
        // super.finish() so it applies to this close.
        overridePendingTransition(0, 0);
    }

    /**
     * This is a non-static inner class, so finish() in the tap listener reaches the enclosing
     * activity.
     */
    class CameraPhotoPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> mPathList;

        public CameraPhotoPagerAdapter(Context context, List<String> pathList) {
            mContext = context;
            mPathList = pathList;
        }

        @Override
        public int getCount() {
            return mPathList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh view. That view is also the key returned to the pager, which
            // is what isViewFromObject compares against.
            PhotoDraweeView photoDraweeView = new PhotoDraweeView(mContext);
            // The picker's paths are plain file paths, so the file scheme goes in front.
            CommonUtils.setWebPhotoDrawee(photoDraweeView, "file://" + mPathList.get(position));
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoDraweeView);
            return photoDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem always returns a view, so this removes the page's own view when the
            // pager lets it go.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
