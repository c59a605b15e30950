/*
 * Holds the author of a post, parsed from a JSON object: uuid, nickname, avatar, level, identity
 * and intro. The constructor reads each key only if it is present and leaves the others at Java
 * defaults, null for strings and zero for numbers.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, since the post beans that hold it in their owner or author field are Serializable
 * too.
 */
public class CommunityListOwnerBean extends BaseEntity implements Serializable{

    private static final String KEY_UU_ID = "uuid";
    private static final String KEY_NICK_NAME = "nickname";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_INTRO = "intro";

    private String uuid;                      //         用户的UUID, 通过这个来拿到用户的详情
    private String nickname;                   //        用户的昵称
    private String avatar;//             用户的头像
    private long level;//              用户的等级
    private int identity;//           身份
    private String intro;//用户的简介

    /**
     * 通过json对象构造对象
     */
    public CommunityListOwnerBean(JSONObject jo){
        // jo must not be null: the first jo.has call would throw a NullPointerException, which
        // this catch for JSONException does not handle.
        try {
            if(jo.has(KEY_UU_ID)){
                uuid = jo.getString(KEY_UU_ID);
            }
            if(jo.has(KEY_NICK_NAME)){
                nickname = jo.getString(KEY_NICK_NAME);
            }
            if(jo.has(KEY_AVATAR)){
                avatar = jo.getString(KEY_AVATAR);
            }
            if(jo.has(KEY_LEVEL)){
                level = jo.getLong(KEY_LEVEL);
            }
            if(jo.has(KEY_IDENTITY)){
                identity = jo.getInt(KEY_IDENTITY);
            }
            // Reads level a second time with the same key, so the value matches the earlier read.
            if(jo.has(KEY_LEVEL)){
                level = jo.getLong(KEY_LEVEL);
            }
            if(jo.has(KEY_INTRO)){
                intro = jo.getString(KEY_INTRO);
            }
        } catch (JSONException e) {
            // A failing key only prints a stack trace; fields read earlier are kept, later ones
            // stay at defaults, and the bean is still returned.
            e.printStackTrace();
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Strings are shown in quotes, so a missing value prints as 'null'.
     */
    @Override
    public String toString() {
        return "CommunityListOwnerBean{" +
                "uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", level=" + level +
                ", identity=" + identity +
                ", intro='" + intro + '\'' +
                '}';
    }
}
