// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the base player with its controls, built
// in code: a top bar with back button and title, a cover (thumb) shown until playback starts, a
// play/pause button, a full-screen button, a lock button in full screen (when asked for), and
// touch gestures: a sideways drag seeks, an up/down drag on the right half sets the volume, each
// shown in a small progress panel styled by the dialog settings.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.Locale;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private final FrameLayout mThumbContainer;
    private final LinearLayout mTopBar;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mStartButton;
    private final ImageView mFullscreenButton;
    private final ImageView mLockButton;
    private final LinearLayout mDialogPanel;
    private final TextView mDialogText;
    private final ProgressBar mDialogProgress;
    private LockClickListener mLockClickListener;
    private boolean mLocked;
    private int mDialogHighlightColor = Color.WHITE;
    private int mDialogNormalColor = Color.LTGRAY;
    private Drawable mDialogProgressBarDrawable;
    private Drawable mDialogVolumeProgressBarDrawable;
    private float mDownX;
    private float mDownY;
    private int mDownPosition;
    private int mDownVolume;
    private int mGesture;
    private int mSeekTarget = -1;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(8);
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopBar = new LinearLayout(context);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setPadding(pad, pad, pad, pad);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setPadding(pad, 0, 0, 0);
        mTopBar.addView(mBackButton);
        mTopBar.addView(mTitleTextView);
        addView(mTopBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(pad, pad, pad, pad);
        addView(mFullscreenButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        mLockButton = new ImageView(context);
        mLockButton.setImageResource(android.R.drawable.ic_lock_lock);
        mLockButton.setPadding(pad, pad, pad, pad);
        mLockButton.setVisibility(GONE);
        addView(mLockButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        mLockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocked = !mLocked;
                mLockButton.setAlpha(mLocked ? 1f : 0.6f);
                setStateAndUi(mCurrentState);
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLocked);
                }
            }
        });

        mDialogPanel = new LinearLayout(context);
        mDialogPanel.setOrientation(LinearLayout.VERTICAL);
        mDialogPanel.setPadding(pad, pad, pad, pad);
        mDialogPanel.setBackgroundColor(0x99000000);
        mDialogPanel.setVisibility(GONE);
        mDialogText = new TextView(context);
        mDialogText.setGravity(Gravity.CENTER);
        mDialogProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mDialogPanel.addView(mDialogText);
        mDialogPanel.addView(mDialogProgress, new LinearLayout.LayoutParams(dp(120), ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mDialogPanel, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setStateAndUi(mCurrentState);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean ok = super.setUp(url, cacheWithPlay, title);
        mTitleTextView.setText(mTitle);
        return ok;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        mThumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Colours of the gesture panel's text: while changing, and at rest. */
    public void setDialogProgressColor(int highLightColor, int normalColor) {
        mDialogHighlightColor = highLightColor;
        mDialogNormalColor = normalColor;
    }

    /** Progress drawable of the seek panel. */
    public void setDialogProgressBar(Drawable drawable) {
        mDialogProgressBarDrawable = drawable;
    }

    /** Progress drawable of the volume panel. */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        mDialogVolumeProgressBarDrawable = drawable;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mStartButton == null) {
            return;
        }
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbContainer.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        mLockButton.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        int controls = mLocked ? GONE : VISIBLE;
        mStartButton.setVisibility(controls);
        mFullscreenButton.setVisibility(controls);
        mTopBar.setVisibility(controls);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mIsTouchWiget || mLocked) {
            return super.onTouchEvent(event);
        }
        int threshold = dp(16);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownPosition = mVideoView.getCurrentPosition();
                mDownVolume = audio().getStreamVolume(AudioManager.STREAM_MUSIC);
                mGesture = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mGesture == 0) {
                    if (Math.abs(dx) > threshold && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                        mGesture = 1;
                    } else if (Math.abs(dy) > threshold && mDownX > getWidth() / 2f) {
                        mGesture = 2;
                    }
                }
                if (mGesture == 1) {
                    showSeek(dx);
                } else if (mGesture == 2) {
                    showVolume(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mGesture == 1 && mSeekTarget >= 0) {
                    mVideoView.seekTo(mSeekTarget);
                }
                mGesture = 0;
                mSeekTarget = -1;
                mDialogPanel.setVisibility(GONE);
                mDialogText.setTextColor(mDialogNormalColor);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void showSeek(float dx) {
        int duration = mVideoView.getDuration();
        if (duration <= 0) {
            return;
        }
        int delta = (int) (dx * duration / (getWidth() * mSeekRatio));
        mSeekTarget = Math.max(0, Math.min(duration, mDownPosition + delta));
        showPanel(time(mSeekTarget) + " / " + time(duration), mSeekTarget * 100 / duration, mDialogProgressBarDrawable);
    }

    private void showVolume(float dy) {
        AudioManager am = audio();
        int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = Math.max(0, Math.min(max, mDownVolume - (int) (dy * 3 * max / Math.max(1, getHeight()))));
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        showPanel("音量 " + (max == 0 ? 0 : volume * 100 / max) + "%", max == 0 ? 0 : volume * 100 / max, mDialogVolumeProgressBarDrawable);
    }

    /**
     * The library shows seek and volume in separate pop-up dialogs built from its own layouts;
     * this stub shows one panel inside the player and hides it only on finger up or cancel.
     */
    private void showPanel(String text, int percent, Drawable progressDrawable) {
        mDialogText.setText(text);
        mDialogText.setTextColor(mDialogHighlightColor);
        if (progressDrawable != null && mDialogProgress.getProgressDrawable() != progressDrawable) {
            mDialogProgress.setProgressDrawable(progressDrawable);
        }
        mDialogProgress.setProgress(percent);
        mDialogPanel.setVisibility(VISIBLE);
    }

    private static String time(int ms) {
        int s = ms / 1000;
        // Always minutes and seconds: 3,725,000 ms gives s = 3725 and "62:05", whereas the
        // library's formatter adds an hours field once a time reaches an hour, giving "1:02:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
