/*
 * Builds a show post from JSON without null fields. The no-arg constructor sets every string to
 * "", both lists to empty and both users to blank. The JSON constructor starts from those defaults
 * and overwrites only the keys that are present. It sets createTime and updateTime itself, outside
 * the try, then reads the scalar fields, users and counters, and the picture and comment arrays
 * last. getListFromJSONArr maps a whole array through the same constructor, getHWProportion turns
 * width and height into a ratio, and the favor members let the like state change after parsing.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 晒图 (show photo): one show post with its pictures (url is the first one, urlList all of them),
 * text, topic, owner and counters. Short community posts come in the same shape, with the poster
 * as author and the text as title.
 */
public class Photo extends BaseEntity {

    private static final String KEY_UUID = "uuid";
    private static final String KEY_URL = "url";
    private static final String KEY_URL_THUMB = "urlThumb";
    private static final String KEY_URL_LIST = "urlList";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_TOPIC_TITLE = "topicTitle";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_SHARE_URL = "shareUrl";
    private static final String KEY_COMMENT_LIST = "commentList";
    private static final String KEY_COMMENT_NUMBER = "commentNumber";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_FAVOR_NUMBER = "favorNumber";
    private static final String KEY_FAVOR = "favor";

    private String uuid;
    private String url;
    private String urlThumb;
    private List<ShowSinglePhoto> urlList;
    private int width;
    private int height;
    private String title;
    private String description;
    private String topicTitle;
    private User owner;
    private User author;
    private String shareUrl;
    private List<Comment> commentList;
    private long commentNumber;
    private long praiseNumber;
    private long favorNumber;
    // 当前用户是否已赞
    private boolean favor;

    /**
     * width, height and the counters are left at 0 and favor at false.
     */
    public Photo() {
        uuid = "";
        url = "";
        urlThumb = "";
        urlList = new ArrayList<>();
        title = "";
        description = "";
        topicTitle = "";
        owner = new User();
        author = new User();
        shareUrl = "";
        commentList = new ArrayList<>();
    }

