/*
 * Shows a list of photos full screen in a swipeable pager, starting at a given index, built from
 * either of two extras. The photo extra is a string decoded into a MoreTopicBean whose URL list is
 * used; the article-bean extra is a serialized ArticleBean.DataBean whose url entries are copied
 * into new ShowSinglePhoto objects. Each page is a zoomable PhotoDraweeView that closes the
 * activity on a single tap, and closing skips the exit animation.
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
import love.cosmo.android.community.bean.ArticleBean;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class BigPicShortArticleActivity extends BaseUIActivity {

    public static final String KEY_INTENT_PHOTO = "key_intent_photo";
    public static final String KEY_INTENT_ARTICLE_BEAN = "key_intent_articleBean";
    public static final String KEY_INTENT_POSITION = "key_intent_position";

    private ShowViewPager showBigPhotoPager;
    private List<ShowSinglePhoto> mShowSinglePhotoList;
    private int mCurrentPos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_photo_pager);
        // If neither photo extra is present the list stays null and the pager shows no pages.
        if (getIntent().hasExtra(KEY_INTENT_PHOTO)) {
            String string = getIntent().getStringExtra(KEY_INTENT_PHOTO);
            MoreTopicBean photo = (MoreTopicBean) CommonUtils.getObjFromString(string, MoreTopicBean.class);
            if (photo != null) {
                mShowSinglePhotoList = photo.getUrlList();
            } else {
                mShowSinglePhotoList = new ArrayList<>();
            }
        }

        // Checked after the photo extra, so when both are given the article bean's list replaces
        // the earlier one.
        if (getIntent().hasExtra(KEY_INTENT_ARTICLE_BEAN)) {
            ArticleBean.DataBean dataBean = (ArticleBean.DataBean) getIntent().getSerializableExtra(KEY_INTENT_ARTICLE_BEAN);
            List<ArticleBean.DataBean.UrlListBean> urlList = dataBean.urlList;
            mShowSinglePhotoList = new ArrayList<>();
            // Only each entry's url is kept; with three url entries the pager gets three pages in
            // the same order.
            for (int i = 0; i < urlList.size(); i++) {
                ShowSinglePhoto showSinglePhoto = new ShowSinglePhoto();
                showSinglePhoto.setUrl(urlList.get(i).url);
                mShowSinglePhotoList.add(showSinglePhoto);
            }
        }

        if (getIntent().hasExtra(KEY_INTENT_POSITION)) {
            // With position 2 and three photos the pager opens on the third photo; a missing extra
            // means the first.
            mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION, 0);
        } else {
            mCurrentPos = 0;
        }
        showBigPhotoPager = (ShowViewPager) findViewById(R.id.show_big_view_pager);
        ShowBigPhotoPagerAdapter showBigPhotoPagerAdapter = new ShowBigPhotoPagerAdapter(mContext, mShowSinglePhotoList);
        showBigPhotoPager.setAdapter(showBigPhotoPagerAdapter);
        // ViewPager clamps an out-of-range index to the last page.
        showBigPhotoPager.setCurrentItem(mCurrentPos);

    }


    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources turns off the closing transition.
        overridePendingTransition(0, 0);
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
            return showSinglePhotoList != null ? showSinglePhotoList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView photoDraweeView;
            // Each page gets its own new view, returned as the page key and matched by identity in
            // isViewFromObject.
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
            // Detaches the page view when the pager drops that page.
            if (object instanceof View) {
                view = (View) object;
                container.removeView(view);
            }
        }
    }
}
