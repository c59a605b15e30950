/*
 * Holds one tag attached to a photo; Gallery builds one of these for each element of its "tagList"
 * array. The JSON constructor hands the object to BaseEntity and then copies each present key into
 * its field in a fixed order.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片标签
 */

public class GalleryTag extends BaseEntity {
    public static final String TYPE = "type";
    public static final String STYLE = "style";
    public static final String COLOR = "color";

    /**
     * 标签ID
     */
    private final static String KEY_TAG_ID = "tagId";
    /**
     * 标签名
     */
    private final static String KEY_TAG_NAME = "tagName";
    /**
     * 标签分类
     */
    private final static String KEY_TAG_SUB_CATEGORY = "tagSubCategory";
    /**
     * 照片UUid
     */
    private final static String KEY_GALLERY_UUID = "galleryUuid";
    /**
     * 照片URL
     */
    private final static String KEY_GALLERY_URL = "galleryUrl";

    private long tagId;
    private String tagName;
    private String tagSubCategory;
    private String galleryUuid;
    private String galleryUrl;

    /**
     * Strings start empty and the id starts at zero. BaseEntity's no-arg constructor runs
     * implicitly.
     */
    public GalleryTag() {
        this.tagId = 0;
        this.tagName = "";
        this.tagSubCategory = "";
        this.galleryUuid = "";
        this.galleryUrl = "";
    }

    /**
     * A null jo skips all reads. An absent key leaves its field at Java's default, so strings are
     * null rather than the empty strings the no-arg constructor sets. If getLong on "tagId"
     * throws, none of the keys after it is read.
     */
    public GalleryTag(JSONObject jo) {
        super(jo);
        try {
            if (jo != null) {
                if (jo.has(KEY_TAG_ID)) {
                    this.tagId = jo.getLong(KEY_TAG_ID);
                }
                if (jo.has(KEY_TAG_NAME)) {
                    this.tagName = jo.getString(KEY_TAG_NAME);
                }
                if (jo.has(KEY_TAG_SUB_CATEGORY)) {
                    this.tagSubCategory = jo.getString(KEY_TAG_SUB_CATEGORY);
                }
                if (jo.has(KEY_GALLERY_UUID)) {
                    this.galleryUuid = jo.getString(KEY_GALLERY_UUID);
                }
                if (jo.has(KEY_GALLERY_URL)) {
                    this.galleryUrl = jo.getString(KEY_GALLERY_URL);
                }
            }
        } catch (JSONException e) {
            // The exception is logged and swallowed, so the constructor returns even after a
            // failed read.
            LogUtils.e(e.toString());
        }

    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagSubCategory() {
        return tagSubCategory;
    }

    public void setTagSubCategory(String tagSubCategory) {
        this.tagSubCategory = tagSubCategory;
    }

    public String getGalleryUuid() {
        return galleryUuid;
    }

    public void setGalleryUuid(String galleryUuid) {
        this.galleryUuid = galleryUuid;
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public void setGalleryUrl(String galleryUrl) {
        this.galleryUrl = galleryUrl;
    }
}
