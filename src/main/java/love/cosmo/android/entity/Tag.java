/*
 * Parses a tag's id, name and colour from JSON, or starts empty for a tag built in code and filled
 * through setId and setName. The colour has no setter, so only parsed tags carry one.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签: a search, style, type or colour tag of the inspiration gallery, or a business's tag. color
 * is "#rrggbb" for colour tags.
 */
public class Tag extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COLOR = "color";

    private long id;
    private String name;
    private String color;

    /**
     * name and color start as "" and id as 0, so an empty tag never hands out null text.
     */
    public Tag() {
        name = "";
        color = "";
    }

    public Tag(JSONObject jo) {
        // Here name and color stay null, not "", when jo is null or lacks those keys.
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_NAME)) {
                    name = jo.getString(KEY_NAME);
                }
                if (jo.has(KEY_COLOR)) {
                    color = jo.getString(KEY_COLOR);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }
}
