/*
 * Parses one channel's id, title and icon address from JSON into read-only fields, each read only
 * when its key is present.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯栏目 (theme): one channel of the info menu, with its title and icon.
 */
public class Theme extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ICON = "icon";

    private long id;
    private String title;
    private String icon;

    public Theme(JSONObject jo) {
        // For a null object or an absent key, id stays 0 and title and icon stay null; a value of
        // the wrong type stops the reading at that key.
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_ICON)) {
                    icon = jo.getString(KEY_ICON);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
