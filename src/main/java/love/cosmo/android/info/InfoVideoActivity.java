/*
 * Shows one video poster, fetched by the uuid passed in the Intent, with its text, author and a
 * blurred video frame as backdrop, plus back, collect, share and comment buttons. onCreate binds
 * the views and, only when the uuid extra exists, calls loadPoster. Its callback parses the
 * poster, then runs showBlurredBackground, bindPosterDetails and bindActions, all of which read
 * the shared poster field. Until a response with error code 0 arrives, no click listeners are set
 * and the views keep their layout contents. showBlurredBackground decodes a frame with
 * extractVideoFrame on a worker thread and posts the result back to the UI thread.
 */
package love.cosmo.android.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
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
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.util.BlurUtils;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity2;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * mContext, used throughout for PosterApi, navigation and messages, comes from BaseActivity2.
 */
public class InfoVideoActivity extends BaseActivity2 {

    @Bind(R.id.info_video_header_left_image)
    View mLeftView;

    @Bind(R.id.info_video_header_collect_image)
    ImageView mCollectImage;

    @Bind(R.id.info_video_header_share_image)
    View mShareView;

    @Bind(R.id.info_video_comment_image)
    View mCommentView;

    @Bind(R.id.info_video_comment_num_text)
    TextView mCommentNumText;

    @Bind(R.id.info_video_avatar_drawee)
    SimpleDraweeView mAvatarDrawee;

    @Bind(R.id.info_video_nick_text)
    TextView mNickText;

    @Bind(R.id.info_video_v_image)
    ImageView mVImage;

    @Bind(R.id.info_video_title_text)
    TextView mTitleText;

    @Bind(R.id.info_video_content_text)
    TextView mContentText;

    @Bind(R.id.video_back)
    ImageView mVideoBack;

    @Bind(R.id.layout)
    RelativeLayout mLayout;

    /**
     * Set once from the Intent. It is used for loading, recordShare and opening comments, while
     * the collect request sends poster.getUuid() instead.
     */
    private String posterUuid;
    /**
     * Stays null until loadPoster succeeds. showBlurredBackground, bindPosterDetails and
     * bindActions all read it, and they run only from that success path.
     */
    private Poster poster;
    private PosterApi posterApi;

    /**
     * Receives the sharp, unblurred frame in showBlurredBackground, scaled with CENTER_CROP.
     */
    private ImageView backgroundImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        posterApi = new PosterApi(mContext);
        setContentView(R.layout.activity_info_video);
        ButterKnife.bind(this);
        backgroundImage = new ImageView(this);

