/*
 * Pairs a pack id with a user id, read as longs from the "packId" and "userId" keys; a missing key
 * leaves its id at 0.
 */
package love.cosmo.android.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Finish {
    /**
     * 卡包Id
     */
    private final static String KEY_PACK_ID = "packId";
    /**
     * 用户 id
     */
    private final static String KEY_USER_ID = "userId";

    private long packId;
    private long userId;

    public Finish() {
        this.packId = 0;
        this.userId = 0;
    }

    /**
     * jo must be non-null because it is used without a check. A bad "packId" throws before
     * "userId" is read, and userId then stays 0.
     */
    public Finish(JSONObject jo) {
        try {
            if (jo.has(KEY_PACK_ID)) {
                packId = jo.getLong(KEY_PACK_ID);
            }
            if (jo.has(KEY_USER_ID)) {
                userId = jo.getLong(KEY_USER_ID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
