/*
 * An appraisal of a business: an id, a score kept as text, the appraisal text, and the author as a
 * User. These are read from an org.json object under the keys id, score, appraise and userMini.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessAppraise extends BaseEntity {
    private static final String KEY_INTENT_ID = "id";
    private static final String KEY_INTENT_SCORE = "score";
    private static final String KEY_INTENT_APPRAISE = "appraise";
    private static final String KEY_INTENT_USER_MINI = "userMini";
    private long id;
    private String score;
    private String appraise;
    private User userMini;
    
    /**
     * Unlike the JSON constructor, this gives every field a non-null value, including an empty
     * User.
     */
    public BusinessAppraise() {
        super();
        id = 0;
        score = "";
        appraise = "";
        userMini = new User();
    }

    /**
     * Requires a non-null jo. The no-argument base constructor runs implicitly, so createTime and
     * updateTime stay empty even when the JSON has them. score, appraise and userMini stay null
     * when their keys are missing. A JSONException is logged, and fields read before it are kept.
     */
    public BusinessAppraise(JSONObject jo) {
        try {
            if (jo.has(KEY_INTENT_ID)) {
                id = jo.getLong(KEY_INTENT_ID);
            }
            if (jo.has(KEY_INTENT_SCORE)) {
                score = jo.getString(KEY_INTENT_SCORE);
            }
            if (jo.has(KEY_INTENT_APPRAISE)) {
                appraise = jo.getString(KEY_INTENT_APPRAISE);
            }
            if (jo.has(KEY_INTENT_USER_MINI)) {
                userMini = new User(jo.getJSONObject(KEY_INTENT_USER_MINI));
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public User getUserMini() {
        return userMini;
    }

    public void setUserMini(User userMini) {
        this.userMini = userMini;
    }
}