        // Without the uuid extra no request is made, so the screen stays unfilled and has no click
        // handlers.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            posterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
            loadPoster();
        }
    }
    /**
     * Needs poster to be loaded. The frame is read from the video URL off the UI thread, then
     * shown blurred with radius 20 back on it.
     */
    private void showBlurredBackground() {
        // The URL is read on the UI thread before the worker starts, so the worker itself never
        // touches poster.
        final String url = poster.getVideoContent().getUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The returned bitmap may be null when no frame could be read from the stream.
                final Bitmap bitmap = extractVideoFrame(url);

                final Bitmap bitmap1 = BlurUtils.blur(InfoVideoActivity.this, bitmap, 20);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mVideoBack gets the blurred copy and backgroundImage gets the original
                        // frame. Both are set inside runOnUiThread because views may only be
                        // changed on the UI thread.
                        mVideoBack.setImageBitmap(bitmap1);
                        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        backgroundImage.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Needs poster loaded. Sets the back, collect, share and comment handlers and fills in the
     * comment count.
     */
    private void bindActions() {

        /**
         * 回退到上一个页面
         */
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoVideoActivity.this.finish();
            }
        });

        // The icon follows the collect state loaded from the server: icon_collect_2 means
        // collected, icon_collect means not collected.
        mCollectImage.setImageResource(poster.isCollect() ? R.drawable.icon_collect_2
                : R.drawable.icon_collect);
        //设置收藏事件监听
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // Clicks stay disabled until the response arrives, so a second tap cannot
                        // send a duplicate request based on the same, not yet flipped, state.
                        mCollectImage.setClickable(false);
                        // The flag is 0 to remove an existing collect and 1 to add one. For
                        // example, a poster already marked collected sends 0.
                        posterApi.collectPoster(CosmoApp.getInstance().getCurrentUser().getUuid(), poster.getUuid(),
                                poster.isCollect() ? 0 : 1,
                                new ResponseCallback() {
                                    @Override
                                    public void onResponse(int errorCode, JSONObject resp, String errorMsg) throws JSONException {
                                        mCollectImage.setClickable(true);
                                        if (errorCode == 0) {
                                            // The local state is flipped only on success, and the
                                            // new value then decides both the message and the
                                            // icon.
                                            poster.setCollect(!poster.isCollect());
                                            if(!poster.isCollect()){
                                                AppUtils.showMessage(mContext, mLayout, R.string.cancel_collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect);
                                            }else {
                                                AppUtils.showMessage(mContext, mLayout, R.string.collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect_2);
                                            }
                                        } else {
                                            // On failure the state is unchanged. A poster still
                                            // marked collected means the cancel failed; otherwise
                                            // the collect failed.
                                            AppUtils.showMessage(mContext, mLayout, poster.isCollect() ? R.string.cancel_collect_failed
                                                    : R.string.collect_failed);
                                        }
                                    }
                                });
                    }
                });
            }
        });
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share flow with the poster's title, subtitle, cover and share URL. Of
                // the listener's callbacks, only onError does anything.
                AppUtils.share(InfoVideoActivity.this, 1, "",
                        poster.getTitle(),
                        poster.getSubTitle(), poster.getCover(), poster.getShareUrl(), new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA shareMedia) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA shareMedia) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                // The platform's enum name selects a prompt to install the
                                // matching client app: WEIXIN or WEIXIN_CIRCLE, SINA, or QQ. Any
                                // other platform shows no message.
                                String type = shareMedia.toString();
                                if (type.equals("WEIXIN") || type.equals("WEIXIN_CIRCLE")) {
                                    AppUtils.showMessage(mContext, mLayout, "请安装微信客户端");
                                } else if (type.equals("SINA")) {
                                    AppUtils.showMessage(mContext, mLayout, "请安装新浪微博客户端");
                                } else if (type.equals("QQ")) {
                                    AppUtils.showMessage(mContext, mLayout, "请安装QQ客户端");
                                }
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA shareMedia) {

                            }
                        });
                // The share is recorded as soon as the share flow is launched, whatever its
                // outcome.
                posterApi.recordShare(posterUuid);
            }
        });
        /**
         * 到评论详情页面
         */
        mCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openComments(mContext, posterUuid);
            }
        });
        // A count of zero leaves the text view with the value set in the layout.
        if (poster.getCommentNumber() > 0L) {
            mCommentNumText.setText(String.valueOf(poster.getCommentNumber()));
        }
    }

    private void bindPosterDetails() {
        mTitleText.setText(poster.getTitle());
        // getVideoContent() must be non-null here, as it must also be in showBlurredBackground.
        mContentText.setText(poster.getVideoContent().getText());
        //作者头像、v、昵称
        AppUtils.setAvatar(mAvatarDrawee, poster.getAuthor().getAvatar());
        AppUtils.setIdentityIcon(mVImage, poster.getAuthor().getIdentity());
        mNickText.setText(poster.getAuthor().getNickName());

        /**
         * 跳到个人中心
         */
        mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile of the author object taken from the loaded poster.
                Navigator.openUserProfile(mContext, poster.getAuthor());
            }
        });
    }

    private void loadPoster() {
        posterApi.loadPoster(posterUuid, new ResponseCallback() {
            @Override
            public void onResponse(int errorCode, JSONObject resp, String errorMsg) throws JSONException {
                // A non-zero code is dropped without any message, leaving the screen unfilled.
                if (errorCode == 0) {
                    poster = new Poster(resp.getJSONObject("data"));
                    // The worker thread starts first, so details and actions are bound on the UI
                    // thread while the frame is still decoding.
                    showBlurredBackground();
                    bindPosterDetails();
                    bindActions();
                }
            }
        });
    }



    /**
     * 得到网络视频的一帧图片，优先取第10秒附近的关键帧，取不到时用第一帧
     *
     * @param url
     * @return Bitmap
     */
    private Bitmap extractVideoFrame(String url) {
        // The FFmpeg-based retriever reads the video directly from the URL. It is released in the
        // finally block on every path.
        FFmpegMediaMetadataRetriever media = new FFmpegMediaMetadataRetriever();
        Bitmap original = null;
        try {
            media.setDataSource(url);
            // getFrameAtTime() without a time gives the fallback frame. If even that is null,
            // nothing further is tried and null is returned.
            original = media.getFrameAtTime();
            if (original == null) return original;
            // The time is in microseconds: 1000 * 10000 = 10,000,000 µs, which is 10 s, and
            // OPTION_CLOSEST_SYNC takes the nearest key frame. If this returns null, the fallback
            // frame is kept.
            Bitmap frame = media.getFrameAtTime(1000 * 10000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame != null) {
                original = frame;
            }
            int width = 720;
            // Only frames wider than 720 px are reduced. A 1280×720 frame, for example, becomes a
            // 720×400 center crop, and the input bitmap is recycled; narrower frames are returned
            // unchanged.
            if (original.getWidth() > width) {
                int twidth = 720;
                int theight = 400;
                original = ThumbnailUtils.extractThumbnail(original, twidth, theight,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException, as setDataSource can throw for a bad URL, is caught
            // here. The frame read so far, possibly null, is then returned.
            e.printStackTrace();
        } finally {
            media.release();
        }
        return original;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the Umeng share SDK complete its callbacks for
        // shares that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
