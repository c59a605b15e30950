/*
 * Full-screen, swipeable viewer for the images of one Photo, which arrives as a serialized string
 * extra; the pager opens at an index taken from another extra. A Photo with an empty URL list is
 * shown as a single page built from its own URL, thumbnail and size. Each page is a zoomable
 * PhotoDraweeView, and tapping it closes the activity with no exit animation.
 */
package love.cosmo.android.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ShowBigPhotoPagerActivity extends BaseUIActivity {

    public final static String KEY_INTENT_POSITION = "key_intent_position";
    public final static String KEY_INTENT_PHOTO = "key_intent_photo";

    private ShowViewPager showBigPhotoPager;

    /**
     * Index of the first page to show; 0 when the position extra is absent.
     */
    private int mCurrentPos = 0;

    /**
     * Stays null when the photo extra is absent; the adapter then reports zero pages.
     */
    private List<ShowSinglePhoto> mShowSinglePhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_photo_pager);

        if(getIntent().hasExtra(KEY_INTENT_PHOTO)){
            String str = getIntent().getStringExtra(KEY_INTENT_PHOTO);
            // A string that does not parse to a Photo yields an empty list, so the pager shows
            // nothing.
            Photo photo = (Photo) CommonUtils.getObjFromString(str, Photo.class);
            if(photo != null){
                List<ShowSinglePhoto> urlList = photo.getUrlList();
                // Makes a single-image Photo display the same way as a multi-image one.
                if(urlList.size() == 0){
                    ShowSinglePhoto showSinglePhoto = new ShowSinglePhoto();
                    showSinglePhoto.setUrl(photo.getUrl());
                    showSinglePhoto.setUrlThumb(photo.getUrlThumb());
                    showSinglePhoto.setWidth(photo.getWidth());
                    showSinglePhoto.setHeight(photo.getHeight());
                    urlList.add(showSinglePhoto);
                }
                mShowSinglePhotoList = urlList;
            } else {
                mShowSinglePhotoList = new ArrayList<>();
            }
        }

        if(getIntent().hasExtra(KEY_INTENT_POSITION)){
            mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION, 0);
        } else {
            mCurrentPos = 0;
        }

        showBigPhotoPager = (ShowViewPager) findViewById(R.id.show_big_view_pager);
        ShowBigPhotoPagerAdapter showBigPhotoPagerAdapter = new ShowBigPhotoPagerAdapter(mContext, mShowSinglePhotoList);
        showBigPhotoPager.setAdapter(showBigPhotoPagerAdapter);
        // ViewPager clamps an out-of-range position to the available pages.
        showBigPhotoPager.setCurrentItem(mCurrentPos);
    }

    class ShowBigPhotoPagerAdapter extends PagerAdapter{
        private Context mContext;
        private List<ShowSinglePhoto> showSinglePhotoList;

        public ShowBigPhotoPagerAdapter(Context context, List<ShowSinglePhoto> showSinglePhotoList) {
            this.mContext = context;
            this.showSinglePhotoList = showSinglePhotoList;
        }

        @Override
        public int getCount() {
            // Treats a null list as zero pages.
            return showSinglePhotoList != null ? showSinglePhotoList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the pager matches pages by
            // identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;

            PhotoDraweeView mPhotoDraweeView = new PhotoDraweeView(mContext);
            // Loads only the full-size URL; the thumbnail is not used here.
            CommonUtils.setWebPhotoDrawee(mPhotoDraweeView, showSinglePhotoList.get(position).getUrl());
            mPhotoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });

            view = mPhotoDraweeView;

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added when the pager drops that page.
            if(object instanceof View){
                View view = (View)object;
                container.removeView(view);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit transition, so the viewer closes at once.
        overridePendingTransition(0, 0);
    }
}
