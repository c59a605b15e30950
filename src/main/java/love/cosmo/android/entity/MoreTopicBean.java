/*
 * Holds one featured topic record (the Javadoc's 精选专题) parsed from a JSON object, together with
 * its nested topic list, photo list and author. The JSON constructor sets each field only when its
 * key is present. It takes the key names from the private KEY_ constants at the end of the class,
 * and each nested sub-object is parsed by that nested class's own JSON constructor. The no-arg
 * constructor gives most strings empty text and leaves the lists and author null, so the two
 * constructors give different defaults for missing data. The other members are getters and setters
 * over the same fields, plus a toString for logging.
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
 * 精选专题
 */
public class MoreTopicBean implements Serializable{

    private int id;
    private String uuid;
    private String cover;
    private String title;
    private String weight;
    private long viewNumber;
    private long praiseNumber;
    /**
     * Raw string copied from the topicIds key; nothing in this class splits it into separate ids.
     */
    private String topicIds;
    private String content;
    private String userIdentity;
    /**
     * Separate from longShort: this one comes as text from the longOrShort key, while longShort is
     * read as an int from the longShort key.
     */
    private String longOrShort;
    private long base;
    private long totalPage;
    private long totalElement;
    private int longShort;
    private boolean praise;

    /**
     * Stays null unless the JSON has a topicList key. Java serialization of this bean also writes
     * these lists and the author, which works only if their classes are Serializable too.
     */
    private List<TopicListBean> topicList;

    private List<ShowSinglePhoto> urlList;

    private CommunityArticleAuthorBean author;

    protected long createTime;
    protected long updateTime;
    /**
     * Sets every string except longOrShort to empty text, numbers to zero and praise to false.
     * longOrShort is not assigned, so it stays null along with the two lists and author.
     */
    public MoreTopicBean() {
        createTime = 0;
        updateTime = 0;
        id = 0;
        uuid = "";
        cover = "";
        title = "";
        weight = "";
        viewNumber = 0;
        praiseNumber = 0;
        topicIds = "";
        content = "";
        userIdentity = "";
        longShort = 0;
        base = 0;
        totalPage = 0;
        totalElement = 0;
        praise = false;
        topicList = null;
        urlList = null;
        author = null;
    }

