// Stand-in for Material (rey5137)'s BottomSheetDialog: a dialog whose content sits at the bottom
// of the screen, full width, at the height asked for; it slides up when shown and down when
// dismissed, over the given durations and interpolators. A tap outside closes it when cancelable.
package com.rey.material.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    private final FrameLayout mContainer;
    private View mContentView;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private long mInDuration = 300;
    private long mOutDuration = 300;
    private Interpolator mInInterpolator = new DecelerateInterpolator();
    private Interpolator mOutInterpolator = new AccelerateInterpolator();
    private boolean mDismissing;

    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new FrameLayout(context);
        super.setContentView(mContainer);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public BottomSheetDialog contentView(View view) {
        mContentView = view;
        mContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Height of the sheet in pixels (or a LayoutParams constant). */
    public BottomSheetDialog heightParam(int height) {
        mHeight = height;
        return this;
    }

    public BottomSheetDialog inDuration(long duration) {
        mInDuration = duration;
        return this;
    }

    public BottomSheetDialog outDuration(long duration) {
        mOutDuration = duration;
        return this;
    }

    public BottomSheetDialog inInterpolator(Interpolator interpolator) {
        mInInterpolator = interpolator;
        return this;
    }

    public BottomSheetDialog outInterpolator(Interpolator interpolator) {
        mOutInterpolator = interpolator;
        return this;
    }

    public BottomSheetDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, mHeight);
        }
        mDismissing = false;
        super.show();
        if (mContentView != null) {
            mContentView.setTranslationY(mHeight > 0 ? mHeight : getContext().getResources().getDisplayMetrics().heightPixels);
            mContentView.animate().translationY(0).setDuration(mInDuration).setInterpolator(mInInterpolator).start();
        }
    }

    @Override
    public void dismiss() {
        if (mDismissing || !isShowing()) {
            return;
        }
        if (mContentView == null) {
            super.dismiss();
            return;
        }
        mDismissing = true;
        mContentView.animate().cancel();
        mContentView.animate().translationY(mContentView.getHeight() > 0 ? mContentView.getHeight() : mHeight)
                .setDuration(mOutDuration).setInterpolator(mOutInterpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mDismissing = false;
                        BottomSheetDialog.super.dismiss();
                    }
                }).start();
    }
}
