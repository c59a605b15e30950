/*
 * Represents a comment built from JSON: id, text, the id it replies to, the writer and the
 * replied-to user as User objects, and both nicknames. BaseEntity receives the object first and
 * keeps createTime and updateTime, which this class reads and writes through overrides. A null
 * object or a JSONException is logged and leaves the remaining fields unset.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <P>
 * Class : Comment
 * <P>
 * For : 照片评论
 */

public class Comment extends BaseEntity {

    private long id;

    private String content;

    private long replyTo;

    private User userMini;

    private User replyToUserMini;

    private String nickname;

    private String replyToNickName;

    private final static String KEY_ID = "id";

    private final static String KEY_CONTENT = "content";

    private final static String KEY_REPLY_TO = "replyTo";

    private final static String KEY_USER_MINI = "owner";

    private final static String ERROR_WHILE_NULL = "解析 PhotoComment JSON 失败 : JSON = null";

    private final static String ERROR_WHILE_DECODE = "解析 PhotoComment JSON 失败 : ";

    private final static String KEY_CREATE_TIME = "createTime";

    private final static String KEY_UPDATE_TIME = "updateTime";

    private final static String KEY_REPLY_TO_USER_MINI ="replyToUserMini";

    private final static String KEY_NICK_NAME = "nickname";

    private final static String KEY_REPLY_TO_NICK_NAME = "replyToNickname";

    /**
     * Both users start as empty User objects and the strings as "", but the two nicknames stay
     * null.
     */
    public Comment() {
        super();
        this.id = 0L;
        this.content = "";
        this.replyTo = 0L;
        this.userMini = new User();
        this.replyToUserMini = new User();
        this.createTime = "";
        this.updateTime = "";
    }
      public String getReplyToNickName() {
        return replyToNickName;
    }

    public void setReplyToNickName(String replyToNickName) {
        this.replyToNickName = replyToNickName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Fields the JSON does not give stay at Java defaults here, so userMini and replyToUserMini
     * can be null, unlike after the no-argument constructor.
     */
    public Comment(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID))
                    this.id = jo.getLong(KEY_ID);

                if (jo.has(KEY_CONTENT))
                    this.content = jo.getString(KEY_CONTENT);

                if (jo.has(KEY_REPLY_TO))
                    this.replyTo = jo.getLong(KEY_REPLY_TO);

                // The writer is read from the "owner" key; getJSONObject throws if that member is
                // not an object, which skips every later key.
                if (jo.has(KEY_USER_MINI))
                    this.userMini = new User(jo.getJSONObject(KEY_USER_MINI));

                if (jo.has(KEY_REPLY_TO_USER_MINI)){
                    // A JSON null under this key has the string form "null". The test skips
                    // getJSONObject, which would throw on it and leave both nicknames unread, and
                    // replyToUserMini then stays null.
                    if(!(jo.getString(KEY_REPLY_TO_USER_MINI).equals("null")))
                        this.replyToUserMini = new User(jo.getJSONObject(KEY_REPLY_TO_USER_MINI));
                }
                if(jo.has(KEY_NICK_NAME))
                    this.nickname = jo.getString(KEY_NICK_NAME);

                if(jo.has(KEY_REPLY_TO_NICK_NAME))
                    this.replyToNickName = jo.getString(KEY_REPLY_TO_NICK_NAME);

            } catch (JSONException e) {
                // Only logged, so the caller gets an object filled up to the key that failed.
                LogUtils.e(ERROR_WHILE_DECODE + e.toString());
            }
        } else {
            LogUtils.e(ERROR_WHILE_NULL);
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(long replyTo) {
        this.replyTo = replyTo;
    }

    public User getUserMini() {
        return userMini;
    }

    public void setUserMini(User userMini) {
        this.userMini = userMini;
    }

    public User getReplyToUserMini() {
        return replyToUserMini;
    }

    public void setReplyToUserMini(User replyToUserMini) {
        this.replyToUserMini = replyToUserMini;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getUpdateTime() {
        return updateTime;
    }

    @Override
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
