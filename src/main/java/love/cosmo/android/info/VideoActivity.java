/*
 * Shows one poster's video with its text, author and actions. onCreate reads the poster id from
 * the intent and requests the poster. A success response builds a Poster, then showPoster sets up
 * the blurred backdrop and the player and starts playback, fillPosterInfo fills the text and
 * author views, and setupActions wires the header buttons. Rotation goes through an
 * OrientationUtils that stays disabled until the player is prepared and is toggled by the lock
 * button. The isPlay and isPause flags decide whether rotations reach the player, and the
 * lifecycle callbacks pause, resume and release it.
 */
package love.cosmo.android.info;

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

import butterknife.Bind;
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
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.customui.SampleControlVideo;
import love.cosmo.android.customui.VideoPlayerCallback;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.util.BlurUtils;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends AppCompatActivity {

    @Bind(R.id.detail_player)
    SampleControlVideo detailPlayer;
    @Bind(R.id.info_video_header_collect_image)
    ImageView mCollectImage;
    @Bind(R.id.info_video_header_share_image)
    View mShareView;
    @Bind(R.id.info_video_header_left_image)
    View mLeftView;
    @Bind(R.id.info_video_comment_image)
    View mCommentView;
    @Bind(R.id.info_video_comment_num_text)
    TextView mCommentNumText;
    @Bind(R.id.info_video_title_text)
    TextView mTitleText;
    @Bind(R.id.info_video_nick_text)
    TextView mNickText;
    @Bind(R.id.info_video_avatar_drawee)
    SimpleDraweeView mAvatarDrawee;
    @Bind(R.id.info_video_v_image)
    ImageView mVImage;
    @Bind(R.id.info_video_content_text)
    TextView mContentText;

    @Bind(R.id.video_back)
    ImageView mVideoBack;

    @Bind(R.id.layout)
    RelativeLayout mLayout;

    @Bind(R.id.player_back)
    ImageView mPlayerBack;

    private PosterApi posterApi;
    private String posterUuid;
    private Context context;
    private Poster poster;
    
    /**
     * Set once the player reports it is prepared and never cleared here. Together with isPause it
     * decides whether a configuration change is forwarded to the player.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so rotations that arrive while the activity is in the
     * background are not forwarded.
     */
    private boolean isPause;

    /**
     * Created only in showPoster, so it stays null until the poster has loaded; the null checks in
     * the back, destroy and player callbacks cover that window.
     */
    private OrientationUtils orientationUtils;

    /**
     * Kept in a field because Picasso holds its Target only weakly; without this reference the
     * callback could be collected before the cover arrives.
     */
    private Target coverTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        context = this;
        posterApi = new PosterApi(this);

        // Without this extra nothing is requested, and the views keep their layout defaults.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            posterUuid = getIntent().getStringExtra("key_intent_poster_uuid");
            loadPoster();
        }

    }

    private void loadPoster() {
        posterApi.requestPoster(posterUuid, new ResponseCallback() {
            @Override
            public void onResponse(int code, JSONObject json, String message) throws JSONException {
                // Only code 0 counts as success; any other code leaves the screen unfilled and
                // shows no message.
                if (code == 0) {
                    poster = new Poster(json.getJSONObject("data"));
                    showPoster();
                    fillPosterInfo();
                    setupActions();
                }
            }
        });
    }

    private void showPoster() {
        Picasso.with(this)
                .load(poster.getCover())
                .into(coverTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Blurs the decoded cover with radius 20 and uses the result as the
                        // backdrop behind the player. A failed load leaves the backdrop unchanged.
                        Bitmap blurBitmap = BlurUtils.blurBitmap(context, bitmap, 20f);
                        mVideoBack.setImageBitmap(blurBitmap);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });

        //增加封面
        ImageView imageView = new ImageView(this);
        // The thumbnail is a fixed local drawable, cropped to fill the player until playback
        // starts; the network cover only feeds the blurred backdrop.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.video_background);

        hideDefaultControls();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // Turns on caching while playing, touch gestures, auto-rotation and the fullscreen lock,
        // and sets a seek ratio of 1 and a blank title. build applies all of these to detailPlayer
        // before playback is started below.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setUrl(poster.getVideoContent().getUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setStandardVideoAllCallBack(new VideoPlayerCallback() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // From here on, onConfigurationChanged forwards rotations to the player.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Returns the screen to portrait when fullscreen is left through the
                        // player's own control.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).build(detailPlayer);

        // Styles the player's progress and volume dialogs with the app's colors and seek drawable.
        detailPlayer.setDialogProgressColor(getResources().getColor(R.color.cosmo_yellow_1), getResources().getColor(R.color.cosmo_grey_3));
        detailPlayer.setDialogProgressBar(getResources().getDrawable(R.drawable.video_seek_back));
        detailPlayer.setDialogVolumeProgressBar(getResources().getDrawable(R.drawable.video_seek_back));

        //开始播放
        detailPlayer.startPlayLogic();

        // Replaces the default fullscreen click so the activity turns landscape through
        // orientationUtils first and then opens the window fullscreen.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(VideoActivity.this, true, true);
            }
        });
        // Locking disables sensor rotation and unlocking enables it again, so a locked player
        // keeps its current orientation.
        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

    private void setupActions() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The icon starts from the loaded collect state; each successful toggle swaps between the
        // same two drawables.
        mCollectImage.setImageResource(poster.isCollect() ? R.drawable.icon_collect_2 : R.drawable.icon_collect);
        mCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.checkLogin(context, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
                        // The button stays disabled until a response arrives, which blocks a
                        // second tap while a request is pending; any response code re-enables it.
                        mCollectImage.setClickable(false);
                        // Sends 0 to uncollect when already collected and 1 otherwise. For
                        // example, an uncollected poster sends 1 and, on code 0, flips to
                        // collected and shows the filled icon.
                        posterApi.setCollect(CosmoApp.a().l().getUuid(), poster.getUuid(), poster.isCollect() ? 0 : 1, new ResponseCallback() {
                            @Override
                            public void onResponse(int code, JSONObject json, String message) throws JSONException {
                                mCollectImage.setClickable(true);
                                if (code == 0) {
                                    poster.setCollect(!poster.isCollect());
                                    if (!poster.isCollect()) {
                                        AppUtils.showToast(context, mLayout, R.string.cancel_collect_successfully);
                                        mCollectImage.setImageResource(R.drawable.icon_collect);
                                    } else {
                                        AppUtils.showToast(context, mLayout, R.string.collect_successfully);
                                        mCollectImage.setImageResource(R.drawable.icon_collect_2);
                                    }
                                } else {
                                    // On failure the flag is unchanged, so a collected poster
                                    // reports a failed cancel and an uncollected one reports a
                                    // failed collect.
                                    AppUtils.showToast(context, mLayout, poster.isCollect() ? R.string.cancel_collect_failed : R.string.collect_failed);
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
                // Of the share callbacks, only the error callback reacts; result, cancel and start
                // do nothing.
                AppUtils.share(VideoActivity.this, 1, "", poster.getTitle(), poster.getSubTitle(), poster.getCover(), poster.getShareUrl(), new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        String platform = share_media.toString();
                        // Matches the platform by its string form. For the three matched platforms
                        // it shows a toast asking the user to install that platform's client app;
                        // errors from any other platform stay silent.
                        if (platform.equals("WEIXIN") || platform.equals("WEIXIN_CIRCLE")) {
                            AppUtils.showTextToast(context, mLayout, "请安装微信客户端");
                        } else if (platform.equals("SINA")) {
                            AppUtils.showTextToast(context, mLayout, "请安装新浪微博客户端");
                        } else if (platform.equals("QQ")) {
                            AppUtils.showTextToast(context, mLayout, "请安装QQ客户端");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }
                });
                // The share is recorded as soon as the share is started, without waiting for its
                // result.
                posterApi.recordShare(posterUuid);
            }
        });
        mCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openComments(context, posterUuid);
            }
        });
        // A count of zero or less leaves the text at its layout default rather than showing 0.
        if (poster.getCommentNumber() > 0) {
            mCommentNumText.setText(String.valueOf(poster.getCommentNumber()));
        }
    }

    private void fillPosterInfo() {
        mTitleText.setText(poster.getTitle());
        mContentText.setText(poster.getVideoContent().getText());
        AppUtils.showImage(mAvatarDrawee, poster.getAuthor().getAvatar());
        AppUtils.showIdentityBadge(mVImage, poster.getAuthor().getIdentity());
        mNickText.setText(poster.getAuthor().getNickName());
        // Tapping the avatar opens the author's profile with the author object from the loaded
        // poster.
        mAvatarDrawee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openProfile(context, poster.getAuthor());
            }
        });
    }

    /**
     * Restores portrait first. If the player was in window fullscreen, backFromWindowFull leaves
     * it and the press is consumed; otherwise the activity closes normally.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before pausing the player, so a rotation during pause is ignored until
        // onResume clears it.
        isPause = true;
        detailPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        detailPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance, then the rotation listener if showPoster ever created
        // it.
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Forwarded only after playback has begun and while in the foreground; the player uses
            // orientationUtils to enter or leave fullscreen on rotation.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    /**
     * The header supplies its own back control through mLeftView, so the player's built-in title
     * and back button are hidden.
     */
    private void hideDefaultControls() {
        //隐藏视频播放的标题和返回按钮
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }
}
