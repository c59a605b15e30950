package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题标签: id and name of a topic offered as a tag when a post is published.
 */
public class CommunityFlowTagBean {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    private long id;
    private String name;

    public CommunityFlowTagBean(JSONObject jo) {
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
