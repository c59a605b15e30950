/*
 * Carries the topic id and title taken from a web poster's content object. Both constructors make
 * sure topicTitle is never null.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页资讯内容: the show topic a web poster invites pictures for. A topicId of 0 means none.
 */
public class H5Content extends BaseEntity {

    private static final String KEY_TOPIC_ID = "topicId";
    private static final String KEY_TOPIC_TITLE = "topicTitle";

    private long topicId;
    private String topicTitle;

    /**
     * Poster uses this empty instance as its default before any content is parsed.
     */
    public H5Content() {
        topicId = 0;
        topicTitle = "";
    }

    public H5Content(JSONObject jo) {
        super(jo);
        // Set before the null check, so a null object or a missing key gives "" while topicId
        // stays 0.
        topicTitle = "";
        if (jo != null) {
            try {
                if (jo.has(KEY_TOPIC_ID)) {
                    // A non-numeric topicId throws here, which skips topicTitle and leaves it "".
                    topicId = jo.getLong(KEY_TOPIC_ID);
                }
                if (jo.has(KEY_TOPIC_TITLE)) {
                    topicTitle = jo.getString(KEY_TOPIC_TITLE);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
