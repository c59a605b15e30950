/*
 * Reads a circle's cover, title and view count from its JSON object. Keys that are missing leave
 * null or 0. It does not extend BaseEntity, so no common fields are read.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情头部: cover, title and view count of a circle.
 */
public class CircleDetailsHeaderBean {

    private static final String KEY_COVER = "cover";
    private static final String KEY_TITLE = "title";
    private static final String KEY_VIEW_NUMBER = "viewNumber";

    private String cover;
    private String title;
    private long viewNumber;

    public CircleDetailsHeaderBean(JSONObject jo) {
        // A null object returns at once and leaves every field at its default.
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_COVER))
                cover = jo.getString(KEY_COVER);
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
            if (jo.has(KEY_VIEW_NUMBER))
                viewNumber = jo.getLong(KEY_VIEW_NUMBER);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public long getViewNumber() {
        return viewNumber;
    }
}
