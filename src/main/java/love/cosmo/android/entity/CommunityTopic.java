/*
 * Builds a serializable topic from one JSON object: the constructor copies each key that is
 * present into its field, and the getters return those values. There are no setters, so a topic
 * keeps the values it was parsed with.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区话题: one entry of the "topic" array of the community header; also sent whole to the topic
 * screen as the "topicBean" extra.
 */
public class CommunityTopic implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COVER = "cover";
    private static final String KEY_VIEW_NUMBER = "viewNumber";

    private long id;
    private String name;
    private String title;
    private String cover;
    private long viewNumber;

    public CommunityTopic(JSONObject jo) {
        // A null object leaves id and viewNumber at 0 and name, title and cover null.
        if (jo == null)
            return;
        // All keys are read in order inside one try. A value of the wrong type, such as a
        // non-numeric id, throws at that key, so every later field keeps its default and the error
        // is only logged.
        try {
            if (jo.has(KEY_ID))
                id = jo.getLong(KEY_ID);
            if (jo.has(KEY_NAME))
                name = jo.getString(KEY_NAME);
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
            if (jo.has(KEY_COVER))
                cover = jo.getString(KEY_COVER);
            if (jo.has(KEY_VIEW_NUMBER))
                viewNumber = jo.getLong(KEY_VIEW_NUMBER);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getViewNumber() {
        return viewNumber;
    }
}
