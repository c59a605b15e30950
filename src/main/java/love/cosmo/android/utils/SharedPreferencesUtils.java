/*
 * Reads and writes a praise count (long), a praise state (boolean) and a first-launch flag in one
 * private preferences file named cosmos, committing each write synchronously. The getters return
 * boxed Object values that callers must cast, and fall back to 0 or false when the key is missing
 * or the read throws, such as when the key holds a different type.
 */
package love.cosmo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static final String PRAISE = "praise";

    /**
     * 存储在SharedPreferences中
     */
    public static void putSharedPreferences(Context context, String message, long praise) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cosmos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(message, praise);
        editor.commit();
    }

    /**
     * 从SharedPreferences中读取支持的数据类型
     */
    public static Object getSharedPreferences(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cosmos", Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getLong(key, 0l);
        } catch (Exception e) {
            return 0l;
        }
    }

    /**
     * 存储在SharedPreferences中
     */
    public static void putSharedPraiseState(Context context, String key, boolean praiseState) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cosmos", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, praiseState);
        editor.commit();
    }

    /**
     * 从SharedPreferences中读取支持的数据类型
     */
    public static Object getSharedPraiseState(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cosmos", Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否是第一次打开App
     */
    public static boolean isFirstTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cosmos", Context.MODE_PRIVATE);
        // Reports true until setNotFirstTime has stored false under the virgin key.
        return sp.getBoolean("virgin", true);
    }

    /**
     * The flag is written with commit, so it is on disk before this returns; nothing in this class
     * sets it back to true.
     */
    public static void setNotFirstTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cosmos", Context.MODE_PRIVATE);
        sp.edit().putBoolean("virgin", false).commit();
    }
}
