/*
 * Holds the startup payload: version and update flags, the upgrade link and its text, and an
 * advert id with its nested Advert object. The no-argument constructor gives every field an empty
 * value. The JSON constructor hands the object to BaseEntity first and then copies only the keys
 * that are present. version, advert, update and force have getters only, so they are fixed once
 * built; androidUrl, updateInfo, advertId and advertData also have setters.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Welcome extends BaseEntity {

    private static final String KEY_VERSION = "version";
    private static final String KEY_ADVERT = "advert";
    private static final String KEY_UPDATE = "update";
    private static final String KEY_FORCE = "force";
    private static final String KEY_ANDROID_URL = "androidUrl";
    private static final String KEY_UPDATE_INFO = "updateInfo";
    private static final String KEY_ADVERT_ID = "advertId";
    private static final String KEY_ADVERT_DATA = "advertData";

    // 版本号
    private String version;

    // 广告图地址
    private String advert;

    // 是否有新版本
    private boolean update;

    // 是否强制更新
    private boolean force;

    // 安卓升级地址
    private String androidUrl;

    // 版本更新内容介绍
    private String updateInfo;

    // 广告Id
    private int advertId;

    // 广告数据
    private Advert advertData;

    /**
     * Sets explicit empty values so the getters return "" and a non-null Advert instead of null.
     */
    public Welcome(){
        version = "";
        advert = "";
        update = false;
        force = false;
        androidUrl = "";
        updateInfo = "";
        advertId = 0;
        advertData = new Advert();
    }

    /**
     * 构造函数
     * @param jo JSONObject
     */
    public Welcome(JSONObject jo){
        // Runs before the key checks below. This constructor sets no defaults of its own, so a
        // missing key leaves its field at Java's default, for example version null and advertData
        // null, unlike the no-argument constructor.
        super(jo);
        if(jo != null){
            // One try block covers every read, so the first failure stops the rest. If update
            // holds "yes", getBoolean throws, and force, androidUrl, updateInfo, advertId and
            // advertData stay unset while version and advert keep their values.
            try {
                if(jo.has(KEY_VERSION)){
                    version = jo.getString(KEY_VERSION);
                }
                if(jo.has(KEY_ADVERT)){
                    advert = jo.getString(KEY_ADVERT);
                }
                if(jo.has(KEY_UPDATE)){
                    update = jo.getBoolean(KEY_UPDATE);
                }
                if(jo.has(KEY_FORCE)){
                    force = jo.getBoolean(KEY_FORCE);
                }
                if(jo.has(KEY_ANDROID_URL)){
                    androidUrl = jo.getString(KEY_ANDROID_URL);
                }
                if(jo.has(KEY_UPDATE_INFO)){
                    updateInfo = jo.getString(KEY_UPDATE_INFO);
                }
                if(jo.has(KEY_ADVERT_ID)){
                    advertId = jo.getInt(KEY_ADVERT_ID);
                }
                if(jo.has(KEY_ADVERT_DATA)){
                    advertData = new Advert(jo.getJSONObject(KEY_ADVERT_DATA));
                }
            } catch (JSONException e) {
                // The error is only logged and the half-filled object is still returned, with
                // nothing telling callers that parsing stopped early.
                LogUtils.e(e.toString());
            }
        }
    }



    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getAdvert() {
        return advert;
    }

    public boolean isUpdate() {
        return update;
    }

    public boolean isForce() {
        return force;
    }

    public String getUpdateInfo() { return updateInfo;}

    public void setUpdateInfo(String updateInfo) { this.updateInfo = updateInfo;}

    public Advert getAdvertData() { return advertData;}

    public void setAdvertData(Advert advertData) { this.advertData = advertData;}

    public int getAdvertId() { return advertId;}

    public void setAdvertId(int advertId) { this.advertId = advertId;}
}
