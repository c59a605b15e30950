/*
 * Holds the single title of one guarantee tag, read from JSON.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品保障: one guarantee tag shown on the goods detail page.
 */
public class Guarantee {

    private static final String KEY_TITLE = "title";

    private String title;

    public Guarantee(JSONObject jo) {
        // A null object, or one without "title", leaves title null.
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public String getTitle() {
        return title;
    }
}
