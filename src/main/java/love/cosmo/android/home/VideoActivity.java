/*
 * Shows one video poster. onCreate reads a poster uuid from the intent and fetches its details,
 * and a success reply fills the player, the author and text views, and the header actions from the
 * parsed Poster. Playback runs in a GSY player whose fullscreen rotation is driven by
 * OrientationUtils. That helper stays disabled until the video is prepared and is toggled by the
 * lock button. isPlay and isPause decide whether configuration changes reach the player, and the
 * lifecycle callbacks pause, resume and release it. Header buttons toggle the collect state on the
 * server, open a share dialog and open comments.
 */
package love.cosmo.android.home;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import love.cosmo.android.R;
import love.cosmo.android.customui.SampleControlVideo;
import love.cosmo.android.customui.SampleListener;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.handlers.BlurBitmapUtil;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {
    /**
     * These fields are package-private so the binder in this package can assign them in bind and
     * clear them in unbind.
     */
    SimpleDraweeView mAvatarDrawee;
    ImageView mCollectImage;
    TextView mCommentNumText;
    View mShareView;
    SampleControlVideo detailPlayer;
    TextView mContentText;
    View mLeftView;
    View mCommentView;
    TextView mTitleText;
    TextView mNickText;
    ImageView mVImage;
    ImageView mVideoBack;
    RelativeLayout mLayout;
    ImageView mPlayerBack;

    private String mPosterUuid;
    private WebHome mWebHome;
    private Poster mPoster;
    private Context mContext;
    /**
     * isPlay becomes true once the player reports it is prepared and is never reset. isPause
     * follows onPause and onResume. Together they gate onConfigurationChanged.
     */
    private boolean isPlay;
    private boolean isPause;
    private OrientationUtils orientationUtils;
    /**
     * Kept in a field because Picasso holds a Target only weakly. A target referenced only by a
     * local variable could be collected before the cover arrives, and the blur would never run.
     */
    private Target mCoverTarget;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        mContext = this;
        mWebHome = new WebHome(this);

        // Without this extra nothing is fetched and the views stay as inflated. orientationUtils
        // also stays null, which is why later callbacks test it before use.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            mPosterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
            getWebData();
        }

    }

    private void getWebData() {
        mWebHome.getPosterDetail(mPosterUuid, new WebResultCallBack() {
            @Override public void resultGot(int code, JSONObject msg, String error) throws JSONException {
                {
                    // Only a zero code builds the poster; any other code shows nothing and reports
                    // no error. All three init methods read mPoster, so they must run only after
                    // it is set. initVideoView runs first, so playback starts as soon as the reply
                    // is handled.
                    if (code == 0) {
                        mPoster = new Poster(msg.getJSONObject("data"));
                        initVideoView();
                        initWebDataView();
                        initHeader();
                        LogUtils.e("###数据###:" + mPoster.toString());
                    }
                }
            }
        });
    }

    private void initVideoView() {
        // The cover bitmap is blurred with radius 20 and set on mVideoBack as a backdrop. The
        // failure and placeholder callbacks do nothing, so a failed load leaves the backdrop as
        // inflated.
        Picasso.with(this).load(mPoster.getCover()).into(mCoverTarget = new Target() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                //模糊封面作为背景
                Bitmap resultBitmap = BlurBitmapUtil.blurBitmap(mContext, bitmap, 20);
                mVideoBack.setImageBitmap(resultBitmap);
            }

            @Override public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.video_background);

        // Hides the player's own title and back button before the options are built, so the
        // activity's header views are the only ones shown in normal mode.
        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The builder collects the URL, caching and gesture and rotation flags, then applies them
        // to detailPlayer in build. This must happen before startPlayLogic starts playback.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setUrl(mPoster.getVideoContent().getUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Rotation is enabled here rather than at creation, so turning the device
                        // before the video is prepared causes no fullscreen switch.
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Returns the rotation helper to portrait when the player leaves
                            // fullscreen, keeping the helper in step with the player.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).build(detailPlayer);

        detailPlayer.setDialogProgressColor(getResources().getColor(R.color.cosmo_yellow_1), getResources().getColor(R.color.cosmo_grey_3));
        detailPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_seek_back));
        detailPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_seek_back));
        // Playback starts right after configuration, so the video begins loading as soon as the
        // poster reply is handled.
        detailPlayer.startPlayLogic();

        //设置全屏按键功能
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // resolveByClick has the helper rotate the screen, and startWindowFullscreen then
            // moves the player into its fullscreen window.
            @Override
            public void onClick(View v) {
                //开始自动横屏
                orientationUtils.resolveByClick();
                //直接横屏
                detailPlayer.startWindowFullscreen(VideoActivity.this, true, true);
            }
        });

        //锁屏功能
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking disables the rotation helper and unlocking enables it again, so
                // rotations while locked are not acted on by the helper.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

    private void initHeader() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // The initial icon reflects the poster's collect flag at load time. icon_collect_2 marks a
        // collected poster.
        mCollectImage.setImageResource(mPoster.isCollect() ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // The toggle request runs only once the login check calls back, since it needs the
                // current user's uuid.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override public void loginCallBack() {
                        // Disabled while the request is in flight, so a double tap cannot send two
                        // toggles. It is re-enabled in the reply whatever the code.
                        mCollectImage.setClickable(false);
                        // The flag sent is the target state: 0 uncollects a collected poster, 1
                        // collects an uncollected one.
                        mWebHome.updatePosterCollectState(CosmoApp.getInstance().getCurrentUser().getUuid(),
                                mPoster.getUuid(),
                                mPoster.isCollect() ? 0 : 1,
                                new WebResultCallBack() {
                                    @Override public void resultGot(int code, JSONObject msg, String error) throws JSONException {
                                        mCollectImage.setClickable(true);
                                        if (code == 0) {
                                            // The local flag flips only on success, and the toast
                                            // and icon then follow the new value. For example, a
                                            // collected poster that succeeds becomes uncollected,
                                            // shows the cancel toast and gets the plain icon.
                                            mPoster.setCollect(!mPoster.isCollect());
                                            if (!mPoster.isCollect()) {
                                                CommonUtils.cosmoToast(mContext, mLayout, R.string.cancel_collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect);
                                            } else {
                                                CommonUtils.cosmoToast(mContext, mLayout, R.string.collect_successfully);
                                                mCollectImage.setImageResource(R.drawable.icon_collect_2);
                                            }
                                        } else {
                                            // On failure the flag is unchanged. A poster that is
                                            // still collected means a cancel attempt failed; one
                                            // still uncollected means a collect attempt failed.
                                            CommonUtils.cosmoToast(mContext, mLayout, mPoster.isCollect() ?
                                                    R.string.cancel_collect_failed : R.string.collect_failed);
                                        }
                                    }
                                });
                    }
                });

            }
        });

        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // Hands the poster's title, subtitle, cover and share URL to the share dialog. Of
                // the listener's callbacks, only onError does anything.
                CommonUtils.showUMShareDialog(VideoActivity.this,
                        1,
                        "",
                        mPoster.getTitle(),
                        mPoster.getSubTitle(),
                        mPoster.getCover(),
                        mPoster.getShareUrl(),
                        new UMShareListener() {
                            @Override public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                // Matches the platform's name. For the three checked names it
                                // toasts a request to install the matching client app; errors from
                                // other platforms stay silent.
                                String media = share_media.toString();
                                if (media.equals("WEIXIN") || media.equals("WEIXIN_CIRCLE")) {
                                    CommonUtils.cosmoToast(mContext, mLayout, "请安装微信客户端");
                                } else if (media.equals("SINA")) {
                                    CommonUtils.cosmoToast(mContext, mLayout, "请安装新浪微博客户端");
                                } else if (media.equals("QQ")) {
                                    CommonUtils.cosmoToast(mContext, mLayout, "请安装QQ客户端");
                                }
                            }

                            @Override public void onCancel(SHARE_MEDIA share_media) {

                            }
                        });
                // 通知服务器
                mWebHome.sharePoster(mPosterUuid);
            }
        });

        mCommentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppUtils.jumpToInfoCommentActivity(mContext, mPosterUuid);
            }
        });

        // A count of zero leaves the text view as inflated instead of showing 0.
        if (mPoster.getCommentNumber() > 0) {
            mCommentNumText.setText(String.valueOf(mPoster.getCommentNumber()));
        }
    }

    private void initWebDataView() {
        mTitleText.setText(mPoster.getTitle());
        mContentText.setText(mPoster.getVideoContent().getText());
        // The avatar image and the verification badge come from the author's avatar URL and
        // identity. Tapping the avatar opens that author's home page.
        CommonUtils.setWebDraweeImage(mAvatarDrawee, mPoster.getAuthor().getAvatar());
        CommonUtils.setUserVImage(mVImage, mPoster.getAuthor().getIdentity());
        mNickText.setText(mPoster.getAuthor().getNickName());

        mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AppUtils.jumpToUserHomePageActivity(mContext, mPoster.getAuthor());
            }
        });
    }

    /**
     * Back first returns the rotation helper to portrait. If the player was in window fullscreen,
     * backFromWindowFull leaves it and the activity stays open; otherwise the normal back closes
     * the activity.
     */
    @Override public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override protected void onPause() {
        super.onPause();
        // Setting isPause stops rotations that happen while the activity is in the background from
        // being forwarded to the player.
        isPause = true;
        detailPlayer.onVideoPause();
    }

    @Override protected void onResume() {
        super.onResume();
        isPause = false;
        detailPlayer.onVideoResume();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not just this one, then detaches the rotation helper's
        // listener if it was created.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) orientationUtils.releaseListener();
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }
}
