/*
 * Builds the launch-screen advert from its JSON object. It copies three strings and turns the two
 * JSON string arrays into lists that the screen walks through when the advert is shown or tapped.
 * Both constructors always create the two lists, so the getters never return a null list.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告数据: the page it opens (uuid, title, content) and the URLs to notify when the advert is
 * shown and when it is tapped.
 */
public class Advert extends BaseEntity {

    private static final String KEY_UUID = "uuid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SHOW_NOTICE_URLS = "showNoticeUrls";
    private static final String KEY_CLICK_NOTICE_URLS = "clickNoticeUrls";

    private String uuid;
    private String title;
    private String content;
    // 展示统计地址
    private List<String> showNoticeUrls;
    // 点击统计地址
    private List<String> clickNoticeUrls;

    /**
     * This constructor gives empty strings and empty lists, so a screen can use it without any
     * null checks when no advert data is available.
     */
    public Advert() {
        uuid = "";
        title = "";
        content = "";
        showNoticeUrls = new ArrayList<>();
        clickNoticeUrls = new ArrayList<>();
    }

    public Advert(JSONObject jo) {
        super(jo);
        // The lists are created before the null check and the parsing, so they exist even when jo
        // is null or parsing fails. uuid, title and content stay null when their keys are missing,
        // unlike with the no-argument constructor.
        showNoticeUrls = new ArrayList<>();
        clickNoticeUrls = new ArrayList<>();
        if (jo != null) {
            try {
                if (jo.has(KEY_UUID)) {
                    uuid = jo.getString(KEY_UUID);
                }
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_CONTENT)) {
                    content = jo.getString(KEY_CONTENT);
                }
                // The isNull check matters because a JSON null would make getJSONArray throw and
                // abort the rest of parsing, including the click URLs.
                if (jo.has(KEY_SHOW_NOTICE_URLS) && !jo.isNull(KEY_SHOW_NOTICE_URLS)) {
                    JSONArray ja = jo.getJSONArray(KEY_SHOW_NOTICE_URLS);
                    // For example, ["a","b"] adds two entries in order. A failure partway through
                    // keeps the URLs already added.
                    for (int i = 0; i < ja.length(); i++) {
                        showNoticeUrls.add(ja.getString(i));
                    }
                }
                if (jo.has(KEY_CLICK_NOTICE_URLS) && !jo.isNull(KEY_CLICK_NOTICE_URLS)) {
                    JSONArray ja = jo.getJSONArray(KEY_CLICK_NOTICE_URLS);
                    for (int i = 0; i < ja.length(); i++) {
                        clickNoticeUrls.add(ja.getString(i));
                    }
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getShowNoticeUrls() {
        return showNoticeUrls;
    }

    public List<String> getClickNoticeUrls() {
        return clickNoticeUrls;
    }
}
