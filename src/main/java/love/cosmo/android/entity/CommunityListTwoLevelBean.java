/*
 * Holds one reply under a community post, parsed from a JSON object: its id, the replyTo id, the
 * uuids and nicknames of the replier and of the person replied to, and the text. The post beans
 * build one of these per element of their replys array through this constructor. There is no
 * toString, so a post bean's log line shows each reply in the default Object form.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityListTwoLevelBean implements Serializable{

    private static final String KEY_ID = "id";
    private static final String KEY_REPLY_TO = "replyTo";
    /**
     * Maps to the userUuid key.
     */
    private static final String KEY_USER_U_UIS = "userUuid";
    private static final String KEY_REPLY_TO_U_UID = "replyToUuid";
    private static final String KEY_USER_NICK_NAME = "userNickname";
    private static final String KEY_REPLY_TO_NICK_NAME = "replyToNickname";
    private static final String KEY_CONTENT = "content";

    private int id;            //COMMUNITY的跟帖ID
    /**
     * Read with getInt; it is zero when the key is absent, so a zero cannot be told apart from a
     * missing value.
     */
    private int replyTo;        //	COMMUNITY的回复的树形结构ID
    private String userUuid;        //	COMMUNITY的跟帖人的UUID
    private String replyToUuid;        //	COMMUNITY的被回复人的UUID
    private String userNickname;//  跟帖者的昵称
    private String replyToNickname;//被回复者的昵称
    private String content;        //	COMMUNITY的跟帖内容

    /**
     * 通过json对象构造对象
     */
    public CommunityListTwoLevelBean(JSONObject jo){
        // A null object gives a bean with zero ids and null strings, rather than an exception.
        if(jo == null)
            return;
        // One try covers every key, so the first JSONException stops parsing: for example, a
        // non-numeric replyTo keeps id but leaves both uuids, both nicknames and content null.
        try {
            if(jo.has(KEY_ID))//  COMMUNITY的跟帖的ID
                id = jo.getInt(KEY_ID);
            if(jo.has(KEY_REPLY_TO))  //COMMUNITY的回复ID
                replyTo = jo.getInt(KEY_REPLY_TO);
            if(jo.has(KEY_USER_U_UIS))//COMMUNITY的跟帖人的UUID
                userUuid = jo.getString(KEY_USER_U_UIS);
            if(jo.has(KEY_REPLY_TO_U_UID))//COMMUNITY的被回复人的UUID
                replyToUuid = jo.getString(KEY_REPLY_TO_U_UID);
            if(jo.has(KEY_USER_NICK_NAME))//跟帖者的昵称
                userNickname = jo.getString(KEY_USER_NICK_NAME);
            if(jo.has(KEY_REPLY_TO_NICK_NAME))//被回复者的昵称
                replyToNickname = jo.getString(KEY_REPLY_TO_NICK_NAME);
            if(jo.has(KEY_CONTENT))//COMMUNITY的跟帖的内容
                content = jo.getString(KEY_CONTENT);
        } catch (JSONException e) {
            // The bean is still returned after a logged failure, so callers get a partly filled
            // reply.
            LogUtils.e(e.toString());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(int replyTo) {
        this.replyTo = replyTo;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getReplyToUuid() {
        return replyToUuid;
    }

    public void setReplyToUuid(String replyToUuid) {
        this.replyToUuid = replyToUuid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getReplyToNickname() {
        return replyToNickname;
    }

    public void setReplyToNickname(String replyToNickname) {
        this.replyToNickname = replyToNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
