/*
 * Holds process-wide state behind a static instance that onCreate sets: the logged-in user,
 * restored from and written back to the user preferences, an in-memory map of boolean flags, the
 * unread count, location and living place, and first-run flags kept in their own preferences file.
 * onCreate restores the user, sets up the image pipeline and the SDKs, then starts the theme list
 * request, whose reply later replaces the static list. Everything except the user and the
 * first-run flags lives only in memory and starts over with each process.
 */
package love.cosmo.android.main;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.sdk.android.media.WantuService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.BuildConfig;
import love.cosmo.android.entity.Theme;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.thirdpart.baiduMap.BDMap;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.thirdpart.umeng.Umeng;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.utils.UploadUtils;
import love.cosmo.android.web.WebHome;

/**
 * The Application: the logged-in user (kept in the user preferences so it survives a restart),
 * the flags that screens pass to each other, the unread count, the last location, the living
 * place, the first-run covers, and the set-up of the SDKs.
 */
public class CosmoApp extends Application {

    /**
     * Null until onCreate runs, so getInstance() returns null to code that runs before that.
     */
    private static CosmoApp sInstance;

    /**
     * Starts as an empty list so getThemeList() never returns null; a successful reply replaces
     * the whole list instead of changing it, so a list a caller already holds keeps its old items.
     */
    private static List<Theme> sThemeList = new ArrayList<>();

    /**
     * When true, a request that gets no answer shows a network error toast.
     */
    public static boolean showNetErrorToast = true;

    private User mCurrentUser;
    private final Map<String, Boolean> mFlagMap = new HashMap<>();
    /**
     * Kept only in memory, like the location fields below: 0 after each process start until it is
     * set or counted up.
     */
    private int mCosmoUnreadCount;
    private double mLatitude;
    private double mLongitude;
    private String mCurrentLivingPlace;

    public static CosmoApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Callers unbox these flags directly, so each starts as false.
        mFlagMap.put("register_is_finish", false);
        mFlagMap.put("update_me_fragment", false);
        mFlagMap.put("create_show_is_finish", false);
        mFlagMap.put("choose_region_is_finish", false);
        // A missing or empty stored user leaves mCurrentUser null, which callers see as logged
        // out; setCurrentUser writes this key.
        String user = PrefsFuncs.getUserSPStr(this, PrefsFuncs.KEY_CURRENT_USER);
        if (!TextUtils.isEmpty(user)) {
            mCurrentUser = (User) CommonUtils.getObjFromString(user, User.class);
        }

        // The pipeline's Java memory pools, so that images load where its native library can't.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment()
                .setNativeCodeDisabled(true).build());
        x.Ext.init(this);
        // The analytics channel is the build flavor that getChannel() returns.
        Umeng.initCalc(this, getChannel());
        Umeng.initShare();
        OpenIM.getInstance().initSDK(this);
        BDMap.initMap(this);
        BDMap.initLocation(this);
        UploadUtils.mediaService = WantuService.getInstance();
        UploadUtils.init();
        // Asynchronous: until the reply arrives, getThemeList() returns the empty list.
        loadThemeList();
    }

    private void loadThemeList() {
        new WebHome(this).getThemeList(new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Any other status, such as -99999 for a network failure, keeps the current list;
                // dataObj may be null then, so it is read only in this branch.
                if (status == 0) {
                    // The items are under data.dataList; a missing key throws JSONException out of
                    // resultGot before the list is swapped, so the old list stays.
                    JSONArray array = dataObj.getJSONObject("data").getJSONArray("dataList");
                    List<Theme> themes = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        themes.add(new Theme(array.getJSONObject(i)));
                    }
                    // Assigned only after every item has parsed, so a half-built list is never
                    // visible.
                    sThemeList = themes;
                }
            }
        });
    }

    public static List<Theme> getThemeList() {
        return sThemeList;
    }

    public static void updateRedDotView() {
        MainActivity.updateRedDotView();
    }

    public User getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * null logs out.
     */
    public void setCurrentUser(User user) {
        mCurrentUser = user;
        // null deletes the stored user, so the next start is logged out too; otherwise the user is
        // serialized with getStringFromObj, the counterpart of the getObjFromString read in
        // onCreate.
        if (user == null) {
            PrefsFuncs.deleteUserSPStr(this, PrefsFuncs.KEY_CURRENT_USER);
        } else {
            PrefsFuncs.setUserSPStr(this, PrefsFuncs.KEY_CURRENT_USER, CommonUtils.getStringFromObj(user));
        }
    }

    public Map<String, Boolean> getFlagMap() {
        // The live map, not a copy, so a put is seen by every caller; unboxing get() on a key
        // never put throws NullPointerException, which getFlagMapValue avoids.
        return mFlagMap;
    }

    public boolean getFlagMapValue(String key) {
        Boolean value = mFlagMap.get(key);
        // A key never set reads as false: get() gives null, and null gives false.
        return value != null && value;
    }

    public void setFlagMap(String key, boolean value) {
        mFlagMap.put(key, value);
    }

    public int getCosmoUnreadCount() {
        return mCosmoUnreadCount;
    }

    public void setCosmoUnreadCount(int count) {
        mCosmoUnreadCount = count;
    }

    public void addCosmoUnreadCount() {
        mCosmoUnreadCount++;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    /**
     * The release channel, the build flavor.
     */
    public String getChannel() {
        return BuildConfig.FLAVOR;
    }

    public String getAppVer() {
        return BuildConfig.VERSION_NAME;
    }

    public String getCurrentLivingPlace() {
        return mCurrentLivingPlace;
    }

    public void setCurrentLivingPlace(String place) {
        mCurrentLivingPlace = place;
    }

    /**
     * The customer service number that the article pages dial. This build is given none, so it
     * is the empty string.
     */
    public String getPhoneNumber() {
        return "";
    }

    public boolean isFirstLaunch() {
        return getSystemFlag(CosmoConstant.KEY_IS_FIRST_LAUNCH_APP);
    }

    public void setIsFirstLaunch(boolean first) {
        setSystemFlag(CosmoConstant.KEY_IS_FIRST_LAUNCH_APP, first);
    }

    public boolean isFirstInfoCover() {
        return getSystemFlag("key_first_info_cover");
    }

    public void setFirstInfoCover(boolean first) {
        setSystemFlag("key_first_info_cover", first);
    }

    public boolean isFirstCameraCover() {
        return getSystemFlag("key_first_camera_cover");
    }

    public void setFirstCameraCover(boolean first) {
        setSystemFlag("key_first_camera_cover", first);
    }

    public boolean isFirstBusinessCover() {
        return getSystemFlag("key_first_business_cover");
    }

    public void setFirstBusinessCover(boolean first) {
        setSystemFlag("key_first_business_cover", first);
    }

    public boolean isFirstShowImageCover() {
        return getSystemFlag("key_first_show_image_cover");
    }

    public void setFirstShowImageCover(boolean first) {
        setSystemFlag("key_first_show_image_cover", first);
    }

    /**
     * First-run flags are true until they are cleared.
     */
    private boolean getSystemFlag(String key) {
        // Stored in the key_sp_system file apart from the user preferences, with default true: on
        // a fresh install every first-run flag is true until its setter stores false.
        return getSharedPreferences("key_sp_system", MODE_PRIVATE).getBoolean(key, true);
    }

    private void setSystemFlag(String key, boolean value) {
        // apply() writes to disk in the background, but a later read in the same process already
        // sees the new value.
        getSharedPreferences("key_sp_system", MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
