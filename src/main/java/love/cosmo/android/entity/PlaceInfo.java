package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地区: a province, city or county of the region picker. Its id is the parentid of the next level.
 */
public class PlaceInfo implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_CITY_NAME = "cityName";

    private long id;
    private String cityName;

    public PlaceInfo(JSONObject jo) {
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_ID))
                id = jo.getLong(KEY_ID);
            if (jo.has(KEY_CITY_NAME))
                cityName = jo.getString(KEY_CITY_NAME);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public long getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
