/*
 * Turns one post object from a JSON response into a Serializable bean that holds the post's text,
 * like count, poster id, image list, reply list, author and paging numbers. The constructor does
 * all the parsing: it reads each known key if present, builds the nested beans through their own
 * JSON constructors, and leaves any missing key at its Java default, so the lists and the author
 * may stay null. Everything else is plain getters and setters plus a toString for logs.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityDeatilsBannerBean implements Serializable {

    /**
     * Protected, so subclasses can reuse the timestamp key names; of the two, the constructor
     * reads only createTime.
     */
    protected static final String KEY_CREATE_TIME = "createTime";
    protected static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_ID = "id";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_COMMUNITY_POSTER_ID = "communityPosterId";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_IMG_LIST = "imgList";
    private static final String KEY_REPLYS = "replys";
    /**
     * Here the poster object comes under the key author, while CommunityListBean reads it under
     * owner; both feed the same CommunityListOwnerBean.
     */
    private static final String KEY_OWNER = "author";
    private static final String KEY_BASE = "base";
    private static final String KEY_TOTAL_PAGE = "totalPage";
    private static final String KEY_TOTAL_ELEMENT = "totalElement";
    private long id;//                        讨论区的帖子的ID
    private String content;// 讨论区的帖子的内容
    private int communityPosterId;//讨论区的发帖人的ID
    private int praiseNumber;//帖子的赞的总数
    private List<CommunityListPicBean> imgList;//讨论区的帖子的图片列表
    private List<CommunityListTwoLevelBean> replys;//讨论区的帖子的跟帖的列表
    private CommunityListOwnerBean author;//讨论区的帖子的发帖人
    /**
     * Paging values are copied from the same JSON object as the post when present, and are zero
     * when the key is absent.
     */
    private long totalPage;
    private long totalElement;
    private long base;
    protected long createTime;
    protected long updateTime;

    /**
     * 通过json对象构造对象
     */
    public CommunityDeatilsBannerBean(JSONObject jo) {
        // A null object gives a bean with zero numbers and null content, lists and author, rather
        // than an exception.
        if (jo == null)
            return;
        // One try covers every key, so the first JSONException stops parsing: fields read before
        // it keep their values and all later ones stay at defaults. Example: if imgList has three
        // entries and the second is not an object, imgList holds one bean and replys, base,
        // totalPage, totalElement, author and createTime are left unset.
        try {
            if (jo.has(KEY_ID))
                id = jo.getInt(KEY_ID);
            if (jo.has(KEY_CONTENT)) // 讨论区帖子的内容
                content = jo.getString(KEY_CONTENT);
            if (jo.has(KEY_COMMUNITY_POSTER_ID))// 发帖人的ID
                communityPosterId = jo.getInt(KEY_COMMUNITY_POSTER_ID);
            if (jo.has(KEY_PRAISE_NUMBER))// 讨论区帖子的赞的数量
                praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
            if (jo.has(KEY_IMG_LIST)) {// 讨论区的帖子的图片的列表
                JSONArray jsonArray = jo.getJSONArray(KEY_IMG_LIST);
                // The list is created only when the key exists, so an absent imgList stays null
                // while an empty array gives an empty list.
                imgList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    CommunityListPicBean bean = new CommunityListPicBean(jObject);
                    imgList.add(bean);
                }
            }
            if (jo.has(KEY_REPLYS)) {
                JSONArray jsonArray = jo.getJSONArray(KEY_REPLYS);
                replys = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    CommunityListTwoLevelBean bean = new CommunityListTwoLevelBean(jObject);
                    replys.add(bean);
                }
            }
            if (jo.has(KEY_BASE))
                base = jo.getLong(KEY_BASE);
            if (jo.has(KEY_TOTAL_PAGE))
                totalPage = jo.getLong(KEY_TOTAL_PAGE);
            // Read with getInt although the field is a long; the int result widens on assignment.
            if (jo.has(KEY_TOTAL_ELEMENT))
                totalElement = jo.getInt(KEY_TOTAL_ELEMENT);
            if (jo.has(KEY_OWNER)) {
                // getJSONObject throws if the author value is not an object, which ends parsing
                // before createTime is read.
                author = new CommunityListOwnerBean(jo.getJSONObject(KEY_OWNER));
            }
            if (jo.has(KEY_CREATE_TIME))
                createTime = jo.getLong(KEY_CREATE_TIME);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommunityPosterId() {
        return communityPosterId;
    }

    public void setCommunityPosterId(int communityPosterId) {
        this.communityPosterId = communityPosterId;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    /**
     * Returns the field itself, so changes the caller makes to the list show in this bean.
     */
    public List<CommunityListPicBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<CommunityListPicBean> imgList) {
        this.imgList = imgList;
    }

    public List<CommunityListTwoLevelBean> getReplys() {
        return replys;
    }

    public void setReplys(List<CommunityListTwoLevelBean> replys) {
        this.replys = replys;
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

    public CommunityListOwnerBean getAuthor() {
        return author;
    }

    public void setAuthor(CommunityListOwnerBean author) {
        this.author = author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The label reads CommunityListBean and the author prints as owner, so log lines from this
     * class look like those of the list bean.
     */
    @Override
    public String toString() {
        return "CommunityListBean{" +
                "createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", communityPosterId=" + communityPosterId +
                ", praiseNumber=" + praiseNumber +
                ", imgList=" + imgList +
                ", replys=" + replys +
                ", base=" + base +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                ", owner=" + author +
                '}';
    }
}
