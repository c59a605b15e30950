/*
 * Parses one reply from a JSON object into read-only fields, and is Serializable so a reply can be
 * passed on as a whole object. Every text field starts as "" and both ids start at 0, so a null
 * object or an absent key leaves those defaults.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跟帖回复: one reply under a community comment. replyTo is the id of the reply answered (0 for
 * none); replyToUuid and replyToNickname are "" when it answers nobody.
 */
public class ReplysListBean implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_USER_UUID = "userUuid";
    private static final String KEY_USER_NICK_NAME = "userNickname";
    private static final String KEY_REPLY_TO = "replyTo";
    private static final String KEY_REPLY_TO_UUID = "replyToUuid";
    private static final String KEY_REPLY_TO_NICK_NAME = "replyToNickname";

    private long id;
    private String content = "";
    private String userUuid = "";
    private String userNickname = "";
    private long replyTo;
    private String replyToUuid = "";
    private String replyToNickname = "";

    public ReplysListBean(JSONObject jo) {
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_ID))
                id = jo.getLong(KEY_ID);
            if (jo.has(KEY_CONTENT))
                content = jo.getString(KEY_CONTENT);
            if (jo.has(KEY_USER_UUID))
                userUuid = jo.getString(KEY_USER_UUID);
            if (jo.has(KEY_USER_NICK_NAME))
                userNickname = jo.getString(KEY_USER_NICK_NAME);
            // Unlike the keys above, the three reply-to keys also skip a JSON null, so a reply
            // that answers nobody keeps replyTo at 0 and the two texts at "" instead of failing in
            // getLong or taking the text "null".
            if (jo.has(KEY_REPLY_TO) && !jo.isNull(KEY_REPLY_TO))
                replyTo = jo.getLong(KEY_REPLY_TO);
            if (jo.has(KEY_REPLY_TO_UUID) && !jo.isNull(KEY_REPLY_TO_UUID))
                replyToUuid = jo.getString(KEY_REPLY_TO_UUID);
            if (jo.has(KEY_REPLY_TO_NICK_NAME) && !jo.isNull(KEY_REPLY_TO_NICK_NAME))
                replyToNickname = jo.getString(KEY_REPLY_TO_NICK_NAME);
        } catch (JSONException e) {
            // A failure on one key skips every key after it in this order, while the fields read
            // before it stay set.
            LogUtils.e(e.toString());
        }
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public long getReplyTo() {
        return replyTo;
    }

    public String getReplyToUuid() {
        return replyToUuid;
    }

    public String getReplyToNickname() {
        return replyToNickname;
    }
}
