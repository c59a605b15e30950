/*
 * Holds the URL of one image, read from its JSON object when the "url" key is present. It is
 * Serializable so that post data holding it can travel in an Intent extra.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讨论区帖子的图片: one entry of a post's "imgList".
 */
public class CommunityListPicBean implements Serializable {

    private static final String KEY_URL = "url";

    private String url;

    public CommunityListPicBean(JSONObject jo) {
        // A null object, or one without "url", leaves url null, so callers must check it before
        // loading the image.
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_URL))
                url = jo.getString(KEY_URL);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public String getUrl() {
        return url;
    }
}
