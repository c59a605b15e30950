/*
 * Parses a compilation header from JSON. The BaseEntity constructor gets the object first, then
 * each of six keys that is present is copied into its field. Getters expose the result read-only;
 * nothing changes after construction.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专辑头部: title, description and cover of a compilation, the index of its colour bar and the
 * album tag it links to.
 */
public class CompilationDataList extends BaseEntity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_COVER = "cover";
    private static final String KEY_COLOR = "color";
    private static final String KEY_TAG_ID = "tagId";
    private static final String KEY_TAG_NAME = "tagName";

    private String title;
    private String description;
    private String cover;
    private long color;
    private long tagId;
    private String tagName;

    public CompilationDataList(JSONObject jo) {
        // super(jo) runs before the null check, so the base constructor also receives a null
        // object.
        super(jo);
        // With a null object, the strings stay null and color and tagId stay 0.
        if (jo != null) {
            try {
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_DESCRIPTION)) {
                    description = jo.getString(KEY_DESCRIPTION);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_COLOR)) {
                    // color is read with getLong. A value that is not numeric throws here and
                    // skips tagId and tagName, since those come later in the same try.
                    color = jo.getLong(KEY_COLOR);
                }
                if (jo.has(KEY_TAG_ID)) {
                    tagId = jo.getLong(KEY_TAG_ID);
                }
                if (jo.has(KEY_TAG_NAME)) {
                    tagName = jo.getString(KEY_TAG_NAME);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public long getColor() {
        return color;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
