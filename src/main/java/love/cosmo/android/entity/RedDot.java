/*
 * Holds the unread message count read from a JSON object; a null object, an absent key or a value
 * that isn't a number leaves the count at 0.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小红点: the user's unread counts returned with login and location.
 */
public class RedDot {

    private static final String KEY_UNREAD_MESSAGE = "unreadMessage";

    // 未读消息数
    private int unreadMessage;

    public RedDot(JSONObject jo) {
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_UNREAD_MESSAGE))
                unreadMessage = jo.getInt(KEY_UNREAD_MESSAGE);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public int getUnreadMessage() {
        return unreadMessage;
    }
}
