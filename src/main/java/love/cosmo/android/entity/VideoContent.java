/*
 * Parses a video's address, text and display length from JSON into read-only strings. length is
 * kept as the text given, not converted to a number of seconds, so it can be shown as it stands.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频资讯内容: the video address, its text and its length as shown ("03:25").
 */
public class VideoContent extends BaseEntity {

    private static final String KEY_URL = "url";
    private static final String KEY_TEXT = "text";
    private static final String KEY_LENGTH = "length";

    private String url;
    private String text;
    private String length;

    public VideoContent(JSONObject jo) {
        // A null object or an absent key leaves that field null; a value of the wrong type stops
        // the reading at that key.
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_URL)) {
                    url = jo.getString(KEY_URL);
                }
                if (jo.has(KEY_TEXT)) {
                    text = jo.getString(KEY_TEXT);
                }
                if (jo.has(KEY_LENGTH)) {
                    length = jo.getString(KEY_LENGTH);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getLength() {
        return length;
    }
}