    /**
     * Absent keys keep the no-arg defaults, so strings are "" and lists and users are never null.
     */
    public Photo(JSONObject jo) {
        // this() is called instead of super(jo), so the inherited createTime and updateTime are
        // filled below, not by the base constructor.
        this();
        if (jo == null) {
            return;
        }
        // optString does not throw, so these two fields are read outside the try and a bad value
        // here cannot stop the rest of the parse.
        if (jo.has(KEY_CREATE_TIME)) {
            createTime = jo.optString(KEY_CREATE_TIME);
        }
        if (jo.has(KEY_UPDATE_TIME)) {
            updateTime = jo.optString(KEY_UPDATE_TIME);
        }
        try {
            if (jo.has(KEY_UUID)) {
                uuid = jo.getString(KEY_UUID);
            }
            if (jo.has(KEY_URL)) {
                url = jo.getString(KEY_URL);
            }
            if (jo.has(KEY_URL_THUMB)) {
                urlThumb = jo.getString(KEY_URL_THUMB);
            }
            if (jo.has(KEY_WIDTH)) {
                // width and height are read with getInt. If one is not numeric, the throw leaves
                // height and every later field at its default.
                width = jo.getInt(KEY_WIDTH);
            }
            if (jo.has(KEY_HEIGHT)) {
                height = jo.getInt(KEY_HEIGHT);
            }
            // For title, description and topicTitle, the isNull check keeps a JSON null from
            // replacing the "" default.
            if (jo.has(KEY_TITLE) && !jo.isNull(KEY_TITLE)) {
                title = jo.getString(KEY_TITLE);
            }
            if (jo.has(KEY_DESCRIPTION) && !jo.isNull(KEY_DESCRIPTION)) {
                description = jo.getString(KEY_DESCRIPTION);
            }
            if (jo.has(KEY_TOPIC_TITLE) && !jo.isNull(KEY_TOPIC_TITLE)) {
                topicTitle = jo.getString(KEY_TOPIC_TITLE);
            }
            // A JSON null owner or author keeps the blank User from the no-arg constructor.
            if (jo.has(KEY_OWNER) && !jo.isNull(KEY_OWNER)) {
                owner = new User(jo.getJSONObject(KEY_OWNER));
            }
            if (jo.has(KEY_AUTHOR) && !jo.isNull(KEY_AUTHOR)) {
                author = new User(jo.getJSONObject(KEY_AUTHOR));
            }
            if (jo.has(KEY_SHARE_URL)) {
                shareUrl = jo.getString(KEY_SHARE_URL);
            }
            if (jo.has(KEY_COMMENT_NUMBER)) {
                commentNumber = jo.getLong(KEY_COMMENT_NUMBER);
            }
            if (jo.has(KEY_PRAISE_NUMBER)) {
                praiseNumber = jo.getLong(KEY_PRAISE_NUMBER);
            }
            if (jo.has(KEY_FAVOR_NUMBER)) {
                favorNumber = jo.getLong(KEY_FAVOR_NUMBER);
            }
            if (jo.has(KEY_FAVOR)) {
                // favor is the current user's own like. favorNumber is the total count; the two
                // are parsed independently.
                favor = jo.getBoolean(KEY_FAVOR);
            }
            // urlList is read after all the scalar fields. If an element is not an object, the
            // throw still keeps every scalar read above, but it skips commentList.
            if (jo.has(KEY_URL_LIST) && !jo.isNull(KEY_URL_LIST)) {
                JSONArray ja = jo.getJSONArray(KEY_URL_LIST);
                for (int i = 0; i < ja.length(); i++) {
                    // Pictures are added in array order, so the first element corresponds to url.
                    urlList.add(new ShowSinglePhoto(ja.getJSONObject(i)));
                }
            }
            if (jo.has(KEY_COMMENT_LIST) && !jo.isNull(KEY_COMMENT_LIST)) {
                JSONArray ja = jo.getJSONArray(KEY_COMMENT_LIST);
                for (int i = 0; i < ja.length(); i++) {
                    // Comments are appended in the order the server sent them.
                    commentList.add(new Comment(ja.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * One Photo per element, in order. An element that is not an object ends the list there.
     */
    public static List<Photo> getListFromJSONArr(JSONArray ja) {
        // The result is never null: a null array gives an empty list.
        List<Photo> list = new ArrayList<>();
        if (ja == null) {
            return list;
        }
        try {
            for (int i = 0; i < ja.length(); i++) {
                // Each element goes through the JSON constructor, so every Photo in the list has
                // the same defaults.
                list.add(new Photo(ja.getJSONObject(i)));
            }
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
        return list;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public List<ShowSinglePhoto> getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 高宽比 height / width of the first picture; 1 (square) when the width is unknown.
     */
    public double getHWProportion() {
        // For example, width 600 and height 900 give 1.5. A width of 0, the default when the key
        // is absent, gives 1 and avoids dividing by zero. Height 0 with width 600 gives 0.0.
        return width > 0 ? (double) height / width : 1;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public User getOwner() {
        return owner;
    }

    public User getAuthor() {
        return author;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public long getPraiseNumber() {
        return praiseNumber;
    }

    public long getFavorNumber() {
        return favorNumber;
    }

    public void setFavorNumber(long favorNumber) {
        // This overwrites the count and leaves the favor flag unchanged.
        this.favorNumber = favorNumber;
    }

    /**
     * Counts the current user's like: adds one and returns the new count.
     */
    public long addFavorNumber() {
        // Pre-increment, so a count of 4 becomes 5 and 5 is returned. The favor flag is not
        // touched; setFavor sets it separately.
        return ++favorNumber;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        // This sets only the flag. favorNumber changes only through setFavorNumber or
        // addFavorNumber.
        this.favor = favor;
    }
}
