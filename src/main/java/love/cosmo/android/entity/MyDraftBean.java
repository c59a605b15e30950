/*
 * Turns one draft JSON object into a serializable value with id, title, cover, content text,
 * creation time and its topics. The topics arrive twice: topicIds is kept as the raw string, and
 * topicList is built element by element into CummunityTopicListBean objects. Each form is read
 * from its own key, and the two are never compared. All fields are read-only after construction.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 草稿: an unpublished community article. topicIds is the comma-separated id list of its topics,
 * topicList the same topics in full; createTime is epoch milliseconds.
 */
public class MyDraftBean implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_COVER = "cover";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TOPIC_IDS = "topicIds";
    private static final String KEY_TOPIC_LIST = "topicList";
    private static final String KEY_CREATE_TIME = "createTime";

    private long id;
    private String title;
    private String cover;
    private String content;
    private String topicIds;
    private List<CummunityTopicListBean> topicList;
    private long createTime;

    public MyDraftBean(JSONObject jo) {
        // Created before the null check, so getTopicList returns an empty list, not null, for a
        // null object.
        topicList = new ArrayList<>();
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_ID))
                id = jo.getLong(KEY_ID);
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
            if (jo.has(KEY_COVER))
                cover = jo.getString(KEY_COVER);
            if (jo.has(KEY_CONTENT))
                content = jo.getString(KEY_CONTENT);
            if (jo.has(KEY_TOPIC_IDS))
                topicIds = jo.getString(KEY_TOPIC_IDS);
            if (jo.has(KEY_CREATE_TIME))
                createTime = jo.getLong(KEY_CREATE_TIME);
            // The isNull check lets a JSON null list count as "no topics" instead of throwing.
            if (jo.has(KEY_TOPIC_LIST) && !jo.isNull(KEY_TOPIC_LIST)) {
                JSONArray ja = jo.getJSONArray(KEY_TOPIC_LIST);
                for (int i = 0; i < ja.length(); i++) {
                    // Topics are added in array order. A non-object element throws, keeping the
                    // topics already added and ending the list there.
                    topicList.add(new CummunityTopicListBean(ja.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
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

    public String getContent() {
        return content;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public List<CummunityTopicListBean> getTopicList() {
        return topicList;
    }

    public long getCreateTime() {
        return createTime;
    }
}
