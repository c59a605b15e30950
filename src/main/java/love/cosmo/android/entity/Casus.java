/*
 * Builds a case from its JSON object. Five strings are read when present, and the "content" array
 * becomes a list of Picture objects. The list is created before anything else, so getContent never
 * returns null.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案例: a business's wedding case with its pictures, price, place and time.
 */
public class Casus extends BaseEntity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_PLACE = "place";
    private static final String KEY_PRICE = "price";
    private static final String KEY_TIME = "time";
    private static final String KEY_CONTENT = "content";

    private String title;
    private String description;
    private String place;
    /**
     * price and time are kept as the server's text and are not converted to numbers or dates.
     */
    private String price;
    private String time;
    // 案例图片
    private List<Picture> content;

    public Casus(JSONObject jo) {
        super(jo);
        content = new ArrayList<>();
        if (jo != null) {
            try {
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_DESCRIPTION)) {
                    description = jo.getString(KEY_DESCRIPTION);
                }
                if (jo.has(KEY_PLACE)) {
                    place = jo.getString(KEY_PLACE);
                }
                if (jo.has(KEY_PRICE)) {
                    price = jo.getString(KEY_PRICE);
                }
                if (jo.has(KEY_TIME)) {
                    time = jo.getString(KEY_TIME);
                }
                // The isNull check keeps a JSON null from making getJSONArray throw and dropping
                // the pictures. The result is an empty list instead.
                if (jo.has(KEY_CONTENT) && !jo.isNull(KEY_CONTENT)) {
                    JSONArray ja = jo.getJSONArray(KEY_CONTENT);
                    for (int i = 0; i < ja.length(); i++) {
                        // Each element must be a JSON object. A non-object entry throws a
                        // JSONException, which ends parsing and keeps the pictures added before
                        // it.
                        content.add(new Picture(ja.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public List<Picture> getContent() {
        return content;
    }
}
