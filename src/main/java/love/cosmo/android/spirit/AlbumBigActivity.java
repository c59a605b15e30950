/*
 * Shows the pictures passed in the launching intent as a swipeable full-screen pager, with a title
 * and a footer for sharing, collecting and opening details of the picture on screen. onCreate
 * reads the intent, builds one page view per picture and fetches the first picture's gallery. Each
 * page selection looks up that picture's gallery, from a cache keyed by picture uuid or from the
 * server, and refreshHeaderFooterView rebinds the footer to it. When launched from the album list,
 * nearing the end loads the next server page, and doFinish returns the pages loaded here as the
 * result.
 */
package love.cosmo.android.spirit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bratador.analysis.SjkAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.interfaces.GalleryCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.mine.MyAddCommentActivity;
import love.cosmo.android.mine.MyFavoritePicturesActivity;
import love.cosmo.android.spirit.adapter.AlbumBigPagerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumBigActivity extends BaseUIActivity {

    /**
     * Values the caller sends as key_intent_type; mType is compared against them to decide paging
     * and what result is returned.
     */
    public static final int TYPE_FROM_ALBUM_FRAGMENT = 1;

    public static final int TYPE_FROM_PICTURE_DETAIL = 2;

    public static final int TYPE_FROM_FAVORITE_PICTURES = 3;

    public static final int TYPE_FROM_ALBUM_SEARCH = 4;

    public static final int TYPE_FROM_ARTICLE_ACTIVITY = 5;

    @Bind(R.id.album_big_view_pager)
    ViewPager mViewPager;

    @Bind(R.id.picture_footer_share_image)
    View mShareView;

    @Bind(R.id.layout)
    RelativeLayout mLayout;

    @Bind(R.id.picture_footer_collect_image)
    ImageView mCollectImage;

    @Bind(R.id.picture_footer_detail_text)
    View mDetailView;

    private WebBusiness mWebBusiness;
    /**
     * Pictures shown, one pager page per entry at the same index; entries from later pages are
     * appended at the end.
     */
    private List<Picture> mPictureList;
    /**
     * Index of the page on screen; getGallery's on-screen check and every footer action read it.
     */
    private int mCurrentPos;
    private List<View> mViewList;
    /**
     * Gallery of the picture on screen; the footer listeners read it when clicked, not when they
     * are set.
     */
    private Gallery mGallery;
    private AlbumBigPagerAdapter mPagerAdapter;
    private int mType;
    private long mTypeId;
    private long mStyleId;
    private long mColorId;
    private String mSubCategory;
    /**
     * Number of the last requested page; it is raised before a request and lowered again if that
     * request fails.
     */
    private long mPage;
    /**
     * Value the server returns with each page and that is sent back with the next request;
     * doFinish hands it back to the caller together with mPage.
     */
    private long mBase;
    private long mFavoriteId;
    private String mFavoriteName;
    private AlbumShowRemarkDialog albumShowRemarkDialog;
    /**
     * Galleries that have already been fetched, keyed by picture uuid; only successful replies are
     * stored.
     */
    private HashMap<String, Gallery> mGalleryMap;
    /**
     * Count of pictures received from the intent; doFinish returns only the pictures after this
     * index.
     */
    private int mInitPictureListSize;
    /**
     * True while a next-page request is pending, so that swiping does not send a second one.
     */
    private boolean mLoadingMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_big_album);
        ButterKnife.bind(this);
        mWebBusiness = new WebBusiness(mContext);
        mViewList = new ArrayList<>();
        mGalleryMap = new HashMap<>();
        // getInitData must run before anything else reads mPictureList and mCurrentPos; the intent
        // has to carry key_intent_picture_list, or mPictureList stays null.
        getInitData();
        getGallery(mPictureList.get(mCurrentPos).getUuid(), new GalleryCallBack() {
            @Override
            public void CallBack(Gallery gallery) {
                mGallery = gallery;
                refreshHeaderFooterView();
                HashMap<String, String> eventAttMap = new HashMap<>();
                eventAttMap.put("d_inspiration_image_name", mGallery.getCasusTitle());
                eventAttMap.put("m_inspiration_image_click", "1");
                // This analytics event is sent only for the picture the screen opened on; the
                // gallery lookups made on later page swipes do not post it.
                SjkAgent.postEvent(getApplicationContext(), "inspiration_image", eventAttMap);
            }
        });
        initView();
    }

    /**
     * Each extra is read only when present, so a missing one leaves the field at its default of 0
     * or null. Filter and paging extras are read only for the album list, and favorite extras only
     * for the favorites screen.
     */
    private void getInitData() {
        if (getIntent().hasExtra("key_intent_picture_list")) {
            String pictureListStr = getIntent().getStringExtra(
                    "key_intent_picture_list");
            mPictureList = new ArrayList<>(CommonUtils.stringToArray(
                    pictureListStr, Picture[].class));
            // Recorded before any page loading, so that doFinish can split off the pictures
            // appended later.
            mInitPictureListSize = mPictureList.size();
        }
        if (getIntent().hasExtra("key_intent_type")) {
            mType = getIntent().getIntExtra("key_intent_type", 0);
        }
        if (getIntent().hasExtra("key_intent_position")) {
            mCurrentPos = getIntent().getIntExtra("key_intent_position", 0);
        }

        if (mType == TYPE_FROM_ALBUM_FRAGMENT) {
            if (getIntent().hasExtra("key_intent_type_id")) {
                mTypeId = getIntent().getLongExtra("key_intent_type_id", 0);
            }
            if (getIntent().hasExtra("key_intent_style_id")) {
                mStyleId = getIntent().getLongExtra("key_intent_style_id", 0);
            }
            if (getIntent().hasExtra("key_intent_color_id")) {
                mColorId = getIntent().getLongExtra("key_intent_color_id", 0);
            }
            if (getIntent().hasExtra("key_intent_sub_category")) {
                mSubCategory = getIntent().getStringExtra("key_intent_sub_category");
            }
            if (getIntent().hasExtra("key_intent_page")) {
                mPage = getIntent().getLongExtra("key_intent_page", 0);
            }
            if (getIntent().hasExtra("key_intent_base")) {
                mBase = getIntent().getLongExtra("key_intent_base", 0);
            }
        } else if (mType == TYPE_FROM_FAVORITE_PICTURES) {
            if (getIntent().hasExtra("key_intent_favorite_id")) {
                mFavoriteId = getIntent().getLongExtra("key_intent_favorite_id", 0);
            }
            if (getIntent().hasExtra("key_intent_favorite_name")) {
                mFavoriteName = getIntent().getStringExtra(
                        "key_intent_favorite_name");
            }
        }
    }

    private void initView() {
        // The page views are built before the adapter is created, so the adapter starts with one
        // view per picture.
        refreshPagerView();
        // The note icon is set but hidden; updateCollectView shows it only while the gallery is
        // collected.
        setMyRightImage(R.drawable.icon_note);
        hideMyRightImage();
        mPagerAdapter = new AlbumBigPagerAdapter(mViewList);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // mCurrentPos is updated before getGallery, because getGallery's check of whether
                // the reply still belongs to the picture on screen compares against it.
                mCurrentPos = position;
                getGallery(mPictureList.get(position).getUuid(), new GalleryCallBack() {
                    @Override
                    public void CallBack(Gallery gallery) {
                        mGallery = gallery;
                        refreshHeaderFooterView();
                    }
                });
                // load the next page when nearing the end of the list
                if ((mType == TYPE_FROM_ALBUM_FRAGMENT) && !mLoadingMore && (position + 2 >= mPictureList
                        .size())) {
                    // Example: with 20 pictures, selecting index 18 gives 18 + 2 >= 20, so the
                    // page after mPage is requested; while that request is pending, mLoadingMore
                    // stops index 19 from sending another.
                    mPage++;
                    getNextPageData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the picture the caller chose.
        mViewPager.setCurrentItem(mCurrentPos);
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before the activity finishes, so doFinish runs first.
        doFinish();
        super.onBackPressed();
    }

    /**
     * Only the album list gets a result. Example: 20 pictures arrived and two pages of 10 were
     * loaded, so subList(20, 40) returns the 20 new pictures along with the current page and base.
     */
    private void doFinish() {
        if (mType == TYPE_FROM_ALBUM_FRAGMENT) {
            Intent intent = new Intent(mContext, SpiritFragment.class);
            intent.putExtra("key_intent_page", mPage);
            intent.putExtra("key_intent_base", mBase);
            String pictureListStr = CommonUtils.getStringFromObj(mPictureList.subList
                    (mInitPictureListSize, mPictureList.size()));
            intent.putExtra("key_intent_picture_list", pictureListStr);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * mViewList is cleared and refilled in place, index for index with mPictureList; mViewPager is
     * passed only as the parent for layout parameters, and the false flag leaves each view
     * unattached. The ViewController instances are not kept.
     */
    private void refreshPagerView() {
        mViewList.clear();
        for (Picture picture : mPictureList) {
            View view = mInflater.inflate(R.layout.item_album_view_pager, mViewPager, false);
            ViewController viewController = new ViewController(view);
            viewController.wrapData(picture);
            mViewList.add(view);
        }
    }

    /**
     * Binds the drawee of one page view and loads the picture's URL into it; a null picture leaves
     * the drawee empty.
     */
    public class ViewController {
        @Bind(R.id.item_album_pager_drawee)
        SimpleDraweeView mDrawee;

        public ViewController(View view) {
            ButterKnife.bind(this, view);
        }

        public void wrapData(Picture picture) {
            if (picture != null) {
                CommonUtils.setWebDraweeImage(mDrawee, picture.getUrl());
            }
        }
    }

    /**
     * Requires a non-null mGallery. Setting the listeners again also replaces any toast-only
     * listeners that a failed gallery lookup installed.
     */
    private void refreshHeaderFooterView() {
        setMyTitle(mGallery.getCasusTitle());
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(mContext, "album_share");
                CommonUtils.showUMShareDialog(AlbumBigActivity.this, 3,
                        mGallery.getCasusTitle(),
                        mGallery.getCasusTitle(), "",
                        mPictureList.get(mCurrentPos).getUrl(), mGallery.getShareUrl(), new
                                UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        // Errors are told apart only by the platform's name: the
                                        // three listed platforms each get their own toast, and any
                                        // other platform shows nothing.
                                        String platformStr = platform.toString();
                                        if ((platformStr.equals("WEIXIN")) || (platformStr
                                                .equals("WEIXIN_CIRCLE"))) {
                                            CommonUtils.cosmoToast(mContext, mLayout,
                                                    "\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                                        } else if (platformStr.equals("SINA")) {
                                            CommonUtils.cosmoToast(mContext, mLayout,
                                                    "\u8bf7\u5b89\u88c5\u65b0\u6d6a\u5fae\u535a\u5ba2\u6237\u7aef");
                                        } else if (platformStr.equals("QQ")) {
                                            CommonUtils.cosmoToast(mContext, mLayout,
                                                    "\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
                                        }
                                    }

                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                    }
                                });
                // The share is reported to the server right after the dialog call, whatever the
                // listener later reports.
                mWebBusiness.sharePicture(mGallery.getUuid());
            }
        });
        updateCollectView();

        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "album_collect");
                // The collect action runs only after the login check's callback.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        // An uncollected gallery goes to the comment editor, whose result is
                        // handled in onActivityResult under REQUEST_COLLECT_GALLERY; a collected
                        // one asks for confirmation before the uncollect request is sent.
                        if (!mGallery.isCollect()) {
                            Intent intent = new Intent(mContext, MyAddCommentActivity.class);
                            intent.putExtra("key_intent_gallery", CommonUtils
                                    .getStringFromObj(mGallery));
                            startActivityForResult(intent, CosmoConstant.REQUEST_COLLECT_GALLERY);
                        } else {
                            CommonUtils.showConfirmCancelHintDialog(mContext, R.string
                                    .cancel_collect, R.string.cancel_collect_hint, new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mWebBusiness.collectPicture(mGallery.getUuid(),
                                                    CosmoApp.getInstance().getCurrentUser()
                                                            .getUuid(), 0, "", 0L, new
                                                            WebResultCallBack() {
                                                                @Override
                                                                public void
                                                                resultGot(int status, JSONObject
                                                                        dataObj, String
                                                                        message) throws
                                                                        JSONException {
                                                                    // On a zero status the gallery is rebuilt from the
                                                                    // response's data object and the icons are
                                                                    // refreshed; when opened from the favorites screen,
                                                                    // RESULT_OK is also set for it. Any other status
                                                                    // changes nothing.
                                                                    if (status == 0) {
                                                                        CommonUtils.cosmoToast
                                                                                (mContext,
                                                                                        mLayout,
                                                                                        R
                                                                                                .string.cancel_collect_successfully);
                                                                        mGallery = new Gallery
                                                                                (dataObj
                                                                                        .getJSONObject
                                                                                                ("data"));
                                                                        updateCollectView();
                                                                        if (mType ==
                                                                                TYPE_FROM_FAVORITE_PICTURES) {
                                                                            setResult(RESULT_OK);
                                                                        }
                                                                    }
                                                                }
                                                            });
                                        }
                                    });
                        }
                    }
                });
            }
        });
        setMyRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field so that the dialog's own click listener can dismiss it after
                // starting the editor.
                albumShowRemarkDialog = new AlbumShowRemarkDialog(mContext,
                        mGallery, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyAddCommentActivity.class);
                        intent.putExtra("key_intent_gallery", CommonUtils
                                .getStringFromObj(mGallery));
                        intent.putExtra("key_intent_favorite_id", mFavoriteId);
                        intent.putExtra("key_intent_favorite_name", mFavoriteName);
                        // Besides the gallery, the favorite id and name read from the intent are
                        // passed; outside the favorites screen they keep their defaults of 0 and
                        // null.
                        startActivityForResult(intent, CosmoConstant.REQUEST_MODIFY_COMMENT);
                        albumShowRemarkDialog.dismiss();
                    }
                });
                albumShowRemarkDialog.show();
            }
        });
        mDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "album_detail");
                // Opens the detail screen for the uuid of the picture on screen at the time of the
                // click.
                AppUtils.jumoToAlbumPictureDetailActivity(mContext, mPictureList.get(mCurrentPos)
                        .getUuid());
            }
        });
    }

    private void updateCollectView() {
        // A collected gallery shows the note icon and the filled collect image; otherwise the note
        // icon is hidden and the plain image is shown.
        if (mGallery.isCollect()) {
            showMyRightImage();
            mCollectImage.setImageResource(R.drawable.icon_album_collect_2);
        } else {
            hideMyRightImage();
            mCollectImage.setImageResource(R.drawable.icon_album_collect);
        }
        if (mGallery.isCollect()) {
            showMyRightImage();
        } else {
            hideMyRightImage();
        }
    }

    /**
     * A stored gallery is returned synchronously. Otherwise it is fetched, and a success is stored;
     * the callback runs only if that picture is still the one on screen. On a non-zero status the
     * callback is never called and, if that picture is still on screen, the footer buttons only
     * show a toast.
     */
    private void getGallery(final String galleryUuid, final GalleryCallBack galleryCallBack) {
        if (mGalleryMap.containsKey(galleryUuid)) {
            // On a cache hit the callback runs at once, before getGallery returns.
            galleryCallBack.CallBack(mGalleryMap.get(galleryUuid));
        } else {
            mWebBusiness.getPictureBasicInfo(mPictureList.get(mCurrentPos).getUuid(), new
                    WebResultCallBack() {
                        @Override
                        public void resultGot(int status, JSONObject dataObj, String message)
                                throws JSONException {
                            if (status == 0) {
                                Gallery gallery = new Gallery(dataObj.getJSONObject("data"));
                                mGalleryMap.put(galleryUuid, gallery);
                                // The result is cached even when the user has already swiped on,
                                // but it is handed over only if its picture is still on screen, so
                                // a slow reply cannot overwrite the header of a newer page.
                                if (galleryUuid.equals(mPictureList.get(mCurrentPos).getUuid())) {
                                    galleryCallBack.CallBack(gallery);
                                }
                            } else if (galleryUuid.equals(mPictureList.get(mCurrentPos).getUuid())) {
                                // Nothing is cached on failure, so selecting this picture again
                                // sends a new request.
                                View.OnClickListener deletedListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CommonUtils.cosmoToast(mContext, mLayout, R.string
                                                .this_data_is_deleted);
                                    }
                                };
                                mDetailView.setOnClickListener(deletedListener);
                                mShareView.setOnClickListener(deletedListener);
                                mCollectImage.setOnClickListener(deletedListener);
                                hideMyRightImage();
                            }
                        }
                    });
        }
    }

    /**
     * Appends the returned page, stores the new base, and rebuilds all page views. A non-zero
     * status leaves the list and mBase unchanged and steps mPage back, so that page is asked again.
     */
    private void getNextPageData() {
        // Set before the request and cleared first thing in the reply, whatever the status, so
        // that paging can resume after a failure.
        mLoadingMore = true;
        mWebBusiness.getPictureList(mPage, mBase, mTypeId,
                mStyleId, mColorId, mSubCategory, new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String message)
                            throws JSONException {
                        mLoadingMore = false;
                        if (status == 0) {
                            JSONArray ja = dataObj.getJSONArray("dataList");
                            // New pictures are appended after the existing ones, so the indexes of
                            // pages already shown do not change.
                            for (int i = 0; i < ja.length(); i++) {
                                mPictureList.add(new Picture(ja.getJSONObject(i)));
                            }
                            mBase = dataObj.getLong("base");
                            // Every page view is inflated again, not just the new ones, and
                            // notifyDataSetChanged then lets the pager pick up the rebuilt list.
                            refreshPagerView();
                            mPagerAdapter.notifyDataSetChanged();
                        } else {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share library so that it receives the results of share activities it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if ((requestCode == CosmoConstant.REQUEST_COLLECT_GALLERY) && (resultCode ==
                RESULT_OK)) {
            // The editor returns the updated gallery serialized as a string under
            // key_intent_string, and it replaces mGallery.
            String galleryStr = data.getStringExtra("key_intent_string");
            mGallery = (Gallery) CommonUtils.getObjFromString(galleryStr, Gallery.class);
            updateCollectView();
        } else if ((requestCode == CosmoConstant.REQUEST_MODIFY_COMMENT) && (resultCode
                == RESULT_OK)) {
            // With data, the updated gallery string is passed on to the caller in a result intent;
            // without data, only RESULT_OK is set.
            if (data != null) {
                String galleryStr = data.getStringExtra("key_intent_string");
                mGallery = (Gallery) CommonUtils.getObjFromString(galleryStr, Gallery.class);
                updateCollectView();
                Intent intent = new Intent(mContext, MyFavoritePicturesActivity.class);
                intent.putExtra("key_intent_string", galleryStr);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
        }
    }
}
