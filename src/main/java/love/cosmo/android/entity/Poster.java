/*
 * Turns one poster JSON object into a value object in two stages. The constructor copies the flat
 * fields and the nested author and link, then passes the raw "content" value to parseContent.
 * parseContent fills the section list, the web topic or the video depending on the type already
 * read. Counters and the praise, collect and follow flags come from JSON; setters let a caller
 * change the counts and the collect and follow flags after parsing. getMonthDayStr builds a short
 * label from the inherited createTime.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 资讯 (poster). type: 1 gallery, 2 article, 3 web page, 4 video. Its "content" holds the body in
 * the form its type needs, either as JSON or as a string of JSON: an array of sections (gallery,
 * article), an object with the show topic (web) or an object with the video (video).
 */
public class Poster extends BaseEntity {

    private static final String KEY_UUID = "uuid";
    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUB_TITLE = "subTitle";
    private static final String KEY_COVER = "cover";
    private static final String KEY_COVER_BANNER = "coverBanner";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_AUTHOR = "author";
    private static final String KEY_THEME_ID = "themeId";
    private static final String KEY_THEME_TITLE = "themeTitle";
    private static final String KEY_TAG = "tag";
    private static final String KEY_LENGTH = "length";
    private static final String KEY_LINK = "link";
    private static final String KEY_SHARE_URL = "shareUrl";
    private static final String KEY_SHARE_TITLE = "shareTitle";
    private static final String KEY_SUB_SHARE_TITLE = "subShareTitle";
    private static final String KEY_COMMENT_NUMBER = "commentNumber";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_PRAISE = "praise";
    private static final String KEY_VIEW_NUMBER = "viewNumber";
    private static final String KEY_COLLECT = "collect";
    private static final String KEY_COLLECT_NUMBER = "collectNumber";
    private static final String KEY_FOLLOW = "follow";
    private static final String KEY_CAMERA = "camera";
    private static final String KEY_MODEL = "model";
    private static final String KEY_SCULPT = "sculpt";

    private String uuid;
    /**
     * This must be set before parseContent runs, because an object body is routed by type == 4.
     */
    private int type;
    private String title;
    private String subTitle;
    private String cover;
    private String coverBanner;
    private List<PosterSection> content;
    private H5Content h5Content;
    private VideoContent videoContent;
    private User author;
    private long themeId;
    private String themeTitle;
    // 1 marks a poster that sells goods
    private int tag;
    private String length;
    private PosterLink link;
    private String shareUrl;
    private String shareTitle;
    private String subShareTitle;
    private long commentNumber;
    private long praiseNumber;
    private boolean praise;
    private long viewNumber;
    private boolean collect;
    private long collectNumber;
    private boolean follow;
    // 图集作者信息: 摄影, 模特, 造型
    private String camera;
    private String model;
    private String sculpt;

