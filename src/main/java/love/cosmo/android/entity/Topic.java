/*
 * Parses a show topic from JSON into read-only fields: id, title, cover address, photo and view
 * counts, and the uuid and type of the poster that introduces it. Keys are read in declaration
 * order and only when present, so absent keys leave 0 or null.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒图主题 (show topic): its title and cover, counts, and the poster that introduces it.
 */
public class Topic extends BaseEntity {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COVER = "cover";
    private static final String KEY_PHOTO_NUMBER = "photoNumber";
    private static final String KEY_VIEW_NUMBER = "viewNumber";
    private static final String KEY_POSTER_UUID = "posterUuid";
    private static final String KEY_POSTER_TYPE = "posterType";

    private long id;
    private String title;
    private String cover;
    /**
     * The counts are held as long, so a count past the int range is read without loss.
     */
    private long photoNumber;
    private long viewNumber;
    private String posterUuid;
    private int posterType;

    public Topic(JSONObject jo) {
        // A null jo is passed to the superclass as is; this class then leaves every field at its
        // default.
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_PHOTO_NUMBER)) {
                    photoNumber = jo.getLong(KEY_PHOTO_NUMBER);
                }
                if (jo.has(KEY_VIEW_NUMBER)) {
                    viewNumber = jo.getLong(KEY_VIEW_NUMBER);
                }
                if (jo.has(KEY_POSTER_UUID)) {
                    posterUuid = jo.getString(KEY_POSTER_UUID);
                }
                if (jo.has(KEY_POSTER_TYPE)) {
                    posterType = jo.getInt(KEY_POSTER_TYPE);
                }
            } catch (JSONException e) {
                // A value of the wrong type ends the reading there, so for example a bad
                // viewNumber leaves posterUuid null and posterType 0 even when both keys exist.
                LogUtils.e(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getPhotoNumber() {
        return photoNumber;
    }

    public long getViewNumber() {
        return viewNumber;
    }

    public String getPosterUuid() {
        return posterUuid;
    }

    public int getPosterType() {
        return posterType;
    }
}
