/*
 * Stores one topic an article belongs to, parsed from JSON into an id and a name, and is
 * Serializable so it can be passed on inside Serializable objects. A null object or an absent key
 * leaves id 0 and name null.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子所属话题: one entry of an article's "topicList".
 */
public class TopicListBean implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    private long id;
    private String name;

    public TopicListBean(JSONObject jo) {
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_ID))
                id = jo.getLong(KEY_ID);
            if (jo.has(KEY_NAME))
                name = jo.getString(KEY_NAME);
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
}
