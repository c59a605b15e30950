package love.cosmo.android.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion from the system display metrics, so no Context is needed.
 */
public class ScreenUtils {

	private static DisplayMetrics getMetrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	/**
	 * Rounded to the nearest pixel: at density 3, 13.5dp gives 41px (40.5 rounds up).
	 */
	public static int dp2px(float dp) {
		return (int) (dp * getMetrics().density + 0.5f);
	}

	public static int dp2px(int dp) {
		return dp2px((float) dp);
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenW() {
		return getMetrics().widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenH() {
		return getMetrics().heightPixels;
	}
}
