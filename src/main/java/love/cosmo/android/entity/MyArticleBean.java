/*
 * Holds one article record parsed from a JSON object, including paging counters and a list of
 * community topics built from its topicList array. The JSON constructor copies each field only
 * when its key is present, using the KEY_ constants at the end of the class. It passes each
 * topicList element to CummunityTopicListBean's JSON constructor. The no-arg constructor assigns
 * nothing, so every field starts at its Java default. The rest is getters and setters plus a
 * toString that also prints the nested list.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyArticleBean implements Serializable{

    /**
     * Stored as a long and read with getLong.
     */
    private long id;

    private String cover;
    private String title;
    private String weight;
    /**
     * int here, read with getInt, as is praiseNumber.
     */
    private int viewNumber;
    private int praiseNumber;
    private String topicIds;
    private long base;
    private long totalPage;
    private long totalElement;
    private String content;
    /**
     * Null until a topicList key is parsed or setTopicList is called.
     */
    private List<CummunityTopicListBean> topicList;

    protected long createTime;
    protected long updateTime;
    private String uuid;

    /**
     * Leaves every field at its Java default: null for strings and topicList, 0 for numbers.
     */
    public MyArticleBean() {
    }

    /**
     * A null jo skips parsing entirely, and any key missing from jo leaves its field at that
     * default.
     */
    public MyArticleBean(JSONObject jo){
        if(jo != null){
            // A single try covers every key, so the first JSONException stops parsing. createTime,
            // updateTime and uuid are read last, so they are the first fields left unset.
            try {
                if(jo.has(KEY_ID)){
                    id = jo.getLong(KEY_ID);
                }
                if(jo.has(KEY_COVER)){
                    cover = jo.getString(KEY_COVER);
                }
                if(jo.has(KEY_TITLE)){
                    title = jo.getString(KEY_TITLE);
                }
                if(jo.has(KEY_WEIGHT)){
                    weight = jo.getString(KEY_WEIGHT);
                }
                if(jo.has(KEY_VIEW_NUMBER)){
                    viewNumber = jo.getInt(KEY_VIEW_NUMBER);
                }
                if(jo.has(KEY_PRAISE_NUMBER)){
                    praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
                }
                if(jo.has(KEY_TOPIC_ID)){
                    topicIds = jo.getString(KEY_TOPIC_ID);
                }
                if(jo.has(KEY_BASE)){
                    base = jo.getLong(KEY_BASE);
                }
                if(jo.has(KEY_TOTAL_PAGE)){
                    totalPage = jo.getLong(KEY_TOTAL_PAGE);
                }
                if(jo.has(KEY_TOTAL_ELEMENT)){
                    totalElement = jo.getLong(KEY_TOTAL_ELEMENT);
                }
                if(jo.has(KEY_CONTENT)){
                    content = jo.getString(KEY_CONTENT);
                }

                if(jo.has(KEY_TOPIC_LIST)){
                    JSONArray jsonArray = jo.getJSONArray(KEY_TOPIC_LIST);
                    // Created before the loop, so an empty array gives an empty list. An element
                    // that is not an object throws and leaves the list partly filled.
                    topicList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObject = jsonArray.getJSONObject(i);
                        CummunityTopicListBean bean = new CummunityTopicListBean(jObject);
                        topicList.add(bean);
                    }
                }

                if(jo.has(KEY_CREATE_TIME)) {
                    createTime = jo.getLong(KEY_CREATE_TIME);
                }
                if(jo.has(KEY_UPDATE_TIME)) {
                    updateTime = jo.getLong(KEY_UPDATE_TIME);
                }
                if(jo.has(KEY_UU_ID)) {
                    uuid = jo.getString(KEY_UU_ID);
                }

            } catch (JSONException e) {
                // Only logged; the caller still gets a partly parsed bean.
                LogUtils.e(e.toString());
            }
        }
    }
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * getName and setName read and write title, the same field as getTitle and setTitle.
     */
    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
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

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean.
     */
    public List<CummunityTopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<CummunityTopicListBean> topicList) {
        this.topicList = topicList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Includes topicList, which prints each element through its toString, or prints null when
        // the list is unset.
        return "MyArticleBean{" +
                "createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", uuid='" + uuid + '\'' +
                ", id=" + id +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", weight='" + weight + '\'' +
                ", content='" + content + '\'' +
                ", viewNumber=" + viewNumber +
                ", praiseNumber=" + praiseNumber +
                ", topicIds='" + topicIds + '\'' +
                ", base=" + base +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                ", topicList=" + topicList +
                '}';
    }

    /** 主键ID */
    private static final String KEY_ID = "id";
    private static final String KEY_COVER = "cover";
    private static final String KEY_TITLE = "title";
    private static final String KEY_WEIGHT = "weight";
    /** 浏览次数 */
    private static final String KEY_VIEW_NUMBER = "viewNumber";
    /** 点赞次数 */
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_TOPIC_ID = "topicIds";
    private static final String KEY_BASE = "base";
    private static final String KEY_TOTAL_PAGE = "totalPage";
    private static final String KEY_TOTAL_ELEMENT = "totalElement";
    private static final String KEY_TOPIC_LIST = "topicList";
    private static final String KEY_CONTENT = "content";
    /**
     * Unlike the other keys, these two are protected, so subclasses and classes in this package
     * can use them.
     */
    protected static final String KEY_CREATE_TIME = "createTime";
    protected static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_UU_ID = "uuid";


}
