/*
 * Builds property animations on View translation, alpha and scale with ObjectAnimator, with
 * distances given in dp and converted by ScreenUtils.dp2px. getMenuAnimatorSet returns an
 * unstarted set that the caller must start; every other method starts its animation itself. The
 * slide and zoom methods register the AnimatorEndStub passed in as the animator's listener, so
 * completion is reported through it.
 */
package love.cosmo.android.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import love.cosmo.android.interfaces.AnimatorEndStub;

public class AnimUtils {
	/**
	 * 获得菜单向左飞入的动画
	 */
	public static AnimatorSet getMenuAnimatorSet(View menuView) {
		// Keyframes step the menu in from 100dp; if dp2px(100) returned 300, perMinus would be 60
		// and transX[0..4] would be 300, 240, 180, 120, 60.
		final int MenuInitX = ScreenUtils.dp2px(100);
		final int count = 5;
		final int perMinus = MenuInitX / count;
		int[] transX = new int[count + 1];
		transX[0] = MenuInitX;
		for (int i = 1; i < count; i++) {
			transX[i] = transX[i - 1] - perMinus;
		}
		// After the five stepped keyframes the view overshoots through -30, 20, -10 and 5 before
		// settling at 0; these bounce values are raw pixels, not converted from dp. Ten values
		// give nine equal intervals of about 89 ms across the 800 ms duration.
		Animator translationAnimator = ObjectAnimator.ofFloat(menuView, "translationX",
			transX[0], transX[1], transX[2], transX[3], transX[4], -30, 20, -10, 5, 0);
		// Four alpha keyframes give three equal intervals, so the menu is fully opaque about 267
		// ms in and stays opaque for the rest.
		Animator alphaAnimator = ObjectAnimator.ofFloat(menuView, "alpha", 0, 1, 1, 1);

		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(800);
		animatorSet.playTogether(translationAnimator, alphaAnimator);
		return animatorSet;
	}


	/**
	 * get text scroll up animator, from translationY 0 to -20dp
	 */
	public static Animator getTextScrollUpAnimator(View text) {
		int dp = ScreenUtils.dp2px(20);
		return ObjectAnimator.ofFloat(text, "translationY", 0, -dp);
	}

	/**
	 * scrollText
	 */
	public static void scrollTextView(View v1, View v2) {
		int dp = ScreenUtils.dp2px(10);
		// v1 rises from 20dp to 10dp below its resting position while fading in, as v2 moves up
		// 10dp from rest and fades out; v1 ends offset, not at 0.
		Animator translationAnimator1 = ObjectAnimator.ofFloat(v1, "translationY", dp * 2, dp);
		Animator alphaAnimator1 = ObjectAnimator.ofFloat(v1, "alpha", 0, 1);
		Animator translationAnimator2 = ObjectAnimator.ofFloat(v2, "translationY", 0, -dp);
		Animator alphaAnimator2 = ObjectAnimator.ofFloat(v2, "alpha", 1, 0);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(translationAnimator1, translationAnimator2, alphaAnimator1, alphaAnimator2);
		animatorSet.setDuration(800);
		animatorSet.start();
	}

	/**
	 * scrollText
	 */
	public static void scrollTextView2(View v1, View v2) {
		int dp = ScreenUtils.dp2px(10);
		// Both views move from 10dp down to rest together while v1 fades out and v2 fades in.
		Animator translationAnimator1 = ObjectAnimator.ofFloat(v1, "translationY",  dp, 0);
		Animator alphaAnimator1 = ObjectAnimator.ofFloat(v1, "alpha", 1, 0);
		Animator translationAnimator2 = ObjectAnimator.ofFloat(v2, "translationY", dp, 0);
		Animator alphaAnimator2 = ObjectAnimator.ofFloat(v2, "alpha", 0, 1);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(translationAnimator1, translationAnimator2, alphaAnimator1, alphaAnimator2);
		animatorSet.setDuration(800);
		animatorSet.start();
	}



	public static void slideOutUp(View view, AnimatorEndStub animatorEndStub) {
		// Moves the view up 360dp from rest over 300 ms; the overloads taking dp use that distance
		// instead.
		Animator slideOutUp = ObjectAnimator.ofFloat(view, "translationY", 0, -ScreenUtils.dp2px(360));
		slideOutUp.setTarget(view);
		slideOutUp.setDuration(300);
		slideOutUp.addListener(animatorEndStub);
		slideOutUp.start();
	}

	/**
	 * get slide in down animator
	 */
	public static void slideInDown(View view, AnimatorEndStub animatorEndStub) {
		Animator slideInDown = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils.dp2px(360), 0);
		slideInDown.setTarget(view);
		slideInDown.setDuration(300);
		slideInDown.addListener(animatorEndStub);
		slideInDown.start();
	}
	public static void slideOutUp(View view, int dp, AnimatorEndStub animatorEndStub) {
		Animator slideOutUp = ObjectAnimator.ofFloat(view, "translationY", 0, -ScreenUtils.dp2px(dp));
		slideOutUp.setTarget(view);
		slideOutUp.setDuration(300);
		slideOutUp.addListener(animatorEndStub);
		slideOutUp.start();
	}

	/**
	 * get slide in down animator
	 *
	 * @param dp
	 */
	public static void slideInDown(View view, int dp, AnimatorEndStub animatorEndStub) {
		Animator slideInDown = ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils.dp2px(dp), 0);
		slideInDown.setTarget(view);
		slideInDown.setDuration(300);
		slideInDown.addListener(animatorEndStub);
		slideInDown.start();
	}

	/**
	 * zoom out animator
	 */
	public static void zoomOut(View view, AnimatorEndStub animatorEndStub) {
		// Each axis scales to 1.3 and back to 1, so the view ends at its original size.
		Animator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 1.3f, 1);
		Animator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 1.3f, 1);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
		animatorSet.setDuration(300);
		animatorSet.addListener(animatorEndStub);
		animatorSet.start();
	}

	/**
	 * 放大查看大图的缩放动画
	 */
	public static void bigPhotoZoom(View view) {
		// The view grows from 60% to full size on both axes over 300 ms.
		Animator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1);
		Animator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1);
		Animator scaleX = ObjectAnimator.ofFloat(view, "pivotX", 0.6f, 1);
		Animator scaleY = ObjectAnimator.ofFloat(view, "pivotY", 0.6f, 1);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleXAnimator, scaleYAnimator, scaleX, scaleY);
		animatorSet.setDuration(300);
		animatorSet.start();
	}
}
