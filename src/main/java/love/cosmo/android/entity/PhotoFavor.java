/*
 * Pairs a favor count with a User built from the JSON object under "userMini". The no-arg
 * constructor always supplies a fresh User.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFavor {

    private static final String KEY_FAVOR_NUMBER = "favorNumber";
    private static final String KEY_USER_MINI = "userMini";

    private long favorNumber;
    private User user;

    public long getFavorNumber() {
        return favorNumber;
    }

    public void setFavorNumber(long favorNumber) {
        this.favorNumber = favorNumber;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public PhotoFavor() {
        super();
        favorNumber = 0;
        user = new User();
    }

    /**
     * Leaves user null when jo is null or lacks "userMini", unlike the no-arg constructor, and
     * leaves favorNumber 0 when its key is missing.
     */
    public PhotoFavor(JSONObject jo) {
        super();
        if (jo != null) {
            try {
                if (jo.has(KEY_FAVOR_NUMBER)) {
                    favorNumber = jo.getLong(KEY_FAVOR_NUMBER);
                }
                if (jo.has(KEY_USER_MINI)) {
                    user = new User(jo.getJSONObject(KEY_USER_MINI));
                }
            } catch (JSONException e) {
                // For example, a "userMini" value that is not an object is only logged, and
                // favorNumber keeps any value it had already read.
                LogUtils.e(e.toString());
            }
        }
    }

}
