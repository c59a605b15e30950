/*
 * Maps one topic-ranking JSON object onto typed fields: id, cover, name, weight, view and praise
 * counts, base, paging totals and title. The constructor is the only place values are read from
 * JSON; the rest of the class is getters, setters and toString. Unlike the other BaseEntity
 * subclasses here, it does not pass jo to the superclass, so only the superclass's no-arg
 * constructor runs.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicRankBean  extends BaseEntity implements Serializable {


    /**
     * Keys looked up in the JSON object; each must match the incoming field name exactly, because
     * a key that differs is simply skipped by the has() checks.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_COVER = "cover";
    private static final String KEY_NAME = "name";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_VIEW_NUMBER = "viewNumber";
    private static final String KEY_PRAISE_NUMBER = "praiseNumber";
    private static final String KEY_BASE = "base";
    private static final String KEY_TOTAL_PAGE = "totalPage";
    private static final String KEY_TOTAL_ELEMENT = "totalElement";
    private static final String KEY_TITLE = "title";


    private long id;
    private String cover;
    private String name;
    private String weight;
    private int viewNumber;
    private int praiseNumber;
    private long base;
    private long totalPage;
    private long totalElement;
    private String title;



    /**
     * A null jo leaves every field at its Java default: 0 for numbers and null for strings.
     */
    public TopicRankBean(JSONObject jo) {

        if(jo!=null){
            try{

                // Each key is read only if present, so partial objects are accepted. A value that
                // is present but of the wrong type, such as a non-numeric id, throws, and every
                // later key in this list is skipped.
                if(jo.has(KEY_ID)){

                    this.id = jo.getLong(KEY_ID);
                }

                if(jo.has(KEY_COVER)){
                    this.cover = jo.getString(KEY_COVER);
                }

                if(jo.has(KEY_NAME)){
                    this.name = jo.getString(KEY_NAME);
                }

                // weight is kept as a string; Android's getString coerces a numeric JSON value to
                // its text, so 12 becomes "12".
                if(jo.has(KEY_WEIGHT)){
                    this.weight = jo.getString(KEY_WEIGHT);
                }

                // Android's getInt coerces numeric strings and truncates doubles, so "15" and 15.7
                // both give 15.
                if(jo.has(KEY_VIEW_NUMBER)){
                    this.viewNumber = jo.getInt(KEY_VIEW_NUMBER);
                }

                if(jo.has(KEY_PRAISE_NUMBER)){
                    this.praiseNumber = jo.getInt(KEY_PRAISE_NUMBER);
                }

                if(jo.has(KEY_BASE)){
                    this.base = jo.getLong(KEY_BASE);
                }

                if(jo.has(KEY_TOTAL_PAGE)){
                    this.totalPage = jo.getLong(KEY_TOTAL_PAGE);
                }

                if(jo.has(KEY_TOTAL_ELEMENT)){
                    this.totalElement = jo.getLong(KEY_TOTAL_ELEMENT);
                }

                if(jo.has(KEY_TITLE)){
                    this.title = jo.getString(KEY_TITLE);
                }



            }catch (JSONException e){

                // The error is logged through LogUtils, and the object keeps whatever fields were
                // set before the failure.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String content) {
        this.weight = content;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints every field except title.
     */
    @Override
    public String toString() {
        return "TopicRankBean{" +
                "id=" + id +
                ", cover='" + cover + '\'' +
                ", name='" + name + '\'' +
                ", weight='" + weight + '\'' +
                ", viewNumber=" + viewNumber +
                ", praiseNumber=" + praiseNumber +
                ", base=" + base +
                ", totalPage=" + totalPage +
                ", totalElement=" + totalElement +
                '}';
    }
}
