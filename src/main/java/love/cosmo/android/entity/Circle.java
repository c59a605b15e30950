/*
 * Reads a circle's id, name and cover from its JSON object, plus the fields BaseEntity reads. A
 * missing key leaves 0 or null. A conversion error is logged and ends parsing at that key.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子: one entry of the "circle" array of the community header.
 */
public class Circle extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COVER = "cover";

    /**
     * The id is read as a long, so numeric text such as "12" is also accepted.
     */
    private long id;
    private String name;
    private String cover;

    public Circle(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_NAME)) {
                    name = jo.getString(KEY_NAME);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }
}
