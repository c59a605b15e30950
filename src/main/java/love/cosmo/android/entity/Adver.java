/*
 * Builds a pop-up advert from its JSON object. Each of the four keys is read only when present. A
 * key that is absent leaves 0 or null.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页弹窗广告. type picks what a tap opens: 1 compilation, 2 poster, 3 e-book preview, 4 e-book
 * list; targetType and targetId say which one.
 */
public class Adver extends BaseEntity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_TARGET_TYPE = "targetType";
    private static final String KEY_TARGET_ID = "targetId";
    private static final String KEY_IMAGE = "image";

    private int type;
    private int targetType;
    private String targetId;
    private String image;

    public Adver(JSONObject jo) {
        super(jo);
        // With a null object, both ints stay 0 and both strings stay null.
        if (jo != null) {
            try {
                if (jo.has(KEY_TYPE)) {
                    type = jo.getInt(KEY_TYPE);
                }
                if (jo.has(KEY_TARGET_TYPE)) {
                    targetType = jo.getInt(KEY_TARGET_TYPE);
                }
                if (jo.has(KEY_TARGET_ID)) {
                    targetId = jo.getString(KEY_TARGET_ID);
                }
                if (jo.has(KEY_IMAGE)) {
                    image = jo.getString(KEY_IMAGE);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public int getType() {
        return type;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getImage() {
        return image;
    }
}
