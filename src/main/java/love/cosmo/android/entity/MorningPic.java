package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 早安图: the picture of one day. morningDate is that day in epoch milliseconds. flag is only set
 * by the month grid: 0 a picture, 1 a blank filler cell, 2 a month header.
 */
public class MorningPic implements Serializable {

    private static final String KEY_URL = "url";
    private static final String KEY_MORNING_DATE = "morningDate";

    private String url;
    private long morningDate;
    private int flag;

    public MorningPic() {
        url = "";
    }

    public MorningPic(JSONObject jo) {
        this();
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_URL))
                url = jo.getString(KEY_URL);
            if (jo.has(KEY_MORNING_DATE))
                morningDate = jo.getLong(KEY_MORNING_DATE);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public String getUrl() {
        return url;
    }

    public long getMorningDate() {
        return morningDate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
