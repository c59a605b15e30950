package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灵感图片: one picture of the inspiration gallery, with its full and compressed addresses.
 */
public class Picture extends BaseEntity {

    private static final String KEY_UUID = "uuid";
    private static final String KEY_URL = "url";
    private static final String KEY_URL_THUMB = "urlThumb";

    private String uuid;
    private String url;
    private String thumbUrl;

    public Picture(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_UUID)) {
                    uuid = jo.getString(KEY_UUID);
                }
                if (jo.has(KEY_URL)) {
                    url = jo.getString(KEY_URL);
                }
                if (jo.has(KEY_URL_THUMB)) {
                    thumbUrl = jo.getString(KEY_URL_THUMB);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Falls back to the full picture when there is no compressed one.
     */
    public String getThumbUrl() {
        return thumbUrl == null || thumbUrl.isEmpty() ? url : thumbUrl;
    }
}
