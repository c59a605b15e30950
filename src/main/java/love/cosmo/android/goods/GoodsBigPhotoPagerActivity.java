/*
 * Shows the images of one goods comment full screen in a swipeable pager, starting at a given
 * page, and closes when an image is tapped. onCreate rebuilds the comment from a string extra
 * through CommonUtils.getObjFromString, hands its image list to the inner adapter and jumps to the
 * requested position. The adapter creates one zoomable PhotoDraweeView per page.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.ShowViewPager;
import love.cosmo.android.entity.GoodsComment;
import love.cosmo.android.entity.ShowSinglePhoto;
import love.cosmo.android.utils.CommonUtils;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class GoodsBigPhotoPagerActivity extends AppCompatActivity {

    /**
     * This extra carries the whole comment as a string, not its image list; onCreate turns it back
     * into a GoodsComment.
     */
    public static final String KEY_INTENT_PHOTO = "key_intent_comment";
    public static final String KEY_INTENT_POSITION = "key_intent_position";
    private List<ShowSinglePhoto> mShowSinglePhotoList;
    private int mCurrentPos = 0;
    private ShowViewPager showBigPhotoPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_big_photo_pager);
        // If this extra is absent, the list stays null, and getCount then reports 0 pages instead
        // of failing.
        if (getIntent().hasExtra(KEY_INTENT_PHOTO)) {
            String str = getIntent().getStringExtra(KEY_INTENT_PHOTO);
            GoodsComment goodsComment = (GoodsComment) CommonUtils.getObjFromString(str, GoodsComment.class);
            if(goodsComment != null){
                List<ShowSinglePhoto> urlList = goodsComment.getImgList();
                mShowSinglePhotoList = urlList;
            } else {
                // A string that yields no comment gives an empty pager.
                mShowSinglePhotoList = new ArrayList<>();
            }

        }
        // The position is only the start page and is passed to setCurrentItem below as it is.
        if (getIntent().hasExtra(KEY_INTENT_POSITION)) {
            mCurrentPos = getIntent().getIntExtra(KEY_INTENT_POSITION, 0);
        } else {
            mCurrentPos = 0;
        }
        showBigPhotoPager = (ShowViewPager) findViewById(R.id.show_big_view_pager);
        ShowBigPhotoPagerAdapter showBigPhotoPagerAdapter = new ShowBigPhotoPagerAdapter(this, mShowSinglePhotoList);
        showBigPhotoPager.setAdapter(showBigPhotoPagerAdapter);
        showBigPhotoPager.setCurrentItem(mCurrentPos);

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the closing animation for every finish, including the one started
        // by tapping a photo.
        overridePendingTransition(0, 0);
    }

    class ShowBigPhotoPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<ShowSinglePhoto> showSinglePhotoList;

        public ShowBigPhotoPagerAdapter(Context mContext, List<ShowSinglePhoto> showSinglePhotoList) {
            this.mContext =  mContext;
            this.showSinglePhotoList = showSinglePhotoList;
        }

        @Override
        public int getCount() {
            return showSinglePhotoList != null ? showSinglePhotoList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return (view == object);
        }

        /**
         * Builds each page on demand: it loads the url of the photo at that position, makes a tap
         * close the screen, and adds the view to the container before returning it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoDraweeView view = new PhotoDraweeView(mContext);
            CommonUtils.setWebPhotoDrawee(view, showSinglePhotoList.get(position).getUrl());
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
            // Only views are removed, which matches what instantiateItem returns as keys.
            if (object instanceof View) {
                View view = (View) object;
                container.removeView(view);
            }
        }
    }
}
