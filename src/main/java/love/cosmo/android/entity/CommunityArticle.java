/*
 * Holds a community post parsed from JSON: counters, text, cover, a praise flag, an author, a
 * topic list and a photo list. The constructor reads the scalar keys and the author first, then
 * builds both lists inside an inner try, so a broken list item costs only the lists while the
 * scalar fields remain. The class does not extend BaseEntity and keeps its own createTime and
 * updateTime as longs. toString gathers every field for logging.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityArticle implements Serializable {

    private final static String KEY_ID = "id";

    private final static String KEY_CREAT_TIME = "createTime";

    private final static String KEY_UPDATE_TIME = "updateTime";

    private final static String KEY_COVER = "cover";

    private final static String KEY_TITLE = "title";

    private final static String KEY_VIEW_NUMBER = "viewNumber";

    private final static String KEY_PRAISE_NUMBER = "praiseNumber";

    private final static String KEY_CONTENT = "content";

    private final static String KEY_UU_ID = "uuid";

    private final static String KEY_AUTHOR = "author";

    private final static String KEY_TOPIC_ID = "topicIds";

    private final static String KEY_TOPIC_LIST = "topicList";

    private final static String KEY_LONG_SHORT = "longShort";

    private final static String KEY_PRAISE = "praise";

    private final static String KEY_URL_LIST = "urlList";

    private final static String KEY_SHORT_COMMENT_ID = "shortCommentId";

    private long id;

    protected long createTime;

    protected long updateTime;

    private String cover;

    private String title;

    private long viewNumber;

    private long praiseNumber;

    private String content;

    private String uuid;

    /**
     * Kept as the raw string from "topicIds"; topicList holds the parsed topic objects, and
     * nothing here keeps the two in step.
     */
    private String topicIds;

    private boolean praise;

    /**
     * Stored as the int the JSON gives; this class assigns its values no meaning.
     */
    private int longShort;

    private CommunityArticleAuthorBean author;

    private List<TopicListBean> topicList;

    private List<ShowSinglePhoto> urlList;

    private long shortCommentId;

    /**
     * Only cover, title, content and the two counters get defaults. uuid, topicIds, author and
     * both lists stay null, and id, shortCommentId, longShort and the times stay 0.
     */
    public CommunityArticle() {
        super();
        this.cover = "";
        this.viewNumber = 0L;
        this.praiseNumber = 0L;
        this.title = "";
        this.content = "";
    }

    /**
     * A null jo leaves every field at its Java default, with no log entry.
     */
    public CommunityArticle(JSONObject jo) {
        if (jo != null) {
            try {
                if (jo.has(KEY_ID))
                    this.id = jo.getLong(KEY_ID);

                if (jo.has(KEY_SHORT_COMMENT_ID))
                    this.shortCommentId = jo.getLong(KEY_SHORT_COMMENT_ID);

                if (jo.has(KEY_COVER))
                    this.cover = jo.getString(KEY_COVER);

                if (jo.has(KEY_TITLE))
                    this.title = jo.getString(KEY_TITLE);

                if (jo.has(KEY_VIEW_NUMBER))
                    this.viewNumber = jo.getLong(KEY_VIEW_NUMBER);

                if (jo.has(KEY_PRAISE_NUMBER))
                    this.praiseNumber = jo.getLong(KEY_PRAISE_NUMBER);

                if (jo.has(KEY_CONTENT))
                    this.content = jo.getString(KEY_CONTENT);

                if (jo.has(KEY_UU_ID))
                    this.uuid = jo.getString(KEY_UU_ID);

                // The author is built from a nested object; if the member is not an object, the
                // outer catch runs and every key after it, both lists included, is left unread.
                if (jo.has(KEY_AUTHOR))
                    this.author = new CommunityArticleAuthorBean(jo.getJSONObject(KEY_AUTHOR));

                if (jo.has(KEY_TOPIC_ID))
                    this.topicIds = jo.getString(KEY_TOPIC_ID);

                if (jo.has(KEY_PRAISE))
                    this.praise = jo.getBoolean(KEY_PRAISE);

                if (jo.has(KEY_LONG_SHORT))
                    this.longShort = jo.getInt(KEY_LONG_SHORT);

                if (jo.has(KEY_CREAT_TIME))
                    this.createTime = jo.getLong(KEY_CREAT_TIME);

                if (jo.has(KEY_UPDATE_TIME))
                    this.updateTime = jo.getLong(KEY_UPDATE_TIME);

                // The inner catch isolates list errors, so scalar fields already copied stay set.
                // For example, a urlList of three entries whose second is not an object leaves
                // urlList holding one item, and topicList is never read, so it stays null.
                try {
                    if (jo.has(KEY_URL_LIST)) {
                        JSONArray ja = jo.getJSONArray(KEY_URL_LIST);
                        // A new list is made only when the key is present; without it urlList
                        // remains null, so callers have to check for null before iterating.
                        urlList = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObject = ja.getJSONObject(i);
                            ShowSinglePhoto showSinglePhoto = new ShowSinglePhoto(jsonObject);
                            urlList.add(showSinglePhoto);
                        }
                    }

                    // Same pattern as urlList, with each element parsed by TopicListBean's JSON
                    // constructor.
                    if (jo.has(KEY_TOPIC_LIST)) {
                        JSONArray jsonArray = jo.getJSONArray(KEY_TOPIC_LIST);
                        topicList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObject = jsonArray.getJSONObject(i);
                            TopicListBean bean = new TopicListBean(jObject);
                            topicList.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.toString());

                }
            } catch (JSONException e) {
                // Reached when a scalar or author read fails; the lists are then never built.
                LogUtils.e(e.toString());
            }
        }
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(long viewNumber) {
        this.viewNumber = viewNumber;
    }

    public long getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(long praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public CommunityArticleAuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(CommunityArticleAuthorBean author) {
        this.author = author;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public int getLongShort() {
        return longShort;
    }

    public void setLongShort(int longShort) {
        this.longShort = longShort;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this article.
     */
    public List<ShowSinglePhoto> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<ShowSinglePhoto> urlList) {
        this.urlList = urlList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getShortCommentId() {
        return shortCommentId;
    }

    public void setShortCommentId(long shortCommentId) {
        this.shortCommentId = shortCommentId;
    }

    /**
     * The author and the list elements are rendered by their own toString, and null fields print
     * as "null".
     */
    @Override
    public String toString() {
        return "CommunityArticle{" +
                "id=" + id +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", viewNumber=" + viewNumber +
                ", praiseNumber=" + praiseNumber +
                ", content='" + content + '\'' +
                ", uuid='" + uuid + '\'' +
                ", topicIds='" + topicIds + '\'' +
                ", praise=" + praise +
                ", longShort=" + longShort +
                ", author=" + author +
                ", topicList=" + topicList +
                ", urlList=" + urlList +
                ", shortCommentId=" + shortCommentId +
                '}';
    }
}