    /**
     * Absent keys keep their defaults: content is an empty list, h5Content an empty one (topic 0),
     * author an empty user; link and videoContent stay null.
     */
    public Poster(JSONObject jo) {
        super(jo);
        // These three defaults are created before the null check, so getContent, getH5Content and
        // getAuthor return non-null values even for a null object.
        content = new ArrayList<>();
        h5Content = new H5Content();
        author = new User();
        if (jo != null) {
            try {
                if (jo.has(KEY_UUID)) {
                    uuid = jo.getString(KEY_UUID);
                }
                if (jo.has(KEY_TYPE)) {
                    type = jo.getInt(KEY_TYPE);
                }
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_SUB_TITLE)) {
                    subTitle = jo.getString(KEY_SUB_TITLE);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_COVER_BANNER)) {
                    coverBanner = jo.getString(KEY_COVER_BANNER);
                }
                if (jo.has(KEY_AUTHOR) && !jo.isNull(KEY_AUTHOR)) {
                    // This replaces the blank default only when the key is present and not JSON
                    // null.
                    author = new User(jo.getJSONObject(KEY_AUTHOR));
                }
                if (jo.has(KEY_THEME_ID)) {
                    themeId = jo.getLong(KEY_THEME_ID);
                }
                if (jo.has(KEY_THEME_TITLE)) {
                    themeTitle = jo.getString(KEY_THEME_TITLE);
                }
                if (jo.has(KEY_TAG)) {
                    tag = jo.getInt(KEY_TAG);
                }
                if (jo.has(KEY_LENGTH)) {
                    length = jo.getString(KEY_LENGTH);
                }
                if (jo.has(KEY_LINK) && !jo.isNull(KEY_LINK)) {
                    // link is only created here, so getLink returns null when the key is absent or
                    // JSON null.
                    link = new PosterLink(jo.getJSONObject(KEY_LINK));
                }
                if (jo.has(KEY_SHARE_URL)) {
                    shareUrl = jo.getString(KEY_SHARE_URL);
                }
                if (jo.has(KEY_SHARE_TITLE)) {
                    shareTitle = jo.getString(KEY_SHARE_TITLE);
                }
                if (jo.has(KEY_SUB_SHARE_TITLE)) {
                    subShareTitle = jo.getString(KEY_SUB_SHARE_TITLE);
                }
                if (jo.has(KEY_COMMENT_NUMBER)) {
                    commentNumber = jo.getLong(KEY_COMMENT_NUMBER);
                }
                if (jo.has(KEY_PRAISE_NUMBER)) {
                    praiseNumber = jo.getLong(KEY_PRAISE_NUMBER);
                }
                if (jo.has(KEY_PRAISE)) {
                    // praise is this user's own flag and praiseNumber the total; nothing here
                    // keeps them in step.
                    praise = jo.getBoolean(KEY_PRAISE);
                }
                if (jo.has(KEY_VIEW_NUMBER)) {
                    viewNumber = jo.getLong(KEY_VIEW_NUMBER);
                }
                if (jo.has(KEY_COLLECT)) {
                    collect = jo.getBoolean(KEY_COLLECT);
                }
                if (jo.has(KEY_COLLECT_NUMBER)) {
                    collectNumber = jo.getLong(KEY_COLLECT_NUMBER);
                }
                if (jo.has(KEY_FOLLOW)) {
                    follow = jo.getBoolean(KEY_FOLLOW);
                }
                if (jo.has(KEY_CAMERA)) {
                    camera = jo.getString(KEY_CAMERA);
                }
                if (jo.has(KEY_MODEL)) {
                    model = jo.getString(KEY_MODEL);
                }
                if (jo.has(KEY_SCULPT)) {
                    sculpt = jo.getString(KEY_SCULPT);
                }
                // Read last: which form the body takes depends on the type read above.
                if (jo.has(KEY_CONTENT) && !jo.isNull(KEY_CONTENT)) {
                    // get returns the raw value, and parseContent sorts it by its Java type.
                    parseContent(jo.get(KEY_CONTENT));
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * The value ends up in exactly one place: an array adds PosterSections to content, an object
     * becomes videoContent or h5Content, and any other type (a number, a boolean or plain text) is
     * ignored. Exceptions propagate to the constructor's catch. Because content is read last, only
     * the body is lost, and every flat field is already set.
     */
    private void parseContent(Object value) throws JSONException {
        if (value instanceof String) {
            // Trimming lets a body with leading spaces before "[" or "{" still be recognised as
            // JSON.
            String str = ((String) value).trim();
            // Plain text (not JSON) carries no sections, topic or video.
            if (!str.startsWith("[") && !str.startsWith("{")) {
                return;
            }
            // nextValue parses the first JSON value in the string. Malformed text throws before
            // anything is added, so content stays empty.
            value = new JSONTokener(str).nextValue();
        }
        if (value instanceof JSONArray) {
            JSONArray ja = (JSONArray) value;
            // Sections are added in array order. A non-object element throws and leaves the
            // sections before it in the list.
            for (int i = 0; i < ja.length(); i++) {
                content.add(new PosterSection(ja.getJSONObject(i)));
            }
        } else if (value instanceof JSONObject) {
            // Only type 4 takes the video path. Every other type's object body, for example type 3
            // with a topicId of 12, becomes an H5Content with topicId 12 and replaces the empty
            // default.
            if (type == 4) {
                videoContent = new VideoContent((JSONObject) value);
            } else {
                h5Content = new H5Content((JSONObject) value);
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverBanner() {
        return coverBanner;
    }

    public List<PosterSection> getContent() {
        return content;
    }

    public H5Content getH5Content() {
        return h5Content;
    }

    public VideoContent getVideoContent() {
        return videoContent;
    }

    public User getAuthor() {
        return author;
    }

    public long getThemeId() {
        return themeId;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public int getTag() {
        return tag;
    }

    public String getLength() {
        return length;
    }

    public PosterLink getLink() {
        return link;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSubShareTitle() {
        return subShareTitle;
    }

    public long getCommentNumber() {
        return commentNumber;
    }

    public long getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(long praiseNumber) {
        // This overwrites the count only. There is no setter for the praise flag itself.
        this.praiseNumber = praiseNumber;
    }

    public boolean isPraise() {
        return praise;
    }

    public long getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(long viewNumber) {
        this.viewNumber = viewNumber;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        // setCollect leaves collectNumber unchanged, so changing both the flag and the count takes
        // two calls.
        this.collect = collect;
    }

    public long getCollectNumber() {
        return collectNumber;
    }

    /**
     * This overwrites the count as given, with no check against the collect flag.
     */
    public void setCollectNumber(long collectNumber) {
        this.collectNumber = collectNumber;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public String getCamera() {
        return camera;
    }

    public String getModel() {
        return model;
    }

    public String getSculpt() {
        return sculpt;
    }

    /**
     * 发布日期 "月.日" without zero padding (7 March gives "3.7"), from createTime in epoch
     * milliseconds; "" when createTime is not a number.
     */
    public String getMonthDayStr() {
        long millis;
        try {
            // A null createTime or a non-numeric one such as "abc" makes parseLong throw
            // NumberFormatException, which gives "".
            millis = Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            return "";
        }
        // Calendar uses the device's default time zone, so the same instant can give a different
        // day on devices in other zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // MONTH is zero-based, hence the + 1. A MONTH of 11 with DAY_OF_MONTH 5 gives "12.5".
        return (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
