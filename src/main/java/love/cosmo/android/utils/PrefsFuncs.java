package love.cosmo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps four separate private preference files, "key_sp_user", "user_agent", "key_sp_system" and
 * "key_okid". A key written to one is not visible in the others.
 */
public class PrefsFuncs {
	public static final String KEY_CURRENT_USER = "key_current_user";
	public static final String KEY_OKID = "key_okid";

	public static final String KEY_UA = "user_agent";

	private static SharedPreferences getUserSP(Context context) {
		return context.getSharedPreferences("key_sp_user", Context.MODE_PRIVATE);
	}

	/**
	 * The file name is the same string as KEY_UA, but callers pass their own key to read and write
	 * inside it.
	 */
	private static SharedPreferences getUserAgent(Context context) {
		return context.getSharedPreferences(KEY_UA, Context.MODE_PRIVATE);
	}

	private static SharedPreferences getSystemSP(Context context) {
		return context.getSharedPreferences("key_sp_system", Context.MODE_PRIVATE);
	}

	private static SharedPreferences getOKIDSP(Context context) {
		return context.getSharedPreferences(KEY_OKID, Context.MODE_PRIVATE);
	}

	/**
	 * 清除 User sp 中的内容
	 */
	public static void clearUserSP(Context context) {
		SharedPreferences.Editor editor = getUserSP(context).edit();
		editor.clear();
		// apply() updates memory at once and writes to disk in the background, so a crash right
		// after may lose the change.
		editor.apply();
	}

	/**
	 * 删除 User sp 中指定内容
	 */
	public static void deleteUserSPStr(Context context, String key) {
		SharedPreferences.Editor editor = getUserSP(context).edit();
		editor.remove(key);
		editor.apply();
	}

	/**
	 * 设置 User sp 中的 String 值
	 */
	public static void setUserSPStr(Context context, String key, String value) {
		SharedPreferences.Editor editor = getUserSP(context).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * 设置 UserAgent sp 中的 String 值
	 */
	public static void setUserAgent(Context context, String key, String value) {
		SharedPreferences.Editor editor = getUserAgent(context).edit();
		editor.putString(key, value);
		editor.apply();
	}


	/**
	 * 获取 User sp 中的 String 值
	 */
	public static String getUserSPStr(Context context, String key) {
		// Missing keys differ by getter: null here, "" from getOKID, and 0 from getUserSPInt, so a
		// stored 0 cannot be told from an absent int.
		return getUserSP(context).getString(key, null);
	}

	/**
	 * 设置 User sp 中的 int 值
	 */
	public static void setUserSPInt(Context context, String key, int value) {
		SharedPreferences.Editor editor = getUserSP(context).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * 获取 UserAgent sp 中的 String 值
	 */
	public static String getUserAgent(Context context, String key) {
		return getUserAgent(context).getString(key, null);
	}


	/**
	 * 获取 User sp 中的 int 值
	 */
	public static int getUserSPInt(Context context, String key) {
		return getUserSP(context).getInt(key, 0);
	}

	/**
	 * 设置 OKID 中的 String 值
	 */
	public static void setOKID(Context context, String key, String value) {
		SharedPreferences.Editor editor = getOKIDSP(context).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * 获取 OKID 中的 String 值
	 */
	public static String getOKID(Context context, String key) {
		return getOKIDSP(context).getString(key, "");
	}
}
