/*
 * Shows a poster's section images as full-screen zoomable pages in a swipeable pager. onCreate
 * rebuilds the Poster from a string extra, takes its section list and a start page from the
 * intent, and hands the list to the inner adapter. The adapter builds one photo view per page and
 * closes the screen when a photo is tapped, and finish drops the exit animation.
 */
package love.cosmo.android.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.PosterSection;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Displays the poster's photos full screen; swipe to move between them.
 */

public class PhotoGalleryActivity extends BaseActivity {



    /**
     * Package-visible so the binder can assign it during ButterKnife.bind; it is null before that
     * call and after unbind.
     */
    ShowViewPager galleryPhotoPager;

    /**
     * Intent extra keys: the poster arrives as a string that is parsed back into a Poster, and the
     * position arrives as an int page index.
     */
    public static final String KEY_INTENT_POSTER = "key_intent_poster";
    public static final String KEY_INTENT_POSITION = "key_intent_position";


    private List<PosterSection> mPosterSectionList;
    private PhotoGalleryAdapter mAdapter;
    private int mCurrentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_gallery);
        // Must come after setContentView, because the binder looks the pager up in the inflated
        // layout.
        ButterKnife.bind(this);


        // Without the poster extra the list stays null and the adapter reports zero pages; a
        // string that parses to null gives an empty list instead.
        if (getIntent().hasExtra(KEY_INTENT_POSTER)) {
            String str = getIntent().getStringExtra(KEY_INTENT_POSTER);
            Poster poster = (Poster) CommonUtils.getObjFromString(str, Poster.class);
            if (poster!=null) {
                mPosterSectionList = poster.getContent();
            } else {
                mPosterSectionList = new ArrayList<>();
            }
        }

        if (getIntent().hasExtra(KEY_INTENT_POSITION)) {
            mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION, 0);
        } else {
            mCurrentPos = 0;
        }

        // The adapter is attached before setCurrentItem so the pager has pages to move to.
        mAdapter = new PhotoGalleryAdapter(mPosterSectionList, mContext);
        galleryPhotoPager.setAdapter(mAdapter);
        galleryPhotoPager.setCurrentItem(mCurrentPos);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation for every close, including the tap-to-close
        // from a page.
        overridePendingTransition(0, 0);
    }

    class PhotoGalleryAdapter extends PagerAdapter {

        private Context mContext;
        private List<PosterSection> posterSectionList;

        public PhotoGalleryAdapter(List<PosterSection> posterSectionList, Context context) {
            this.posterSectionList = posterSectionList;
            mContext = context;
        }

        @Override
        public int getCount() {
            return posterSectionList!=null? posterSectionList.size(): 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view==o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView view = new PhotoDraweeView(mContext);
            CommonUtils.setWebPhotoDrawee(view, posterSectionList.get(position).getImage());
            // Tapping a photo closes the whole gallery through the activity's finish.
            view.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keys are the views added in instantiateItem, so removing the view drops that page
            // from the container.
            if (object instanceof View) {
                View view = (View)object;
                container.removeView(view);
            }
        }

    }

}
