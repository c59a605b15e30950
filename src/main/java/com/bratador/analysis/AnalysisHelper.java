/*
 * Persists and reads analytics state through the PrefStore singleton: the user profile and custom
 * attributes as JSON strings, current and referring page names with start times, page-loading
 * timings, the session id and visit type, and first-run dates and user agent. initAppState does
 * first-launch work once, keyed on an empty SYSTEM_START_TIME, and then clears the page-tracking
 * keys. getSessionId relies on needCreateNewSession, which compares the time since the last saved
 * session timestamp with SESSION_CONTINUE_MILLIS and restamps it on every call. getDeviceId keeps
 * one random id mirrored between a file in app-private storage and one on external storage. The
 * remaining methods check the network, hash strings, build query strings and parse server replies.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bratador.analysis.PrefStore.PrefKey;
import com.bratador.analysis.SjkAgent.PostMode;

public class AnalysisHelper {

    private static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Rebuilds a UserBean from the JSON written by saveUserInfo, using the same short keys.
     * getString throws on the first missing key, so fields before that key keep their parsed
     * values and the rest stay at the bean's defaults, with the exception only printed. An empty
     * stored string returns a bean that has not been filled at all.
     */
    public static UserBean loadUserInfo() {
        UserBean bean = new UserBean();

        String jsonString = PrefStore.getInstance().getString(PrefKey.USER_INFO_JSON);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject attrObj = new JSONObject(jsonString);

                bean.setUserId(attrObj.getString("ap"));
                bean.setUserRegisterChannel(attrObj.getString("aq"));
                bean.setUserSex(attrObj.getString("ar"));
                bean.setUserAge(attrObj.getString("as"));
                bean.setUserType(attrObj.getString("at"));
                bean.setUserLevel(attrObj.getString("au"));
                bean.setUserProvince(attrObj.getString("av"));
                bean.setUserCity(attrObj.getString("aw"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * Wraps readFileContent so that an IOException is logged and turns into a null result;
     * getDeviceId returns that value as the id when the external file cannot be read.
     */
    private static String readFile(File file) {
        try {
            return readFileContent(file);
        } catch (IOException e) {
            Logger.logException(AnalysisHelper.class, e);
            return null;
        }
    }

    /**
     * On first use the file gets a fresh 32-character hex id from randomUuid, which is also
     * returned; later calls return the file's content. Any IOException is logged and yields an
     * empty string.
     */
    private static String readOrCreateId(File file, String pkgName) {
        try {
            if (!file.exists()) {
                String uuid = randomUuid();
                writeFile(file, uuid);
                return uuid;
            } else {
                return readFileContent(file);
            }
        } catch (IOException e) {
            Logger.logException(AnalysisHelper.class, e);
            return "";
        }
    }

    /**
     * Each entry becomes "&key=value", so a non-empty result always starts with '&' and can be
     * appended after existing parameters. Keys are never encoded; values go through
     * StringEncoder.encode only when isEncoding is true. Pair order follows HashMap iteration
     * order. A null or empty map gives an empty builder. Example: {a=1} without encoding gives
     * "&a=1".
     */
    public static StringBuilder buildQueryString(HashMap<String, String> columnMap, boolean isEncoding) {
        StringBuilder queryString = new StringBuilder();
        if (isEncoding) {
            if (null != columnMap && !columnMap.isEmpty()) {
                for (HashMap.Entry<String, String> entry : columnMap.entrySet()) {
                    queryString.append("&").append(entry.getKey()).append("=").append(StringEncoder.encode(entry.getValue()));
                }
            }
        } else {
            if (null != columnMap && !columnMap.isEmpty()) {
                for (HashMap.Entry<String, String> entry : columnMap.entrySet()) {
                    queryString.append("&").append(entry.getKey()).append("=").append(entry.getValue());
                }
            }
        }
        return queryString;
    }

    /**
     * The stored value is the point from which needCreateNewSession measures the next idle gap.
     */
    public static void saveSessionTime(long timeMillis) {
        Logger.logDebug(AnalysisHelper.class, "saveSessionTime = " + timeMillis);
        PrefStore.getInstance().put(PrefKey.SESSION_SAVE_TIME, timeMillis);
    }

    /**
     * SYSTEM_BOOT_TIME is rewritten with today's date on every call, while SYSTEM_START_TIME works
     * as a first-run flag. Only while it is still empty are the start date and user agent saved,
     * activation called and the "activateapp" event sent. Each step has its own try, so a failure
     * in one does not stop the later ones.
     */
    static void initAppState(Context context) {
        try {
            PrefStore.getInstance().put(PrefKey.SYSTEM_BOOT_TIME, formatDate(System.currentTimeMillis()));

            String systemStartTime = PrefStore.getInstance().getString(PrefKey.SYSTEM_START_TIME);
            Logger.logDebug(AnalysisHelper.class, "setSystemStartTime start = " + systemStartTime);

            if (TextUtils.isEmpty(systemStartTime)) {
                try {
                    PrefStore.getInstance().put(PrefKey.SYSTEM_START_TIME, formatDate(System.currentTimeMillis()));
                    PrefStore.getInstance().put(PrefKey.APP_USER_AGENT, buildUserAgent(context));

                    boolean isStartTimeEmpty = TextUtils.isEmpty(systemStartTime);
                    Logger.logDebug(AnalysisHelper.class, "setSystemStartTime start = " + isStartTimeEmpty);

                } catch (Exception e) {
                    Logger.logException(AnalysisHelper.class, e);
                }

                try {
                    // 激活
                    SjkAgent.activate();
                } catch (Exception e) {
                    Logger.logException(AnalysisHelper.class, e);
                }

                try {
                    // 首次运行
                    SjkAgent.onEvent(context, "activateapp");
                } catch (Exception e) {
                    Logger.logException(AnalysisHelper.class, e);
                }

            }

        } catch (Exception e) {
            Logger.logErrorDetail(AnalysisHelper.class, "setSystemStartTime err = ", e);
        }

        // After first-run handling, the package name is stored and the refer and current page keys
        // are reset, so page tracking starts fresh on every launch.
        saveAppPackageName(context);

        PrefStore.getInstance().put(PrefKey.REFER_PAGE, "");
        PrefStore.getInstance().put(PrefKey.CURRENT_FRAGMENT_PAGE, "");
        PrefStore.getInstance().put(PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME, 0L);
        PrefStore.getInstance().put(PrefKey.CURRENT_ACTIVITY_PAGE, "");
        PrefStore.getInstance().put(PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME, 0L);
    }

    /**
     * Serializes the bean under the same short keys that loadUserInfo reads. JSONObject.put
     * removes a key whose value is null, so a null field here makes loadUserInfo stop at that key
     * on the next load.
     */
    public static void saveUserInfo(UserBean bean) {

        JSONObject attrObj = new JSONObject();

        try {
            attrObj.put("ap", bean.getUserId());
            attrObj.put("aq", bean.getUserRegisterChannel());
            attrObj.put("ar", bean.getUserSex());
            attrObj.put("as", bean.getUserAge());
            attrObj.put("at", bean.getUserType());
            attrObj.put("au", bean.getUserLevel());
            attrObj.put("av", bean.getUserProvince());
            attrObj.put("aw", bean.getUserCity());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PrefStore.getInstance().put(PrefKey.USER_INFO_JSON, attrObj.toString());
    }

    /**
     * The previous fragment name must be copied to REFER_PAGE before CURRENT_FRAGMENT_PAGE is
     * overwritten; swapping these puts would make the refer page equal the new page.
     */
    static void updateFragmentPage(String fragmentName) {
        PrefStore.getInstance().put(PrefKey.REFER_PAGE, getCurrentFragmentPage());
        PrefStore.getInstance().put(PrefKey.CURRENT_FRAGMENT_PAGE, fragmentName);
        PrefStore.getInstance().put(PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME, System.currentTimeMillis());
    }

    /**
     * A null callback is logged as a server connection failure; otherwise the outcome or the
     * status code is logged, under SjkAgent's tag.
     */
    public static void logPostResult(String event, ReportCallback callback) {
        if (callback != null) {
            if (callback.isSuccess()) {
                Logger.logInfo(SjkAgent.class, "post " + event + " 事件成功！");
            } else {
                int status = callback.getStatus();
                Logger.logInfo(SjkAgent.class, "post " + event + " 事件失败！status = " + status);
            }
        } else {
            Logger.logInfo(SjkAgent.class, "post " + event + " 事件失败！服务器连接异常！");
        }
    }

    /**
     * Merges one key into the stored attribute map, replacing any earlier value for that key, then
     * writes the whole map back as one JSON object string.
     */
    public static void saveAttribute(String key, String value) {
        HashMap<String, String> attributes = getAttributeMap();
        if (attributes == null) {
            attributes = new HashMap<String, String>();
        }
        attributes.put(key, value);

        JSONObject attrObj = new JSONObject();

        for (HashMap.Entry<String, String> entry : attributes.entrySet()) {
            try {
                attrObj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.logDebug(AnalysisHelper.class, attrObj.toString());
        PrefStore.getInstance().put(PrefKey.ATTRIBUTE_INFO_MAP, attrObj.toString());
    }

    /**
     * Same merge as saveAttribute for a whole map; keys already stored and present in attrs take
     * the new values, and a null attrs throws from putAll.
     */
    public static void saveAttributes(HashMap<String, String> attrs) {
        HashMap<String, String> attributes = getAttributeMap();
        if (attributes == null) {
            attributes = new HashMap<String, String>();
        }
        attributes.putAll(attrs);

        JSONObject attrObj = new JSONObject();

        for (HashMap.Entry<String, String> entry : attributes.entrySet()) {
            try {
                attrObj.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.logDebug(AnalysisHelper.class, attrObj.toString());
        PrefStore.getInstance().put(PrefKey.ATTRIBUTE_INFO_MAP, attrObj.toString());
    }

    /**
     * Asks the PackageManager whether this app's own package holds the permission. A null context
     * returns false after logging; a null permission string throws.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;

        if (context == null || permission.equals("") || permission.equals("")) {
            Logger.logError(AnalysisHelper.class, "Incorrect parameters");
            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * Renders only the day as "yyyy-MM-dd" in the device's default time zone, for example 0 gives
     * "1970-01-01" under UTC. Each call builds its own SimpleDateFormat, so no formatter instance
     * is shared between threads.
     */
    static String formatDate(long timeStamp) {
        try {

            Date date = new Date(timeStamp);

            String pattern = "yyyy-MM-dd";

            DateFormat format = new SimpleDateFormat(pattern, Locale.US);

            return format.format(date);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null when the system reports no external cache directory, so callers must handle a
     * null path.
     */
    public static String getExternalCachePath(Context context) {
        File file = context.getExternalCacheDir();
        String filePath = file != null ? file.getAbsolutePath() : null;
        Logger.logDebug(AnalysisHelper.class, "filePath = " + filePath);

        return filePath;
    }

    // 根据File 读取
    private static String readFileContent(File file) throws IOException {
        // Sizes the buffer from the file length and reads it completely, then decodes the bytes
        // with the platform default charset.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) randomAccessFile.length()];
        randomAccessFile.readFully(bytes);
        randomAccessFile.close();
        return new String(bytes);
    }

    /**
     * Returns the MD5 digest of the string's default-charset bytes as 32 lowercase hex characters,
     * or an empty string if anything throws.
     */
    public static String md5(String str) {
        try {

            // 生成一个MD5加密计算摘要
            MessageDigest mDigest = MessageDigest.getInstance("MD5");

            // 计算md5函数
            mDigest.update(str.getBytes());

            // 一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
            byte[] hash = mDigest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aHash : hash) {
                // Masking with 0xFF turns the signed byte into 0..255, and the zero pad keeps two
                // digits per byte: a byte of 0x0A gives b = 10, toHexString gives "a", and "0a" is
                // appended.
                int b = aHash & 0xFF;
                if (b < 0x10) hex.append("0");
                hex.append(Integer.toHexString(b));
            }

            return hex.toString();
        } catch (Exception e) {
            Logger.logException(AnalysisHelper.class, e);
            return "";
        }
    }

    /**
     * Stores now minus the time saved by startPageLoading, so startPageLoading must be called
     * first for the duration to mean anything.
     */
    static void endPageLoading() {
        long loadingStartTime = PrefStore.getInstance().getLong(PrefKey.PAGE_LOADING_START_TIME);
        long millisEnd = System.currentTimeMillis();
        long loadingTime = millisEnd - loadingStartTime;
        PrefStore.getInstance().put(PrefKey.PAGE_LOADING_TIME, loadingTime);
    }

    /**
     * Creates the file if needed and replaces its content with the string's default-charset bytes;
     * the stream is closed in finally even when the write throws.
     */
    private static void writeFile(File file, String content) throws IOException {
        file.createNewFile();
        FileOutputStream outs = new FileOutputStream(file);
        try {
            outs.write(content.getBytes());
        } finally {
            outs.close();
        }
    }

    /**
     * Mirrors logPostResult for fetch requests: a null callback counts as a connection failure,
     * otherwise success or the status code is logged.
     */
    public static void logGetResult(String event, ReportCallback callback) {
        if (callback != null) {
            if (callback.isSuccess()) {
                Logger.logInfo(SjkAgent.class, "get " + event + " 信息成功！");
            } else {
                int status = callback.getStatus();
                Logger.logInfo(SjkAgent.class, "get " + event + " 信息失败！status = " + status);
            }
        } else {
            Logger.logInfo(SjkAgent.class, "get " + event + " 信息失败！服务器连接异常！");
        }

    }

    /**
     * Policy 0 selects posting at start-up, 1 immediate posting and 2 interval posting; any other
     * value leaves the mode untouched. The return value is whatever SjkConstants.postMode holds
     * after the switch.
     */
    public static PostMode reportByPolicy(Context context) {
        int policy = getReportPolicy();
        switch (policy) {
            case 0:
                // 上报策略 0：启动时上报
                SjkAgent.setPostMode(context, PostMode.POST_ONSTART);
                break;
            case 1:
                // 上报策略 1：实时上报
                SjkAgent.setPostMode(context, PostMode.POST_NOW);
                break;
            case 2:
                // 上报策略 2：按间隔时间上报
                SjkAgent.setPostMode(context, PostMode.POST_INTERVAL);
                break;
        }

        return SjkConstants.postMode;
    }

    /**
     * Keeps the first 16 hex characters of md5. If md5 failed and returned an empty string,
     * substring throws, which is caught here and also yields an empty string.
     */
    public static String shortMd5(String str) {
        try {
            String fullMd5 = md5(str);
            return fullMd5.substring(0, 16);
        } catch (Exception e) {
            Logger.logException(AnalysisHelper.class, e);
            return "";
        }
    }

    /**
     * Records the start point that endPageLoading later subtracts from the current time.
     */
    static void startPageLoading() {
        long millis = System.currentTimeMillis();
        PrefStore.getInstance().put(PrefKey.PAGE_LOADING_START_TIME, millis);
    }

    static long getPageLoadingTime() {
        return PrefStore.getInstance().getLong(PrefKey.PAGE_LOADING_TIME);
    }

    /**
     * Empty input returns a ServerResult with nothing set. Invalid JSON falls back to an empty
     * object, so each lookup below fails and is logged on its own. Status, msg and data are read
     * independently, so a missing key leaves only that field unset. getString converts non-string
     * values, so {"status":200} stores "200".
     */
    public static ServerResult parseResult(String jsonStr) {
        ServerResult result = new ServerResult();
        if (TextUtils.isEmpty(jsonStr)) {
            return result;
        }

        JSONObject obj;
        try {
            obj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            obj = new JSONObject();
            String msg = e.toString();
            Logger.logError(ResultParser.class, "JSON parse result_obj error = " + msg);
        }

        try {
            String status = obj.getString("status");
            result.setStatus(status);
        } catch (JSONException e) {
            String msg = e.toString();
            Logger.logError(ResultParser.class, "JSON parse result_obj - status error = " + msg);
        }

        try {
            String msg = obj.getString("msg");
            result.setMsg(msg);

        } catch (JSONException e) {
            String msg = e.toString();
            Logger.logError(ResultParser.class, "JSON parse result_obj - data msg = " + msg);
        }

        try {
            String data = obj.getString("data");
            result.setData(data);
        } catch (JSONException e) {
            String msg = e.toString();
            Logger.logError(ResultParser.class, "JSON parse result_obj - data error = " + msg);
        }

        String status = result.getStatus();
        String msg = result.getMsg();
        String data = result.getData();
        Logger.logDebug(ResultParser.class, "result_status = " + status + "   result_msg = " + msg + "   result_data = " + data);
        return result;
    }

    /**
     * True only when the app holds INTERNET permission and the ConnectivityManager reports an
     * active network that is available; a null context or missing manager yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;

        if (context == null) {
            Logger.logError(AnalysisHelper.class, "isNetworkAvailable  context is null");
            return false;
        }

        //判断是否有联网权限
        if (!hasPermission(context, "android.permission.INTERNET")) {
            Logger.logError(AnalysisHelper.class, "android.permission.INTERNET permission should be added into AndroidManifest.xml");
            return false;
        }

        //判断是否有网络连接
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if ((activeNetwork != null) && activeNetwork.isAvailable()) {
                result = true;
            } else {
                // Network is not available
                result = false;
                Logger.logDebug(AnalysisHelper.class, "Network is not available");
            }
        } else {
            return false;
        }
        return result;

    }

    /**
     * Returns the name saved by saveAppPackageName during initAppState.
     */
    static String getAppPackageName() {
        String packageName = PrefStore.getInstance().getString(PrefKey.APP_PACKAGE_NAME);
        TextUtils.isEmpty(packageName);
        return packageName;
    }

    static void saveAppPackageName(Context context) {
        PrefStore.getInstance().put(PrefKey.APP_PACKAGE_NAME, context.getPackageName());
    }


    /**
     * Turns a missing stored value into an empty string, so updateActivityPage can store it
     * straight into REFER_PAGE.
     */
    public static String getCurrentActivityPage() {
        String current_page = PrefStore.getInstance().getString(PrefKey.CURRENT_ACTIVITY_PAGE);
        if (TextUtils.isEmpty(current_page))
            return "";
        return current_page;
    }

    /**
     * Same ordering rule as updateFragmentPage: the old activity name becomes the refer page
     * before the new name from getActivityName and its start time are written.
     */
    static void updateActivityPage(Context context) {
        PrefStore.getInstance().put(PrefKey.REFER_PAGE, getCurrentActivityPage());
        PrefStore.getInstance().put(PrefKey.CURRENT_ACTIVITY_PAGE, getActivityName(context));
        PrefStore.getInstance().put(PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME, System.currentTimeMillis());
    }

    public static String getCurrentFragmentPage() {
        String current_page = PrefStore.getInstance().getString(PrefKey.CURRENT_FRAGMENT_PAGE);
        if (TextUtils.isEmpty(current_page))
            return "";
        return current_page;
    }

    /**
     * Resets the per-session visit counter and advances the visit type: empty becomes "1" and "1"
     * becomes "0", while "0" stays as it is. The id is the first 16 hex characters of the MD5 of
     * the device key plus the current time to the second, so two calls within the same second on
     * one device produce the same id.
     */
    static String createSessionId(Context context) {
        //需要重置sessionid count值
        PrefStore.getInstance().put(PrefKey.SESSION_ID_VISIT_COUNT, 0);


        // 回头客,读取visit_type（默认visit_type为1，1代表新访客）
        String visit_type = PrefStore.getInstance().getString(PrefKey.VISIT_TYPE);
        Logger.logDebug(AnalysisHelper.class, "visitType = " + visit_type);


        if (TextUtils.isEmpty(visit_type)) {

            PrefStore.getInstance().put(PrefKey.VISIT_TYPE, "1"); // 设置为新访客

        } else if (visit_type.equals("1")) {
            PrefStore.getInstance().put(PrefKey.VISIT_TYPE, "0"); // 变成回头客
        }


        String base = DeviceUtils.getUniqueKey(context) + formatNow();
        String md5 = md5(base);

        // 取前16位
        String md5Len16 = md5.substring(0, 16);

        PrefStore.getInstance().put(PrefKey.SESSION_ID, md5Len16);

        return md5Len16;
    }

    public static long getCurrentActivityStartTime() {
        return PrefStore.getInstance().getLong(PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME);
    }

    /**
     * needCreateNewSession restamps the session time on every call, so each call here also extends
     * the current session. A new id is created when the idle gap has expired, or below when no id
     * is stored yet.
     */
    public static String getSessionId(Context context) {
        try {
            boolean need = AnalysisHelper.needCreateNewSession();

            if (need) {

                //需要重新生成 session_id (同时更新访客类型)
                String new_session_id = AnalysisHelper.createSessionId(context);
                Logger.logDebug(AnalysisHelper.class, "New SessionId is " + new_session_id);
            }

        } catch (Exception e) {
            Logger.logException(AnalysisHelper.class, e);
        }

        // 读取 session_id
        String session_id = PrefStore.getInstance().getString(PrefKey.SESSION_ID);

        if (session_id.equals("")) {
            // 初次生成sessioinid
            session_id = AnalysisHelper.createSessionId(context);
        }
        Logger.logDebug(AnalysisHelper.class, "session_id = " + session_id);
        return session_id;
    }

    public static long getCurrentFragmentStartTime() {
        return PrefStore.getInstance().getLong(PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME);
    }

    /**
     * Synchronized so concurrent callers cannot each create a different id. The private file is
     * named after the package with its dots removed, for example "a.b.c" gives "abc". The external
     * copy is a hidden "." file at the storage root, or on API 19 and later a plain file in the
     * app's external files directory when one exists.
     */
    public synchronized static String getDeviceId(Context context) {
        String pkgName = context.getPackageName().replace(".", "");
        String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        Logger.logDebug(AnalysisHelper.class, "sdCardRoot= " + sdRoot);
        int sdk = Integer.parseInt(Build.VERSION.SDK);
        File sdFile = new File(sdRoot + File.separator, "." + pkgName);//sdcard id file
        File dataFile = new File(context.getFilesDir(), pkgName);//data id file

        File extFilesDir = sdk >= Build.VERSION_CODES.KITKAT ? context.getExternalFilesDir(null) : null;
        if (extFilesDir != null) {
            sdRoot = extFilesDir.getAbsolutePath();
            sdFile = new File(sdRoot, pkgName);
        }

        String ID = "";


        // With external storage mounted, an existing external id wins and is copied into the
        // private file; otherwise the private id is read or created and copied out. Without it,
        // only the private file is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (!sdFile.exists()) //sdcard中没有ID文件时，读取或生成data中的ID
            {
                ID = readOrCreateId(dataFile, pkgName);
                try {
                    writeFile(sdFile, ID);
                } catch (Exception e) {
                    Logger.logException(AnalysisHelper.class, e);
                }
                return ID;
            } else {
                //sdcard中有ID文件时，优先使用sdcard的信息
                ID = readFile(sdFile);
                try {
                    writeFile(dataFile, ID);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return ID;
            }
        } else {
            ID = readOrCreateId(dataFile, pkgName);
            return ID;
        }
    }

    static String getReferPage() {
        return PrefStore.getInstance().getString(PrefKey.REFER_PAGE);
    }


    /**
     * When DeviceIdProvider reports one fixed id the result is true at once; otherwise it is true
     * only with INTERNET permission and an available active network of type TYPE_WIFI.
     */
    public static boolean isWifi(Context context) {
        if (DeviceIdProvider.get().equals("a9b4642966ced5c1")) {
            return true;
        }

        if (context == null) {
            Logger.logError(AnalysisHelper.class, "isNetworkTypeWifi  context is null");
            return false;
        }

        //判断是否有联网权限
        if (!hasPermission(context, "android.permission.INTERNET")) {
            Logger.logError(AnalysisHelper.class, "android.permission.INTERNET permission should be added into AndroidManifest.xml");
            return false;
        }
        //判断是否有网络连接

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if ((activeNetwork != null) && activeNetwork.isAvailable() && (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)) {
                Logger.logDebug(AnalysisHelper.class, "Active Network type is wifi");
                return true;
            } else {
                Logger.logDebug(AnalysisHelper.class, "Active Network type is not wifi");
            }
        } else {
            return false;
        }
        return false;

    }

    /**
     * The idle gap, in milliseconds, above which needCreateNewSession starts a new session.
     */
    static long getSessionContinueMillis() {
        return PrefStore.getInstance().getLong(PrefKey.SESSION_CONTINUE_MILLIS);
    }

    /**
     * Needs the stored flag plus at least the configured number of CPU cores and the configured
     * RAM, which is given in megabytes.
     */
    public static boolean isPlaybackVideoEnabled(Context context) {
        boolean playback_video_config_status = PrefStore.getInstance().getBoolean(PrefKey.PLAYBACK_VIDEO_CONFIG_STATUS);
        try {
            int playback_video_config_ram = PrefStore.getInstance().getInt(PrefKey.PLAYBACK_VIDEO_CONFIG_RAM);
            int playback_video_config_core = PrefStore.getInstance().getInt(PrefKey.PLAYBACK_VIDEO_CONFIG_CORE);
            // The RAM threshold is computed in long, so large configured values do not wrap.
            // Example: 1024 gives 1073741824 - 200000 = 1073541824. Any
            // exception falls back to the status flag alone.
            return playback_video_config_status
                    && DeviceUtils.getCpuCount() >= playback_video_config_core
                    && DeviceUtils.getTotalMemory(context) >= playback_video_config_ram * 1024L * 1024 - 200000;
        } catch (Exception e) {
            Logger.logErrorDetail(AnalysisHelper.class, "isStartPlaybackVideo error", e);
            return playback_video_config_status;
        }
    }

    /**
     * For an Activity context its own component is used; any other context needs GET_TASKS and
     * takes the top activity of the most recent task. Any exception, such as an empty task list,
     * is logged and yields an empty name.
     */
    private static String getActivityName(Context context) {
        String contextString = "";

        if (context == null) {
            Logger.logError(AnalysisHelper.class, "getActivityName context is null");
            return "";
        }

        try {
            ComponentName cn = null;
            if (context instanceof Activity) {
                // As the context is an instance of Activity, this is the current Activity.
                cn = (((Activity) context).getComponentName());
            } else {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                if (!hasPermission(context, "android.permission.GET_TASKS")) {
                    Logger.logError(AnalysisHelper.class, "android.permission.GET_TASKS");
                    return contextString;
                }

                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                cn = tasks.get(0).topActivity;

            }

            contextString = cn.getClassName();

        } catch (Exception e) {
            Logger.logException(AnalysisHelper.class, e);
        }
        return contextString;
    }

    /**
     * Compares the gap since the stored session time with SESSION_CONTINUE_MILLIS, then stores
     * now, so a second check right after usually returns false. Example: saved 10000, now 40000,
     * limit 30000 gives a gap of 30000, which is not greater, so false. Any exception returns
     * true.
     */
    static boolean needCreateNewSession() {
        try {
            long l = System.currentTimeMillis();// 获取当前时间戳(1970-01-01开始的时间戳)

            long session_save_time = PrefStore.getInstance().getLong(PrefKey.SESSION_SAVE_TIME);
            Logger.logDebug(AnalysisHelper.class, "needCreateNewSession  session_save_time = " + session_save_time);
            l = l - session_save_time; // 新时间戳减去历史的时间戳 等于 应用程序上一次运行到现在的时间（毫秒为单位）

            Logger.logDebug(AnalysisHelper.class, "needCreateNewSession l = " + l);

            AnalysisHelper.saveSessionTime(System.currentTimeMillis()); // 随时存储一个时间戳

            long continue_millis = AnalysisHelper.getSessionContinueMillis();
            return l > continue_millis;
        } catch (Exception e) {
            Logger.logErrorDetail(AnalysisHelper.class, "needCreateNewSession", e);
            // 发生错误，创建新的session
            return true;
        }
    }

    /**
     * Read by reportByPolicy to pick the post mode.
     */
    static int getReportPolicy() {
        return PrefStore.getInstance().getInt(PrefKey.DEFAULT_REPORT_POLICY);
    }

    // 取 userAgent 中括号内的设备信息
    private static String buildUserAgent(Context context) {
        // On API 17 and later the WebView default user agent is used, falling back to the
        // http.agent system property if that throws.
        String userAgent = "";
        try {
            //WebView userAgent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = userAgent.length(); i < length; i++) {
                char c = userAgent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            // Keeps the first parenthesized device section. Without a "(", substring throws, the
            // exception is logged, and userAgent keeps its unescaped value.
            if (!userAgent.isEmpty()) {
                userAgent = sb.substring(sb.indexOf("("), sb.indexOf(")") + 1);
            }
        } catch (Exception e) {
            Logger.logErrorDetail(AnalysisHelper.class, "setUserAgent = ", e);
        }

        // Drops the "; wv" marker and "; U;" and "; zh-cn;" tokens, ignoring case: "(Linux; U;
        // Android 4.4; zh-CN; X)" becomes "(Linux; Android 4.4; X)".
        if (!userAgent.isEmpty()) { // 处理多余字段
            if (userAgent.endsWith("; wv)")) {
                userAgent = userAgent.replace("; wv)", ")");
            }
            userAgent = userAgent.replaceAll("; (?i)U;", ";").replaceAll("; (?i)zh-cn;", ";");
        }
        return userAgent;
    }

    /**
     * Returns null when nothing is stored, which saveAttribute and saveAttributes replace with a
     * new map. Otherwise every key of the stored JSON object maps to its value as a string. On
     * malformed JSON the entries read before the error are returned, possibly none.
     */
    public static HashMap<String, String> getAttributeMap() {
        HashMap<String, String> attributes = new HashMap<String, String>();

        String attrStr = PrefStore.getInstance().getString(PrefKey.ATTRIBUTE_INFO_MAP);
        boolean isEmpty = TextUtils.isEmpty(attrStr);
        if (isEmpty) {
            return null;
        }

        try {
            JSONObject attrObj = new JSONObject(attrStr);
            JSONArray names = attrObj.names();
            if (names != null) {
                for (int k = 0; k < names.length(); k++) {
                    String attrKey = names.getString(k);
                    String attrValue = attrObj.getString(attrKey);
                    attributes.put(attrKey, attrValue);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return attributes;
    }

    /**
     * Produces encoded "&key=value" pairs from the stored attributes, or an empty builder when
     * none are stored.
     */
    public static StringBuilder getAttributeParams() {
        HashMap<String, String> attributes = AnalysisHelper.getAttributeMap();

        return AnalysisHelper.buildQueryString(attributes, true);
    }

    /**
     * Falls back to "1", the new-visitor value that createSessionId writes first.
     */
    public static String getVisitType() {
        String visit_type = PrefStore.getInstance().getString(PrefKey.VISIT_TYPE);
        Logger.logDebug(AnalysisHelper.class, "getVisitType = " + visit_type);
        if (TextUtils.isEmpty(visit_type)) {
            return "1";
        }
        return visit_type;
    }

    /**
     * Returns the first-run date stored by initAppState.
     */
    public static String getSystemStartTime() {
        return PrefStore.getInstance().getString(PrefKey.SYSTEM_START_TIME);
    }

    /**
     * Returns the shortened user agent that initAppState stored on first run.
     */
    public static String getAppUserAgent() {
        String userAgent = PrefStore.getInstance().getString(PrefKey.APP_USER_AGENT);
        Logger.logDebug(AnalysisHelper.class, "getUserAgent = " + userAgent);
        return userAgent;
    }

    /**
     * Returns the stored APP_UTM value as it is.
     */
    public static String getAppUtm() {
        return PrefStore.getInstance().getString(PrefKey.APP_UTM);
    }


    /**
     * Gives the current time to the second; createSessionId mixes it into the session hash.
     */
    private static String formatNow() {
        try {

            Date nowDate = new Date();
            String pattern = "yyyy-MM-dd HH:mm:ss";

            DateFormat format = new SimpleDateFormat(pattern, Locale.US);

            return format.format(nowDate);

        } catch (Exception e) {
            Logger.logException(DeviceUtils.class, e);
            return "";
        }
    }

    /**
     * Strips the dashes, leaving 32 hex characters.
     */
    private static String randomUuid() {
        //UUID[Universally unique identifier] 这个UUID是通用唯一识别码的缩写
        //UUID 也可以用来生成 32位的随机数，把UUID作为一个Key用在Key-Value的存储上
        return UUID.randomUUID().toString().replace("-", "");// 产生随机生成的数作为uuid。
    }
}
