/*
 * Full-screen swipeable viewer over a list of pictures passed in as JSON, showing details of each
 * picture's gallery. Opening the screen and each page change fetch the gallery for the current
 * picture through loadGallery, which caches by uuid. bindGallery then rewires the share, collect,
 * remark and detail controls against the shared gallery and currentPosition fields. In filter
 * mode, nearing the end of the list fetches another page and rebuilds all pager views. On exit,
 * the newly fetched pictures and the paging cursor are returned so the caller can continue from
 * there. The add-comment and remark screens report back through onActivityResult with request
 * codes 206 and 207.
 */
package love.cosmo.android.album;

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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumPagerAdapter;
import love.cosmo.android.callback.GalleryCallback;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;
import love.cosmo.android.net.AlbumApi;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity4;
import love.cosmo.android.mine.MyAddCommentActivity;
import love.cosmo.android.mine.MyFavoritePicturesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumBigActivity extends BaseActivity4 {

    /**
     * Values of the "key_intent_type" extra. Only TYPE_FILTER and TYPE_FAVORITE change behaviour
     * in this class.
     */
    public final static int TYPE_FILTER = 0x1;
    public final static int TYPE_TOPIC = 0x2;
    public final static int TYPE_FAVORITE = 0x3;
    public final static int TYPE_RECOMMEND = 0x4;
    public final static int TYPE_SEARCH = 0x5;

    private List<View> pageViews;
    private AlbumPagerAdapter pagerAdapter;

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

    private int type;
    /**
     * Number of pictures received at launch. finishWithResult uses it to return only the pictures
     * appended afterwards.
     */
    private int pictureCount;
    private int currentPosition;
    /**
     * Paging cursor for filter mode: the page number and the "base" value from the last response.
     * Both are sent with each request and returned to the caller.
     */
    private long page;
    private long lastBase;
    private long typeId;
    private long styleId;
    private long colorId;
    private String subCategory;
    private long favoriteId;
    private String favoriteName;
    private List<Picture> pictures;
    /**
     * True while a load-more request is in flight, so further page changes do not start a
     * duplicate request.
     */
    private boolean loadingMore;

    private AlbumApi albumApi;
    /**
     * Galleries keyed by picture uuid, so swiping back to a page does not fetch its gallery again.
     */
    private HashMap<String, Gallery> galleryCache;
    private Gallery gallery;
    private AlbumShowRemarkDialog remarkDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_big_album);
        ButterKnife.bind(this);

        albumApi = new AlbumApi(context);
        pageViews = new ArrayList<>();
        galleryCache = new HashMap<>();

        // Must run first: pictures and currentPosition come from the intent. If the picture list
        // extra is missing, pictures stays null and the next line fails.
        loadIntentExtras();

        loadGallery(pictures.get(currentPosition).getUuid(), new GalleryCallback() {
            // gallery详情接口
            @Override
            public void onGalleryLoaded(Gallery g) {
                gallery = g;
                bindGallery();
            }
        });

        initViews();
    }

    private void loadIntentExtras() {
        // 如果有key_intent_picture_list
        if (getIntent().hasExtra("key_intent_picture_list")) {
            String pictureListString = getIntent().getStringExtra("key_intent_picture_list");
            // Copied into an ArrayList so loadMorePictures can append to it.
            pictures = new ArrayList<>(AppUtils.jsonToList(pictureListString, Picture[].class));
            pictureCount = pictures.size();
        }
        // type的检测
        if (getIntent().hasExtra("key_intent_type"))
            type = getIntent().getIntExtra("key_intent_type", 0);

        if (getIntent().hasExtra("key_intent_position"))
            currentPosition = getIntent().getIntExtra("key_intent_position", 0);

        // The filter ids, sub-category and paging cursor are read only for filter mode, and the
        // favorite id and name only for favorite mode. Other modes leave them at 0 or null.
        if (type == TYPE_FILTER) {
            if (getIntent().hasExtra("key_intent_type_id"))
                typeId = getIntent().getLongExtra("key_intent_type_id", 0);
            if (getIntent().hasExtra("key_intent_style_id"))
                styleId = getIntent().getLongExtra("key_intent_style_id", 0);
            if (getIntent().hasExtra("key_intent_color_id"))
                colorId = getIntent().getLongExtra("key_intent_color_id", 0);
            if (getIntent().hasExtra("key_intent_sub_category"))
                subCategory = getIntent().getStringExtra("key_intent_sub_category");
            if (getIntent().hasExtra("key_intent_page"))
                page = getIntent().getLongExtra("key_intent_page", 0);
            if (getIntent().hasExtra("key_intent_base"))
                lastBase = getIntent().getLongExtra("key_intent_base", 0);
        }
        else if (type == TYPE_FAVORITE) {
            if (getIntent().hasExtra("key_intent_favorite_id"))
                favoriteId = getIntent().getLongExtra("key_intent_favorite_id", 0);
            if (getIntent().hasExtra("key_intent_favorite_name"))
                favoriteName = getIntent().getStringExtra("key_intent_favorite_name");
        }
    }

    private void initViews() {
        buildPageViews();
        setRightIcon(R.drawable.icon_note);
        // Stays disabled until a gallery is bound and found to be collected (see
        // updateCollectState).
        disableRightButton();

        pagerAdapter = new AlbumPagerAdapter(pageViews);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // currentPosition is updated before loadGallery, so loadGallery's staleness check
                // compares against the newly selected page.
                currentPosition = position;
                loadGallery(pictures.get(position).getUuid(), new GalleryCallback() {
                    @Override
                    public void onGalleryLoaded(Gallery g) {
                        gallery = g;
                        bindGallery();
                    }
                });

                // Fetches ahead when the selected page is one of the last two. For example, with
                // 20 pictures, selecting position 18 or 19 increments page and requests more.
                if (type == TYPE_FILTER && !loadingMore && position + 2 >= pictures.size()) {
                    page++;
                    loadMorePictures();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        mViewPager.setCurrentItem(currentPosition);

        setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Only filter mode returns data. It passes the advanced page and base plus the pictures
     * appended here. For example, launched with 20 pictures and 10 more loaded, subList(20, 30)
     * returns those 10.
     */
    private void finishWithResult() { // 通知AlbumFragment加载更多后面的图片
        if (type == TYPE_FILTER) {
            Intent data = new Intent(context, AlbumFragment.class);
            data.putExtra("key_intent_page", page);
            data.putExtra("key_intent_base", lastBase);
            data.putExtra("key_intent_picture_list", AppUtils.toJson(pictures.subList(pictureCount, pictures.size())));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /**
     * Re-inflates one page per picture each time it is called. Each page gets its own
     * ViewController that loads the picture image into the page's drawee.
     */
    private void buildPageViews() {
        pageViews.clear();
        for (Picture picture : pictures) {
            View pageView = inflater.inflate(R.layout.item_album_view_pager, mViewPager, false);
            ViewController vc = new ViewController(pageView);
            vc.bindPicture(picture);
            pageViews.add(pageView);
        }
    }

    // 绑定Gallery 以及点击事件
    private void bindGallery() {
        setTitleText(gallery.getCasusTitle());
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "album_share");
                AppUtils.share(AlbumBigActivity.this,
                        3, gallery.getCasusTitle(), gallery.getCasusTitle(), "",
                        pictures.get(currentPosition).getUrl(), gallery.getShareUrl(), new UMShareListener() {
                            @Override
                            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {}

                            @Override
                            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {}

                            @Override
                            public void onError(com.umeng.socialize.bean.SHARE_MEDIA shareMedia, Throwable throwable) {
                                // Maps the share target's name to a snackbar asking the user to
                                // install the matching client. Other targets show nothing.
                                switch (shareMedia.toString()) {
                                    case "WEIXIN": // 微信好友
                                    case "WEIXIN_CIRCLE": // 微信朋友圈
                                        AppUtils.showSnackbar(context, mLayout, "请安装微信客户端");
                                        break;
                                    case "SINA":
                                        AppUtils.showSnackbar(context, mLayout, "请安装新浪微博客户端");
                                        break;
                                    case "QQ":
                                        AppUtils.showSnackbar(context, mLayout, "请安装QQ客户端");
                                        break;
                                }
                            }

                            @Override
                            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA shareMedia) {}
                        });
                // Recorded as soon as sharing is started, whatever the share's outcome.
                albumApi.recordShare(gallery.getUuid());
            }
        });

        updateCollectState();
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "album_collect");
                Navigator.checkLogin(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // A gallery that is not collected opens the add-comment screen. Its result
                        // arrives as request 206, and the uncollect branch below is skipped.
                        if (!gallery.isCollect()) {
                            // 跳转MyAddComment
                            Intent intent = new Intent(context, MyAddCommentActivity.class);
                            intent.putExtra("key_intent_gallery", AppUtils.toJson(gallery));
                            startActivityForResult(intent, 206);
                            return;
                        }

                        // 如果已收藏，则取消收藏
                        AppUtils.showConfirmDialog(context, R.string.cancel_collect, R.string.cancel_collect_hint, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Per the comment above, this call uncollects the gallery. On
                                // status 0 the gallery is replaced by the server's copy and the
                                // icons are refreshed. In favorite mode, RESULT_OK tells the
                                // caller its list changed.
                                albumApi.collectGallery(gallery.getUuid(), CosmoApp.getInstance().getUser().getUuid(), 0, "", 0, new ResponseCallback() {
                                            @Override
                                            public void onResponse(int status, JSONObject jsonObject, String message) throws JSONException {
                                                if (status == 0) {
                                                    AppUtils.showSnackbar(context, mLayout, R.string.cancel_collect_successfully);
                                                    gallery = new Gallery(jsonObject.getJSONObject("data"));
                                                    updateCollectState();
                                                    if (type == AlbumBigActivity.TYPE_FAVORITE) {
                                                        setResult(RESULT_OK);
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
            }
        });

        setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button opens the remark dialog. Its click opens the comment screen
                // with the favorite id and name as request 207, then closes the dialog.
                remarkDialog = new AlbumShowRemarkDialog(context, gallery, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyAddCommentActivity.class);
                        intent.putExtra("key_intent_gallery", AppUtils.toJson(gallery));
                        intent.putExtra("key_intent_favorite_id", favoriteId);
                        intent.putExtra("key_intent_favorite_name", favoriteName);
                        startActivityForResult(intent, 207);
                        remarkDialog.dismiss();
                    }
                });
                remarkDialog.show();
            }
        });

        mDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "album_detail");
                Navigator.openPictureDetail(context, pictures.get(currentPosition).getUuid());
            }
        });
    }

    /**
     * The right (remark) button is enabled only for collected galleries, and the collect icon
     * switches between its two drawables to match.
     */
    private void updateCollectState() {
        if (gallery.isCollect()) {
            enableRightButton();
            mCollectImage.setImageResource(R.drawable.icon_album_collect_2);
        } else {
            disableRightButton();
            mCollectImage.setImageResource(R.drawable.icon_album_collect);
        }
        if (gallery.isCollect()) enableRightButton();
        else disableRightButton();
    }

    /**
     * A cached gallery is delivered immediately on the caller's thread. Otherwise the gallery is
     * fetched and always cached. The callback runs only if the uuid still belongs to the current
     * page. For example, if the user swipes from page 3 to page 4 before page 3's response
     * arrives, that gallery is cached but not bound. On a non-zero status, the detail button
     * instead shows a "deleted" snackbar.
     */
    private void loadGallery(final String uuid, final GalleryCallback c) {
        if (galleryCache.containsKey(uuid)) {
            c.onGalleryLoaded(galleryCache.get(uuid));
            return;
        }

        albumApi.getGalleryDetail(uuid, new ResponseCallback() {
            @Override
            public void onResponse(int status, JSONObject jsonObject, String message) throws JSONException {
                if (status == 0) {
                    Gallery g = new Gallery(jsonObject.getJSONObject("data"));
                    galleryCache.put(uuid, g); // uuid作为key
                    if (uuid.equals(pictures.get(currentPosition).getUuid())) {
                        c.onGalleryLoaded(g);
                    }
                } else {
                    mDetailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppUtils.showSnackbar(context, mLayout, R.string.this_data_is_deleted);
                        }
                    });
                }
            }
        });
    }

    /**
     * The flag is cleared on any response. On success the new pictures are appended, lastBase
     * advances to the response's "base", and every pager view is rebuilt before the adapter is
     * notified.
     */
    private void loadMorePictures() {
        loadingMore = true;
        albumApi.getPictures(page, lastBase, typeId, styleId, colorId, subCategory, new ResponseCallback() {
            @Override
            public void onResponse(int status, JSONObject jsonObject, String message) throws JSONException {
                loadingMore = false;
                if (status == 0) {
                    JSONArray pictureArray = jsonObject.getJSONArray("dataList");
                    // 加载更多逻辑
                    for (int i = 0; i < pictureArray.length(); i++) {
                        pictures.add(new Picture(pictureArray.getJSONObject(i)));
                    }
                    lastBase = jsonObject.getLong("base");
                    buildPageViews();
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 206 && resultCode == RESULT_OK) {
            // 如果有添加评论
            gallery = AppUtils.fromJson(data.getStringExtra("key_intent_string"), Gallery.class);
            updateCollectState();
        } else if (requestCode == 207 && resultCode == RESULT_OK) {
            // 如果添加备注
            if (data != null) {
                String str = data.getStringExtra("key_intent_string");
                gallery = AppUtils.fromJson(str, Gallery.class);
                updateCollectState();
                // The updated gallery JSON is passed on to the caller as this screen's result.
                // When no data comes back, RESULT_OK alone still signals a change.
                Intent intent = new Intent(context, MyFavoritePicturesActivity.class);
                intent.putExtra("key_intent_string", str);
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Holds the drawee of one pager page. It is bound against that page's view, not the activity.
     */
    public class ViewController {
        @Bind(R.id.item_album_pager_drawee)
        SimpleDraweeView mDrawee;

        public ViewController(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindPicture(Picture picture) {
            // A null picture leaves the page's drawee without an image.
            if (picture == null) return;
            AppUtils.loadImage(mDrawee, picture.getUrl());
        }
    }
}
