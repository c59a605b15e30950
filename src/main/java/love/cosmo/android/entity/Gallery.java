/*
 * Holds one photo record read from JSON, and its getters and setters expose the fields. The JSON
 * constructor hands the object to BaseEntity, copies each present key into a field, and turns the
 * "tagList" array into GalleryTag objects by passing each element to GalleryTag's JSON
 * constructor. All reads sit in one try block in a fixed order, so a JSONException stops every
 * later read. tagList is read last. The no-arg constructor gives empty strings, zeros, false and
 * an empty tag list, while the JSON constructor leaves absent string keys null, and leaves tagList
 * null when its key is absent or null.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gallery extends BaseEntity {
    /**
     * 照片Uuid
     */
    private final static String KEY_UUID = "uuid";
    /**
     * 照片地址
     */
    private final static String KEY_URL = "url";
    /**
     * 照片宽度
     */
    private final static String KEY_WIDTH = "width";
    /**
     * 照片高度
     */
    private final static String KEY_HEIGHT = "height";
    /**
     * 分享数
     */
    private final static String KEY_SHARE_NUMBER = "shareNumber";
    /**
     * 评论数
     */
    private final static String KEY_COMMENT_NUMBER = "commentNumber";
    /**
     * 浏览数
     */
    private final static String KEY_VIEW_NUMBER = "viewNumber";
    /**
     * 标签数
     */
    private final static String KEY_TAG_NUMBER = "tagNumber";
    /**
     * 照片权重
     */
    private final static String KEY_WEIGHT = "weight";
    /**
     * 是否收藏
     */
    private final static String KEY_COLLECT = "collect";
    /**
     * 压缩后的图片url
     */
    private final static String KEY_URL_THUMB = "urlThumb";
    /**
     * 分享URL
     */
    private final static String KEY_SHARE_URL = "shareUrl";
    /**
     * 系列名称
     */
    private final static String KEY_CASUS_TITLE = "casusTitle";
    /**
     * 评论
     */
    private final static String KEY_COMMENT = "comment";
    /**
     * 标签列表
     */
    private final static String KEY_TAG_LIST = "tagList";

    private String uuid;
    private String url;
    private int width;
    private int height;
    /**
     * The counts are longs, while width and height are ints. getLong and getInt throw when a value
     * cannot be converted, which ends the parse at that key.
     */
    private long shareNumber;
    private long commentNumber;
    private long viewNumber;
    private long tagNumber;
    private long weight;
    private boolean collect;
    private String urlThumb;
    private String shareUrl;
    private String casusTitle;
    private String comment;

    /**
     * BaseEntity's no-arg constructor runs implicitly. tagList is a fresh empty ArrayList, so
     * getTagList never returns null for a gallery built here.
     */
    public Gallery() {
        this.uuid = "";
        this.url = "";
        this.width = 0;
        this.height = 0;
        this.shareNumber = 0;
        this.commentNumber = 0;
        this.viewNumber = 0;
        this.tagNumber = 0;
        this.weight = 0;
        this.collect = false;
        this.urlThumb = "";
        this.shareUrl = "";
        this.casusTitle = "";
        this.comment = "";
        this.tagList = new ArrayList<>();
    }

    /**
     * getTagList returns this same list, so changes a caller makes to it show up in this object.
     * setTagList replaces the list instead of adding to it.
     */
    private List<GalleryTag> tagList;

    /**
     * A null jo skips every key read here, and the fields keep Java's defaults: null strings, zero
     * counts and a null tagList.
     */
    public Gallery(JSONObject jo) {
        super(jo);
        try {
            if (jo != null) {
                if (jo.has(KEY_UUID)) {
                    this.uuid = jo.getString(KEY_UUID);
                }
                if (jo.has(KEY_URL)) {
                    this.url = jo.getString(KEY_URL);
                }
                if (jo.has(KEY_WIDTH)) {
                    this.width = jo.getInt(KEY_WIDTH);
                }
                if (jo.has(KEY_HEIGHT)) {
                    this.height = jo.getInt(KEY_HEIGHT);
                }
                if (jo.has(KEY_SHARE_NUMBER)) {
                    this.shareNumber = jo.getLong(KEY_SHARE_NUMBER);
                }
                if (jo.has(KEY_COMMENT_NUMBER)) {
                    this.commentNumber = jo.getLong(KEY_COMMENT_NUMBER);
                }
                if (jo.has(KEY_VIEW_NUMBER)) {
                    this.viewNumber = jo.getLong(KEY_VIEW_NUMBER);
                }
                if (jo.has(KEY_TAG_NUMBER)) {
                    this.tagNumber = jo.getLong(KEY_TAG_NUMBER);
                }
                if (jo.has(KEY_WEIGHT)) {
                    this.weight = jo.getLong(KEY_WEIGHT);
                }
                if (jo.has(KEY_COLLECT)) {
                    this.collect = jo.getBoolean(KEY_COLLECT);
                }
                if (jo.has(KEY_URL_THUMB)) {
                    this.urlThumb = jo.getString(KEY_URL_THUMB);
                }
                if (jo.has(KEY_SHARE_URL)) {
                    this.shareUrl = jo.getString(KEY_SHARE_URL);
                }
                if (jo.has(KEY_CASUS_TITLE)) {
                    this.casusTitle = jo.getString(KEY_CASUS_TITLE);
                }
                // A value whose string form is "null", as a JSON null gives, is skipped so that
                // comment never holds that text. It then keeps its earlier value, which is null
                // after this constructor.
                if (jo.has(KEY_COMMENT) && !jo.getString(KEY_COMMENT).equals("null")) {
                    this.comment = jo.getString(KEY_COMMENT);
                }
                // Uses the same "null" check as comment, then parses the array. For example,
                // [{"tagId":3},{"tagId":5}] gives a two-element list in that order, and [] gives
                // an empty list.
                if (jo.has(KEY_TAG_LIST) && !jo.getString(KEY_TAG_LIST).equals("null")) {
                    // The list is created before the loop. If element i is not an object,
                    // getJSONObject throws, and tagList keeps the tags parsed before i.
                    this.tagList = new ArrayList<>();
                    JSONArray ja = jo.getJSONArray(KEY_TAG_LIST);
                    for (int i = 0 ; i < ja.length() ; i++) {
                        this.tagList.add(new GalleryTag(ja.getJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is logged and swallowed, so the object comes back with only the fields
            // read before the failure.
            LogUtils.e(e.toString());
        }

    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getShareNumber() {
        return shareNumber;
    }

    public void setShareNumber(long shareNumber) {
        this.shareNumber = shareNumber;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(long commentNumber) {
        this.commentNumber = commentNumber;
    }

    public long getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(long viewNumber) {
        this.viewNumber = viewNumber;
    }

    public long getTagNumber() {
        return tagNumber;
    }

    public void setTagNumber(long tagNumber) {
        this.tagNumber = tagNumber;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCasusTitle() {
        return casusTitle;
    }

    public void setCasusTitle(String casusTitle) {
        this.casusTitle = casusTitle;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<GalleryTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<GalleryTag> tagList) {
        this.tagList = tagList;
    }
}
