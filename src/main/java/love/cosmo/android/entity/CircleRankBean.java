/*
 * Reads one ranked circle from its JSON object. Seven optional keys are read in a fixed order, and
 * missing ones leave 0 or null. It is Serializable, so a whole row can be put into an Intent or
 * Bundle extra.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子排行: one ranked circle. updateTime is epoch milliseconds; the rank list compares it with the
 * time the row was last clicked to show the "new" mark.
 */
public class CircleRankBean implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_TOPIC_ID = "topicId";
    private static final String KEY_NAME = "name";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COVER = "cover";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_UPDATE_TIME = "updateTime";

    /**
     * id and topicId are separate numbers: id identifies the ranked entry and topicId identifies
     * its topic, and both are read as longs.
     */
    private long id;
    private long topicId;
    private String name;
    private String title;
    private String cover;
    private int praiseNumber;
    private long updateTime;

    public CircleRankBean(JSONObject jo) {
        // A null object returns at once and leaves every field at its default.
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_ID))
                id = jo.getLong(KEY_ID);
            if (jo.has(KEY_TOPIC_ID))
                topicId = jo.getLong(KEY_TOPIC_ID);
            if (jo.has(KEY_NAME))
                name = jo.getString(KEY_NAME);
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
            if (jo.has(KEY_COVER))
                cover = jo.getString(KEY_COVER);
            if (jo.has(KEY_PRAISE_NUMBER))
                praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
            if (jo.has(KEY_UPDATE_TIME))
                updateTime = jo.getLong(KEY_UPDATE_TIME);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public long getId() {
        return id;
    }

    public long getTopicId() {
        return topicId;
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

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
