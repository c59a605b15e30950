/*
 * Reads a favourites folder from JSON into id, name, cover and picture count. The BaseEntity
 * constructor sees the object first, and each present key is then copied once. The values are
 * read-only afterwards.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏夹: a user's named folder of gallery pictures.
 */
public class Favorite extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_COVER = "cover";
    private static final String KEY_GALLERY_NUMBER = "galleryNumber";

    private long id;
    private String name;
    private String cover;
    // 收藏夹中的图片数
    private int galleryNumber;

    public Favorite(JSONObject jo) {
        super(jo);
        if (jo != null) {
            // Fields are read in order. A JSONException, for example from a non-numeric id, leaves
            // that field and every later one at 0 or null.
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_NAME)) {
                    name = jo.getString(KEY_NAME);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_GALLERY_NUMBER)) {
                    // getInt fills an int, so the count has the range of an int, not the long used
                    // for id.
                    galleryNumber = jo.getInt(KEY_GALLERY_NUMBER);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getGalleryNumber() {
        return galleryNumber;
    }
}
