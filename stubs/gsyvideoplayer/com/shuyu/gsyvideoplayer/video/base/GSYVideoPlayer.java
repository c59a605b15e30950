// Stand-in for GSYVideoPlayer's base player: plays one URL in a platform VideoView, reports
// playback events to its callback, pauses and resumes with the page, and can move itself into the
// page's content area as a full-screen player and back. Playing-while-caching is not offered:
// the URL is streamed as it is.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * The library also has a buffering-start state, 3, between preparing and playing; this stub
     * has no such state, so a player here goes straight from preparing to playing when the
     * VideoView reports it is prepared.
     */
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final Set<GSYVideoPlayer> sPlayers = Collections.newSetFromMap(new WeakHashMap<GSYVideoPlayer, Boolean>());
    private static GSYVideoPlayer sFullscreenPlayer;

    protected final VideoView mVideoView;
    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCacheWithPlay;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected StandardVideoAllCallBack mStandardVideoAllCallBack;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected float mSeekRatio = 1;
    protected boolean mIfCurrentIsFullscreen;
    private int mPausePosition;
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalOrientation;
    private boolean mForcedLandscape;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A platform VideoView does the playing in this stub, whereas the library drives its own
        // shared media manager (ijkplayer by default), so formats, seeking and error codes follow
        // VideoView here.
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setStateAndUi(CURRENT_STATE_PLAYING);
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onPrepared(mUrl, mTitle, GSYVideoPlayer.this);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onAutoComplete(mUrl, mTitle, GSYVideoPlayer.this);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setStateAndUi(CURRENT_STATE_ERROR);
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onPlayError(mUrl, mTitle, GSYVideoPlayer.this);
                }
                return true;
            }
        });
        sPlayers.add(this);
    }

    /** Sets what to play: the URL, whether to cache while playing (not offered here) and the title. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title == null ? "" : title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return url != null && url.length() > 0;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio <= 0 ? 1 : seekRatio;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Starts loading and playing the URL. */
    public void startPlayLogic() {
        if (mUrl == null || mUrl.length() == 0) {
            return;
        }
        mPausePosition = 0;
        mVideoView.setVideoURI(Uri.parse(mUrl));
        mVideoView.start();
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** Starts, pauses or resumes as the play button does. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mPausePosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mPausePosition > 0) {
                mVideoView.seekTo(mPausePosition);
            }
            mVideoView.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        mVideoView.stopPlayback();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Stops every player that exists. */
    public static void releaseAllVideos() {
        for (GSYVideoPlayer p : new ArrayList<>(sPlayers)) {
            p.release();
        }
    }

    /** Subclasses show the controls for the state. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Moves this player over the whole page, optionally hiding the action bar and status bar. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the library, which builds a second player of the same class in the window content
        // and returns that new one, this stub moves this very player there and returns it, so the
        // returned player keeps the listeners and settings already set on it.
        Activity activity = scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) {
            return this;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewParent parent = getParent();
        if (content == null || !(parent instanceof ViewGroup)) {
            return this;
        }
        mNormalParent = (ViewGroup) parent;
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Turning the screen with the device is the page's OrientationUtils' work; lockLand only
        // holds full screen in landscape.
        mNormalOrientation = activity.getRequestedOrientation();
        mForcedLandscape = mLockLand;
        if (mLockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mShowFullAnimation) {
            setScaleX(0.8f);
            setScaleY(0.8f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
        mIfCurrentIsFullscreen = true;
        sFullscreenPlayer = this;
        setStateAndUi(mCurrentState);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        }
        return this;
    }

    /** Puts the player back where it was before full screen. */
    protected void clearFullscreen(Activity activity) {
        if (!mIfCurrentIsFullscreen) {
            return;
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (mNormalParent != null) {
            mNormalParent.addView(this, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalParams);
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mForcedLandscape && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(mNormalOrientation);
        }
        mForcedLandscape = false;
        mIfCurrentIsFullscreen = false;
        if (sFullscreenPlayer == this) {
            sFullscreenPlayer = null;
        }
        setStateAndUi(mCurrentState);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Leaves full screen if a player of this page is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        GSYVideoPlayer player = sFullscreenPlayer;
        if (activity == null || player == null || scanForActivity(player.getContext()) != activity) {
            return false;
        }
        player.clearFullscreen(activity);
        return true;
    }

    /** Follows a rotation: landscape enters full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, true, true);
            }
        } else {
            if (mIfCurrentIsFullscreen) {
                clearFullscreen(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }
}
