/*
 * Holds an article author's profile read from JSON: uuid, nickname, avatar, identity code, level,
 * intro and point count. The only constructor takes a JSON object and copies each present key. jo
 * is not passed to BaseEntity, so only these seven keys are read. A null object leaves every field
 * at its Java default, and a JSONException is logged and ends the reads.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityArticleAuthorBean extends BaseEntity {

    private final static String KEY_UU_ID = "uuid";

    private final static String KEY_NICK_NAME = "nickname";

    private final static String KEY_AVATAR = "avatar";

    private final static String KEY_IDENTITY = "identity";

    private final static String KEY_LEVEL = "level";

    private final static String KEY_INTRO = "intro";

    private final static String KEY_POINT = "point";

    private String uuid;

    private String nickname;

    private String avatar;

    private int identity;

    private long level;

    private String intro;

    private long point;

    /**
     * This class has no no-argument constructor, so every instance made here comes from JSON;
     * absent keys leave strings null and numbers 0.
     */
    public CommunityArticleAuthorBean(JSONObject jo) {
        if (jo != null) {
            try {
                if (jo.has(KEY_UU_ID))
                    this.uuid = jo.getString(KEY_UU_ID);

                if (jo.has(KEY_NICK_NAME))
                    this.nickname = jo.getString(KEY_NICK_NAME);

                if (jo.has(KEY_AVATAR))
                    this.avatar = jo.getString(KEY_AVATAR);

                // Keys are read in this order, so a point that is not a number leaves identity,
                // level and intro unread, while uuid, nickname and avatar are kept.
                if (jo.has(KEY_POINT))
                    this.point = jo.getLong(KEY_POINT);

                if (jo.has(KEY_IDENTITY))
                    this.identity = jo.getInt(KEY_IDENTITY);

                if (jo.has(KEY_LEVEL))
                    this.level = jo.getLong(KEY_LEVEL);

                if (jo.has(KEY_INTRO))
                    this.intro = jo.getString(KEY_INTRO);

            } catch (JSONException e) {
                // Only logged; the caller gets the partly filled object and no exception.
                LogUtils.e(e.toString());
            }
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

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    @Override
    public String toString() {
        return "CommunityArticleAuthorBean{" +
                "uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", identity=" + identity +
                ", level=" + level +
                ", intro='" + intro + '\'' +
                ", point=" + point +
                '}';
    }
}
