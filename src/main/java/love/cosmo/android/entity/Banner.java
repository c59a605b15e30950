/*
 * Builds a carousel item from its JSON object by reading eight optional keys in a fixed order.
 * Keys that are absent leave 0 or null. Reading stops at the first value that cannot be converted.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播图. target picks what a tap opens: 1 compilation, 2 poster, 3 community article, 4 topic,
 * 5 VIP introduction.
 */
public class Banner extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COVER = "cover";
    private static final String KEY_TARGET = "target";
    private static final String KEY_TARGET_TYPE = "targetType";
    private static final String KEY_TARGET_ID = "targetId";
    private static final String KEY_TARGET_UUID = "targetUuid";
    private static final String KEY_IDENTITY = "identity";

    private int id;
    private String name;
    private String cover;
    private int target;
    private int targetType;
    private String targetId;
    private String targetUuid;
    private int identity;

    /**
     * When jo is null, every int field stays 0 and every String field stays null.
     */
    public Banner(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getInt(KEY_ID);
                }
                if (jo.has(KEY_NAME)) {
                    name = jo.getString(KEY_NAME);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_TARGET)) {
                    target = jo.getInt(KEY_TARGET);
                }
                if (jo.has(KEY_TARGET_TYPE)) {
                    targetType = jo.getInt(KEY_TARGET_TYPE);
                }
                if (jo.has(KEY_TARGET_ID)) {
                    targetId = jo.getString(KEY_TARGET_ID);
                }
                if (jo.has(KEY_TARGET_UUID)) {
                    targetUuid = jo.getString(KEY_TARGET_UUID);
                }
                if (jo.has(KEY_IDENTITY)) {
                    identity = jo.getInt(KEY_IDENTITY);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getTarget() {
        return target;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUuid() {
        return targetUuid;
    }

    public int getIdentity() {
        return identity;
    }
}