    /**
     * Does not run the no-arg constructor, so a key missing from jo leaves its field at the Java
     * default: null for strings, lists and author, 0 or false otherwise. A null jo gives a bean
     * with every field at those defaults.
     */
    public MoreTopicBean(JSONObject jo){
        if(jo != null){
            // One try covers every key. The first JSONException, such as a value of the wrong
            // type, stops parsing at that key; fields already set keep their values and the rest
            // stay at their defaults.
            try {
                if(jo.has(KEY_ID)){
                    id = jo.getInt(KEY_ID);
                }
                if(jo.has(KEY_COVER)){
                    cover = jo.getString(KEY_COVER);
                }
                if(jo.has(KEY_TOPIC_ID)){
                    topicIds = jo.getString(KEY_TOPIC_ID);
                }
                if(jo.has(KEY_TITLE)){
                    title = jo.getString(KEY_TITLE);
                }
                if(jo.has(KEY_CONTENT)){
                    content = jo.getString(KEY_CONTENT);
                }
                if(jo.has(KEY_WEIGHT)){
                    weight = jo.getString(KEY_WEIGHT);
                }
                if(jo.has(KEY_USER_IDENTITY)){
                    userIdentity = jo.getString(KEY_USER_IDENTITY);
                }
                if(jo.has(KEY_LONG_OR_SHORT)){
                    longOrShort = jo.getString(KEY_LONG_OR_SHORT);
                }
                if(jo.has(KEY_VIEW_NUMBER)){
                    // Read as an int and widened into the long field; praiseNumber below works the
                    // same way.
                    viewNumber = jo.getInt(KEY_VIEW_NUMBER);
                }
                if(jo.has(KEY_PRAISE_NUMBER)){
                    praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
                }
                if(jo.has(KEY_PRAISE)){
                    praise = jo.getBoolean(KEY_PRAISE);
                }
                if(jo.has(KEY_AUTHOR)){
                    // The author sub-object is parsed by CommunityArticleAuthorBean's own JSON
                    // constructor.
                    author = new CommunityArticleAuthorBean(jo.getJSONObject(KEY_AUTHOR));
                }
                // base, totalPage and totalElement are copied as received; nothing here checks
                // them against the size of the lists.
                if(jo.has(KEY_BASE)){
                    base = jo.getLong(KEY_BASE);
                }

                if(jo.has(KEY_U_UID)){
                    uuid = jo.getString(KEY_U_UID);
                }
                if(jo.has(KEY_TOTAL_PAGE)){
                    totalPage = jo.getLong(KEY_TOTAL_PAGE);
                }
                if(jo.has(KEY_TOTAL_ELEMENT)){
                    totalElement = jo.getLong(KEY_TOTAL_ELEMENT);
                }
                if(jo.has(KEY_LONG_SHORT)){
                    longShort = jo.getInt(KEY_LONG_SHORT);
                }
                if(jo.has(KEY_TOPIC_LIST)){
                    JSONArray jsonArray = jo.getJSONArray(KEY_TOPIC_LIST);
                    // The list is created before the loop, so an empty JSON array gives an empty
                    // list, not null. An element that is not an object throws partway through,
                    // leaving a partial list and skipping urlList, createTime and updateTime.
                    topicList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObject = jsonArray.getJSONObject(i);
                        TopicListBean bean = new TopicListBean(jObject);
                        topicList.add(bean);
                    }
                }

                if(jo.has(KEY_URL_LIST)){
                    JSONArray ja = jo.getJSONArray(KEY_URL_LIST);
                    // Same pattern as topicList, with each element parsed into a ShowSinglePhoto.
                    urlList = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jsonObject = ja.getJSONObject(i);
                        ShowSinglePhoto showSinglePhoto = new ShowSinglePhoto(jsonObject);
                        urlList.add(showSinglePhoto);
                    }
                }

                if(jo.has(KEY_CREATE_TIME)) {
                    createTime = jo.getLong(KEY_CREATE_TIME);
                }
                if(jo.has(KEY_UPDATE_TIME)) {
                    updateTime = jo.getLong(KEY_UPDATE_TIME);
                }

            } catch (JSONException e) {
                // Only the exception text is logged and construction still finishes, so callers
                // get no sign that parsing stopped early.
                LogUtils.e(e.toString());
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Returns the same field as getTopicIds; setTopicId below also writes topicIds, just like
     * setTopicIds.
     */
    public String getTopicIs() {
        return topicIds;
    }

    public void setTopicId(String topicId) {
        this.topicIds = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getLongOrShort() {
        return longOrShort;
    }

    public void setLongOrShort(String longOrShort) {
        this.longOrShort = longOrShort;
    }

    public CommunityArticleAuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(CommunityArticleAuthorBean author) {
        this.author = author;
    }

    public long getBase() {
        return base;
    }

    public void setBase(long base) {
        this.base = base;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public long getTotalElement() {
        return totalElement;
    }

    public void setTotalElement(long totalElement) {
        this.totalElement = totalElement;
    }


    public int getLongShort() {
        return longShort;
    }

    public void setLongShort(int longShort) {
        this.longShort = longShort;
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

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show in this bean;
     * it is null when the JSON had no topicList.
     */
    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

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

    @Override
    public String toString() {
        // Leaves out topicList, urlList, praise, longShort, createTime and updateTime; author is
        // printed through its own toString, or as null when absent.
        return "MoreTopicBean{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", weight='" + weight + '\'' +
                ", viewNumber=" + viewNumber +
                ", praiseNumber=" + praiseNumber +
                ", topicIds='" + topicIds + '\'' +
                ", content='" + content + '\'' +
                ", userIdentity='" + userIdentity + '\'' +
                ", longOrShort='" + longOrShort + '\'' +
                ", base=" + base +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                ", author=" + author +
                '}';
    }

    /**
     * JSON key names read only by the JSON constructor; changing one changes which JSON field
     * fills the matching member.
     */
    private static final String KEY_ID = "id";

    private static final String KEY_COVER = "cover";
    /**
     * Maps the plural topicIds key even though the constant name is singular.
     */
    private static final String KEY_TOPIC_ID = "topicIds";
    private static final String KEY_TITLE = "title";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_VIEW_NUMBER = "viewNumber";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_USER_IDENTITY = "userIdentity";
    private static final String KEY_LONG_OR_SHORT = "longOrShort";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_BASE = "base";
    private static final String KEY_U_UID = "uuid";
    private static final String KEY_TOTAL_PAGE = "totalPage";
    private static final String KEY_TOTAL_ELEMENT = "totalElement";
    private static final String KEY_LONG_SHORT = "longShort";
    private static final String KEY_TOPIC_LIST = "topicList";
    private static final String KEY_PRAISE = "praise";
    private static final String KEY_URL_LIST = "urlList";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_UPDATE_TIME = "updateTime";
}
