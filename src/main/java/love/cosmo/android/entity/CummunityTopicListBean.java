/*
 * Holds one community topic entry parsed from a JSON object: id, cover, name, view count and like
 * count. The constructor reads each key that is present and leaves the others at Java defaults.
 * title has a getter and setter but no JSON key, so only setTitle fills it.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CummunityTopicListBean extends BaseEntity implements Serializable {


    private static final String KEY_ID = "id";
    private static final String KEY_COVER = "cover";
    private static final String KEY_NAME = "name";
    private static final String KEY_VIEW_NUMBER = "viewNumber";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";

    private long id; //专题id
    private String cover; //文章封面
    private String name; //名字
    private String title;
    private long  viewNumber; //文章访问量（浏览次数）
    private long praiseNumber; //文章点赞个数

    /**
     * 通过json对象构造对象
     */
    public CummunityTopicListBean(JSONObject jo) {
        // A null object gives zero numbers and null strings.
        if (jo == null)
            return;
        // One try covers all keys, so a bad value stops the rest: a non-numeric viewNumber keeps
        // id, cover and name but leaves praiseNumber at zero.
        try {
            if (jo.has(KEY_ID))
                id = jo.getInt(KEY_ID);
            if (jo.has(KEY_COVER))
                cover = jo.getString(KEY_COVER);
            if (jo.has(KEY_NAME))
                name = jo.getString(KEY_NAME);
            // Both counts are read with getInt and widen into long fields.
            if (jo.has(KEY_VIEW_NUMBER))
               viewNumber = jo.getInt(KEY_VIEW_NUMBER);
            if (jo.has(KEY_PRAISE_NUMBER))
                praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
        } catch (JSONException e) {
            // The failure is logged, and the partly filled bean is still returned.
            LogUtils.e(e.toString());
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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


    /**
     * title prints as 'null' unless setTitle was called.
     */
    @Override
    public String toString() {
        return "CummunityTopicListBean{" +
                "id=" + id +
                ", cover='" + cover + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", viewNumber=" + viewNumber +
                ", praiseNumber=" + praiseNumber +
                '}';
    }
}
