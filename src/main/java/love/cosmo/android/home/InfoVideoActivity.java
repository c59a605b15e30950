/*
 * Shows one video poster: its title, text, author, a blurred frame of the video as backdrop, and
 * header buttons for collecting, sharing, commenting and going back. onCreate binds the views and,
 * if the intent carries a poster uuid, asks WebHome for the poster details. Only a successful
 * reply creates mPoster and then runs the three init methods. All of them read mPoster, so none
 * may run before that reply arrives. Frame extraction and blurring run on a worker thread;
 * toggling the collect state and reporting a share go back through WebHome.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import love.cosmo.android.R;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.handlers.BlurBitmapUtil;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseComActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONException;
import org.json.JSONObject;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class InfoVideoActivity extends BaseComActivity {
    @Bind(R.id.info_video_avatar_drawee)
    SimpleDraweeView mAvatarDrawee;
    @Bind(R.id.info_video_header_collect_image)
    ImageView mCollectImage;
    @Bind(R.id.info_video_comment_num_text)
    TextView mCommentNumText;
    @Bind(R.id.info_video_header_share_image)
    View mShareView;
    @Bind(R.id.info_video_content_text)
    TextView mContentText;
    @Bind(R.id.info_video_header_left_image)
    View mLeftView;
    @Bind(R.id.info_video_comment_image)
    View mCommentView;
    @Bind(R.id.info_video_title_text)
    TextView mTitleText;
    @Bind(R.id.info_video_nick_text)
    TextView mNickText;
    @Bind(R.id.info_video_v_image)
    ImageView mVImage;
    @Bind(R.id.video_back)
    ImageView mVideoBack;
    @Bind(R.id.layout)
    RelativeLayout mLayout;

    /**
     * Created in onCreate and used for the detail, collect and share requests.
     */
    private WebHome mWebHome;

    /**
     * Set from the intent extra; stays null if the extra is missing, and then no request is made.
     */
    private String mPosterUuid;
    /**
     * Null until getPosterDetail returns status 0; every click handler and init method
     * dereferences it.
     */
    private Poster mPoster;

    /**
     * Receives the unblurred frame in initVideoView.
     */
    private ImageView mOverLayImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebHome = new WebHome(mContext);
        // setContentView must come before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        setContentView(R.layout.activity_info_video);
        ButterKnife.bind(this);

        mOverLayImage = new ImageView(this);

        // Without this extra the screen keeps its layout defaults and no listeners are attached.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            mPosterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
            getWebData();
        }
    }

    private void initVideoView() {
        // The same frame is used twice: blurred as the backdrop, and unblurred in the overlay
        // image. Opening the remote video to read it takes seconds, so that runs off the UI
        // thread and only the images are set back on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap thumbBitmap = getThumbBitmap(mPoster.getVideoContent().getUrl());
                // No frame could be read: the backdrop keeps its plain colour.
                if (thumbBitmap == null) return;
                // The blur runs on the worker thread too, so the UI thread only assigns finished
                // bitmaps. The 20 is passed through to BlurBitmapUtil.
                final Bitmap blurBitmap = BlurBitmapUtil.blurBitmap(InfoVideoActivity.this, thumbBitmap, 20);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views may only be touched on the UI thread, hence the runOnUiThread hop.
                        mVideoBack.setImageBitmap(blurBitmap);

                        mOverLayImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mOverLayImage.setImageBitmap(thumbBitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Attaches the four header actions and sets the collect icon and comment count from mPoster's
     * state at load time.
     */
    private void initHeader() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCollectImage.setImageResource(mPoster.isCollect() ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        // Disabling the button stops a second tap from sending another request
                        // before this one answers. It is re-enabled in the callback whatever the
                        // status. The request sends 0 to cancel when the poster is already
                        // collected, and 1 to collect.
                        mCollectImage.setClickable(false);
                        //收藏状态发生改变
                        mWebHome.updatePosterCollectState(CosmoApp.getInstance().getCurrentUser().getUuid(),
                                mPoster.getUuid(), mPoster.isCollect() ? 0 : 1, new WebResultCallBack() {
                                    @Override
                                    public void resultGot(int statusCode, JSONObject obj, String msgCode)
                                            throws JSONException {
                                        mCollectImage.setClickable(true);
                                        // On success the local flag is flipped first, and the
                                        // toast and icon are chosen from the new state. On failure
                                        // the flag is unchanged, so a collected poster means the
                                        // cancel failed.
                                        if (statusCode == 0) {
                                            mPoster.setCollect(!mPoster.isCollect());
                                            if (!mPoster.isCollect()) {
                                                CommonUtils.cosmoToast(mContext, mLayout, R.string.cancel_collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect);
                                            } else {
                                                CommonUtils.cosmoToast(mContext, mLayout, R.string.collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect_2);
                                            }
                                        } else CommonUtils.cosmoToast(mContext, mLayout, mPoster.isCollect() ? R.string.cancel_collect_failed : R.string.collect_failed);
                                    }
                                });
                    }
                });
            }
        });
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the four listed platform names get an install hint on error; other errors,
                // results, cancels and starts are ignored.
                CommonUtils.showUMShareDialog(InfoVideoActivity.this, 1, "", mPoster.getTitle(), mPoster.getSubTitle(), mPoster.getCover(), mPoster.getShareUrl(), new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        String umType = share_media.toString();
                        if (umType.equals("WEIXIN") || umType.equals("WEIXIN_CIRCLE")) {
                            CommonUtils.cosmoToast(mContext, mLayout, "请安装微信客户端");
                        } else if (umType.equals("SINA")) {
                            CommonUtils.cosmoToast(mContext, mLayout, "请安装新浪微博客户端");
                        } else if (umType.equals("QQ")) {
                            CommonUtils.cosmoToast(mContext, mLayout, "请安装QQ客户端");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }
                });
                // The share is reported to the server as soon as the dialog opens, not when a
                // platform confirms it.
                mWebHome.sharePoster(mPosterUuid);
            }
        });
        mCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToInfoCommentActivity(mContext, mPosterUuid);
            }
        });
        // A count of 0 leaves the text view with whatever the layout gives it.
        if (mPoster.getCommentNumber() > 0) {
            mCommentNumText.setText(String.valueOf(mPoster.getCommentNumber()));
        }
    }

    /**
     * Fills the title, text and author row. Tapping the avatar opens that author's home page.
     */
    private void initWebDataView() {
        mTitleText.setText(mPoster.getTitle());
        mContentText.setText(mPoster.getVideoContent().getText());
        CommonUtils.setWebDraweeImage(mAvatarDrawee, mPoster.getAuthor().getAvatar());
        //v 标签
        CommonUtils.setUserVImage(mVImage, mPoster.getAuthor().getIdentity());
        mNickText.setText(mPoster.getAuthor().getNickName());
        mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.jumpToUserHomePageActivity(mContext, mPoster.getAuthor());
            }
        });
    }

    /**
     * Run once from onCreate.
     */
    private void getWebData() {
        mWebHome.getPosterDetail(mPosterUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int statusCode, JSONObject obj, String msgCode)
                    throws JSONException {
                // Any non-zero status leaves mPoster null and the screen unfilled.
                if (statusCode == 0) {
                    // The poster is parsed from the reply's "data" object; a missing key throws
                    // JSONException, which resultGot declares.
                    mPoster = new Poster(obj.getJSONObject("data"));
                    // This only starts the worker thread and returns at once, so the text and
                    // header are filled while the frame is still loading.
                    initVideoView();
                    initWebDataView();
                    initHeader();
                }
            }
        });
    }

    /**
     * 从视频地址取第 10 秒附近的一帧（取不到则用默认帧），宽度超过 720 时缩放裁剪
     */
    private Bitmap getThumbBitmap(String path) {
        Bitmap bitmap = null;
        FFmpegMediaMetadataRetriever fmmr = new FFmpegMediaMetadataRetriever();
        try {
            fmmr.setDataSource(path);
            // A first frame is read at the default position. If it is null, the method returns
            // null without trying the 10-second seek.
            bitmap = fmmr.getFrameAtTime();
            if (bitmap != null) {
                // The seeked frame replaces the first one only when it is non-null.
                Bitmap bitmap2 = fmmr.getFrameAtTime(10000000, 2);
                if (bitmap2 != null) {
                    bitmap = bitmap2;
                }
                // Scales and centre-crops to exactly 720×400 and recycles the input. For example,
                // a 1280×720 frame becomes 720×400, while a 640×360 frame is returned unchanged.
                if (bitmap.getWidth() > 720) {
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, 720, 400,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on success and on a rejected data source alike, so the retriever is always
            // released before the bitmap, or null, is returned.
            fmmr.release();
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the share SDK can finish its callbacks after a
        // platform app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
