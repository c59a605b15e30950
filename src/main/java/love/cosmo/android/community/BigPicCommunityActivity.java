/*
 * Shows a community article's photos full screen in a swipeable pager, starting at a given index.
 * onCreate turns the photo extra, a string that CommonUtils decodes into a CommunityArticle, into
 * a list of ShowSinglePhoto, reads the start position and hands both to the inner adapter. Each
 * page is a zoomable PhotoDraweeView that loads its URL and closes the activity on a single tap.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.ShowViewPager;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class BigPicCommunityActivity extends BaseUIActivity {

    public static final String KEY_INTENT_PHOTO = "key_intent_photo";
    public static final String KEY_INTENT_POSITION = "key_intent_position";

    private ShowViewPager showBigPhotoPager;
    private List<ShowSinglePhoto> mShowSinglePhotoList;
    private int mCurrentPos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_photo_pager);
        // Without this extra the list stays null and the adapter reports zero pages; a string that
        // decodes to null gives an empty list instead.
        if (getIntent().hasExtra(KEY_INTENT_PHOTO)) {
            String string = getIntent().getStringExtra(KEY_INTENT_PHOTO);
            CommunityArticle photo = (CommunityArticle) CommonUtils.getObjFromString(string, CommunityArticle.class);
            if (photo != null) {
                mShowSinglePhotoList = photo.getUrlList();
            } else {
                mShowSinglePhotoList = new ArrayList<>();
            }
        }

        if (getIntent().hasExtra(KEY_INTENT_POSITION)) {
            // Falls back to 0 when the extra is missing as well as in the else branch.
            mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION, 0);
        } else {
            mCurrentPos = 0;
        }
        showBigPhotoPager = (ShowViewPager) findViewById(R.id.show_big_view_pager);
        ShowBigPhotoPagerAdapter showBigPhotoPagerAdapter = new ShowBigPhotoPagerAdapter(mContext, mShowSinglePhotoList);
        showBigPhotoPager.setAdapter(showBigPhotoPagerAdapter);
        // ViewPager clamps the index to the page range, so a position past the last photo opens
        // the last one.
        showBigPhotoPager.setCurrentItem(mCurrentPos);

    }


    @Override
    public void finish() {
        super.finish();
    }


    class ShowBigPhotoPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<ShowSinglePhoto> showSinglePhotoList;

        public ShowBigPhotoPagerAdapter(Context context, List<ShowSinglePhoto> showSinglePhotoList) {
            mContext = context;

            this.showSinglePhotoList = showSinglePhotoList;
        }

        @Override
        public int getCount() {
            // Guards the null list left when no photo extra was passed.
            return showSinglePhotoList != null ? showSinglePhotoList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView photoDraweeView;
            // A new view is built for each page; it is both the child added to the container and
            // the key object returned, which isViewFromObject compares by identity.
            photoDraweeView = new PhotoDraweeView(mContext);
            CommonUtils.setWebPhotoDrawee(photoDraweeView, showSinglePhotoList.get(position).getUrl());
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
            View view;
            // Removes the same view instantiateItem added, so pages the pager drops no longer stay
            // in the container.
            if (object instanceof View) {
                view = (View) object;
                container.removeView(view);
            }
        }
    }
}
