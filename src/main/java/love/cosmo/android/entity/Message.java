/*
 * Holds one message record (numeric id and type, text content, a source type, uuid and url, and an
 * embedded user) and fills it either with fixed defaults or from a JSON object. The JSON
 * constructor hands the object to BaseEntity first, then copies each recognised key through the
 * matching setter; absent keys leave their field untouched. Getters and setters read and write the
 * fields directly, with no checks.
 */
package love.cosmo.android.entity;

import love.cosmo.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Message extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SOURCE_TYPE = "sourceType";
    private static final String KEY_SOURCE_UUID = "sourceUuid";
    private static final String KEY_SOURCE_URL = "sourceUrl";
    private static final String KEY_USER_MINI = "userMini";
    /**
     * Named codes for type and sourceType; nothing in this class checks a parsed value against
     * them, so any long is stored as given.
     */
    public static final long TYPE_COMMENT = 1L;
    public static final long TYPE_RE_COMMENT = 2L;
    public static final long TYPE_FAVOR = 3L;
    public static final long TYPE_FOLLOW = 4L;
    public static final long SOURCE_TYPE_SHOW = 1L;
    public static final long SOURCE_TYPE_POSTER = 2L;
    public static final long SOURCE_TYPE_USER = 3L;
    public static final long SOURCE_TYPE_ALBUM = 4L;

    private long id;
    private long type;
    private String content;
    private long sourceType;
    private String sourceUuid;
    private String sourceUrl;
    private User userMini;

    /**
     * Gives non-null defaults: empty strings and a fresh User. The JSON constructor does not call
     * this one, so there a missing key leaves the Java default, null for content, the source
     * strings and userMini.
     */
    public Message() {
        this.id = 0;
        this.type = 0;
        this.content = "";
        this.sourceType = 0;
        this.sourceUuid = "";
        this.sourceUrl = "";
        this.userMini = new User();
    }

    public Message(JSONObject jsonObject) {
        super(jsonObject);

        // A null object leaves every field at its Java default, 0 or null, after the BaseEntity
        // call.
        if (jsonObject != null) {
            try {
                if (jsonObject.has(KEY_ID)) {
                    setId(jsonObject.getLong(KEY_ID));
                }

                if (jsonObject.has(KEY_TYPE)) {
                    setType(jsonObject.getLong(KEY_TYPE));
                }

                if (jsonObject.has(KEY_CONTENT)) {
                    setContent(jsonObject.getString(KEY_CONTENT));
                }

                if (jsonObject.has(KEY_SOURCE_TYPE)) {
                    setSourceType(jsonObject.getLong(KEY_SOURCE_TYPE));
                }

                if (jsonObject.has(KEY_SOURCE_UUID)) {
                    setSourceUuid(jsonObject.getString(KEY_SOURCE_UUID));
                }

                if (jsonObject.has(KEY_SOURCE_URL)) {
                    setSourceUrl(jsonObject.getString(KEY_SOURCE_URL));
                }

                if (jsonObject.has(KEY_USER_MINI)) {
                    // The user is built from its own sub-object; getJSONObject throws
                    // JSONException if the value is not an object.
                    setUserMini(new User(jsonObject.getJSONObject(KEY_USER_MINI)));
                }

            } catch (JSONException e) {
                // One try covers all keys, so the first failing read ends parsing: with id 5 and
                // type "abc", id becomes 5 while type and every later field keep their defaults;
                // the error is only logged, never rethrown.
                AppUtils.log(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSourceType() {
        return sourceType;
    }

    public void setSourceType(long sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceUuid() {
        return sourceUuid;
    }

    public void setSourceUuid(String sourceUuid) {
        this.sourceUuid = sourceUuid;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public User getUserMini() {
        return userMini;
    }

    public void setUserMini(User userMini) {
        this.userMini = userMini;
    }

}
