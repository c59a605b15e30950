/*
 * Copies five string keys of a share answer into read-only fields, one by one in the order listed.
 * Unlike the entities with "" defaults, every field here stays null when the object is null or its
 * key is absent, so callers should check a value before passing it on.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享内容 returned by a share request: what the share board shows and sends, and the uuid that
 * reports the share back once it is done.
 */
public class ShareResult {

    private static final String KEY_UUID = "uuid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_EXPLAIN = "explain";
    private static final String KEY_SHARE_IMAGE = "shareImage";
    private static final String KEY_URL = "url";

    private String uuid;
    private String title;
    private String explain;
    private String shareImage;
    private String url;

    public ShareResult(JSONObject jo) {
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_UUID))
                uuid = jo.getString(KEY_UUID);
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
            if (jo.has(KEY_EXPLAIN))
                explain = jo.getString(KEY_EXPLAIN);
            if (jo.has(KEY_SHARE_IMAGE))
                shareImage = jo.getString(KEY_SHARE_IMAGE);
            if (jo.has(KEY_URL))
                url = jo.getString(KEY_URL);
        } catch (JSONException e) {
            // An error on one key ends the reading, leaving that field and all later ones null.
            LogUtils.e(e.toString());
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getUrl() {
        return url;
    }
}
