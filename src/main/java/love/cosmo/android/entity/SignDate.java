/*
 * Holds one sign date value, parsed from the signDate key of a JSON object.
 */
package love.cosmo.android.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class SignDate extends BaseEntity {

    private static final String KEY_SIGN_DATE = "signDate";

    public SignDate() {
         this.signDate = 0L;

    }

    private long signDate;

    /**
     * getLong throws when the key is missing or not numeric; the exception is printed and signDate
     * keeps its default of 0.
     */
    public SignDate(JSONObject jo) {
        super(jo);
        try {
            this.signDate = jo.getLong(KEY_SIGN_DATE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getSignDate() {
        return signDate;
    }

    public void setSignDate(long signDate) {
        this.signDate = signDate;
    }
}
