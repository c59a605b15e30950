/*
 * Reads one goods comment from JSON: text, a star value, the buyer as a User and a list of
 * ShowSinglePhoto pictures. The list and user are created before parsing, so callers get an empty
 * list and an empty user rather than null when data is missing.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评价: star rating, text and pictures of one buyer's comment, with the buyer as userMini.
 */
public class GoodsComment extends BaseEntity {

    private static final String KEY_CONTENT = "content";
    private static final String KEY_STAR = "star";
    private static final String KEY_IMG_LIST = "imgList";
    private static final String KEY_USER_MINI = "userMini";

    private String content;
    private double star;
    private List<ShowSinglePhoto> imgList;
    private User userMini;

    public GoodsComment(JSONObject jo) {
        super(jo);
        // Created before the null check, so even a null object gives an empty imgList and a blank
        // User.
        imgList = new ArrayList<>();
        userMini = new User();
        if (jo != null) {
            try {
                if (jo.has(KEY_CONTENT)) {
                    content = jo.getString(KEY_CONTENT);
                }
                if (jo.has(KEY_STAR)) {
                    // star is a double, so a half rating such as 4.5 survives parsing.
                    star = jo.getDouble(KEY_STAR);
                }
                // The isNull check keeps a JSON null from replacing the blank default User.
                if (jo.has(KEY_USER_MINI) && !jo.isNull(KEY_USER_MINI)) {
                    userMini = new User(jo.getJSONObject(KEY_USER_MINI));
                }
                if (jo.has(KEY_IMG_LIST) && !jo.isNull(KEY_IMG_LIST)) {
                    JSONArray ja = jo.getJSONArray(KEY_IMG_LIST);
                    // Pictures are added in array order. A non-object element throws, which keeps
                    // the pictures before it and drops the rest.
                    for (int i = 0; i < ja.length(); i++) {
                        imgList.add(new ShowSinglePhoto(ja.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getContent() {
        return content;
    }

    public double getStar() {
        return star;
    }

    public List<ShowSinglePhoto> getImgList() {
        return imgList;
    }

    public User getUserMini() {
        return userMini;
    }
}
