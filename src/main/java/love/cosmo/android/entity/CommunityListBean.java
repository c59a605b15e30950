/*
 * Builds a Serializable bean for one post in a community list from a JSON object: text, like
 * count, poster id, short comment id, images, replies, owner and paging numbers. The constructor
 * splits parsing into four try blocks (images, replies, owner, then the scalar keys), so a
 * malformed part loses only its own block. Nested items go to the JSON constructors of the
 * picture, reply and owner beans. Missing keys leave Java defaults, so the lists and owner can be
 * null.
 */
package love.cosmo.android.entity;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityListBean implements Serializable {

    protected static final String KEY_CREATE_TIME = "createTime";
    protected static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_ID = "id";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_COMMUNITY_POSTER_ID = "communityPosterId";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_IMG_LIST = "imgList";
    private static final String KEY_REPLYS = "replys";
    /**
     * Here the poster is read under owner; the details bean reads the same kind of object under
     * author.
     */
    private static final String KEY_OWNER = "owner";
    private static final String KEY_BASE = "base";
    private static final String KEY_TOTAL_PAGE = "totalPage";
    private static final String KEY_TOTAL_ELEMENT = "totalElement";
    /**
     * Parsed with getLong in the scalar block; zero when the key is absent.
     */
    private static final String KEY_SHORT_COMMENT_ID = "shortCommentId";
    private long id;//                        讨论区的帖子的ID
    private String content;// 讨论区的帖子的内容
    private int communityPosterId;//讨论区的发帖人的ID
    private int praiseNumber;//帖子的赞的总数
    private long shortCommentId;//短文评论的ID
    private List<CommunityListPicBean> imgList;//讨论区的帖子的图片列表
    private List<CommunityListTwoLevelBean> replys;//讨论区的帖子的跟帖的列表
    private CommunityListOwnerBean owner;//讨论区的帖子的发帖人
    /**
     * Paging values are taken from the same JSON object as the post, and are zero when absent.
     */
    private long totalPage;
    private long totalElement;
    private long base;
    protected long createTime;
    protected long updateTime;

    /**
     * 通过json对象构造对象
     */
    public CommunityListBean(JSONObject jo) {
        // A null object leaves every field at its default, with null lists, content and owner.
        if (jo == null)
            return;
        try {
            // imgList is assigned before the loop, so an element that is not an object leaves a
            // partly filled list. Example: with three entries and a bad second one, imgList holds
            // one bean, yet replies, owner and scalars still parse in the later blocks.
            if (jo.has(KEY_IMG_LIST)) {
                JSONArray jsonArray = jo.getJSONArray(KEY_IMG_LIST);
                imgList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    CommunityListPicBean bean = new CommunityListPicBean(jObject);
                    imgList.add(bean);
                }
            }
        } catch (JSONException e) {
            // Errors in the three nested blocks go both to LogUtils and to the Android log under
            // the tag CommunityListBean.
            LogUtils.e(e.toString());
            Log.e("CommunityListBean", e.toString());
        }
        try {
            // An absent replys key leaves the field null, while an empty array gives an empty
            // list.
            if (jo.has(KEY_REPLYS)) {
                JSONArray jsonArray = jo.getJSONArray(KEY_REPLYS);
                replys = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    CommunityListTwoLevelBean bean = new CommunityListTwoLevelBean(jObject);
                    replys.add(bean);
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
            Log.e("CommunityListBean", e.toString());
        }
        try {
            if (jo.has(KEY_OWNER)) {
                // getJSONObject throws if owner is not an object; only this block is lost, and
                // owner stays null.
                owner = new CommunityListOwnerBean(jo.getJSONObject(KEY_OWNER));
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
            Log.e("CommunityListBean", e.toString());
        }
        // The scalar keys share one try, so a bad value stops the keys after it. Example: if
        // praiseNumber is not numeric, id, content and communityPosterId are kept, but
        // shortCommentId, base, totalPage, totalElement and createTime stay zero.
        try {
            if (jo.has(KEY_ID))
                id = jo.getInt(KEY_ID);
            if (jo.has(KEY_CONTENT)) // 讨论区帖子的内容
                content = jo.getString(KEY_CONTENT);
            if (jo.has(KEY_COMMUNITY_POSTER_ID))// 发帖人的ID
                communityPosterId = jo.getInt(KEY_COMMUNITY_POSTER_ID);
            if (jo.has(KEY_PRAISE_NUMBER))// 讨论区帖子的赞的数量
                praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
            if (jo.has(KEY_SHORT_COMMENT_ID))
                shortCommentId = jo.getLong(KEY_SHORT_COMMENT_ID);
            if (jo.has(KEY_BASE))
                base = jo.getLong(KEY_BASE);
            if (jo.has(KEY_TOTAL_PAGE))
                totalPage = jo.getLong(KEY_TOTAL_PAGE);
            if (jo.has(KEY_TOTAL_ELEMENT))
                totalElement = jo.getInt(KEY_TOTAL_ELEMENT);
            if (jo.has(KEY_CREATE_TIME))
                createTime = jo.getLong(KEY_CREATE_TIME);
        } catch (JSONException e) {
            // This block logs only through LogUtils.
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

    public CommunityListOwnerBean getOwner() {
        return owner;
    }

    public void setOwner(CommunityListOwnerBean owner) {
        this.owner = owner;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getShortCommentId() {
        return shortCommentId;
    }

    public void setShortCommentId(long shortCommentId) {
        this.shortCommentId = shortCommentId;
    }

    /**
     * owner prints through CommunityListOwnerBean.toString, and each list prints through its
     * elements' toString.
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
                ", shortCommentId=" + shortCommentId +
                ", imgList=" + imgList +
                ", replys=" + replys +
                ", base=" + base +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                ", owner=" + owner +
                '}';
    }
}
