/*
 * Full-screen photo pager. The photo extra is a string that becomes a CommunityListBean, and its
 * image list feeds a pager adapter with one zoomable PhotoDraweeView per image. The position extra
 * picks the first page shown. Tapping any image closes the screen, and finish turns off the exit
 * animation.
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
import love.cosmo.android.entity.CommunityListBean;
import love.cosmo.android.entity.CommunityListPicBean;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ShowBigPicActivity extends BaseUIActivity {
    public static final String KEY_INTENT_PHOTO = "key_intent_photo";
    public static final String KEY_INTENT_POSITION = "key_intent_position";
    private ShowViewPager showBigPhotoPager;
    private List<CommunityListPicBean> mShowSinglePhotoList;
    /**
     * Index of the page shown first; it is 0 when no position extra is given.
     */
    private int mCurrentPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_photo_pager);
        // Without the photo extra the list stays null, and the adapter then reports 0 pages.
        if (getIntent().hasExtra(KEY_INTENT_PHOTO)) {
            String str = getIntent().getStringExtra(KEY_INTENT_PHOTO);
            CommunityListBean photo = (CommunityListBean) CommonUtils.getObjFromString(str, CommunityListBean.class);
            // A null result from getObjFromString gives an empty pager.
            if (null!=photo) {
                List<CommunityListPicBean> urlList = photo.getImgList();
                mShowSinglePhotoList = urlList;
            }else{
                mShowSinglePhotoList = new ArrayList<>();
            }
        }
        if(getIntent().hasExtra(KEY_INTENT_POSITION)){
            mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION,0);
        }else{
            mCurrentPos = 0;
        }
        showBigPhotoPager = (ShowViewPager) findViewById(R.id.show_big_view_pager);
        ShowBigPhotoPagerAdapter showBigPhotoPagerAdapter = new ShowBigPhotoPagerAdapter(mContext, mShowSinglePhotoList);
        showBigPhotoPager.setAdapter(showBigPhotoPagerAdapter);
        // setCurrentItem comes after setAdapter so the index is applied to the new pages.
        showBigPhotoPager.setCurrentItem(mCurrentPos);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Builds pages on demand from the image list. Each page's view is also its key object, which
     * isViewFromObject compares by identity.
     */
    class ShowBigPhotoPagerAdapter extends PagerAdapter {
        private List<CommunityListPicBean> showSinglePhotoList;
        private Context mContext;

        public ShowBigPhotoPagerAdapter(Context context, List<CommunityListPicBean> list) {
            mContext = context;
            showSinglePhotoList = list;
        }

        @Override
        public int getCount() {
            return null != showSinglePhotoList ? showSinglePhotoList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Creates the page view, loads the image URL into it, adds it to container and returns it
         * as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoDraweeView photoDraweeView = new PhotoDraweeView(mContext);
            CommonUtils.setWebPhotoDrawee(photoDraweeView, showSinglePhotoList.get(position).getUrl());
            photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float v, float v1) {
                    finish();
                }
            });
            View imageView = photoDraweeView;
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view made in instantiateItem; keys that are not Views are ignored.
            if (object instanceof View) {
                View view = (View) object;
                container.removeView(view);
            }
        }

    }
}
