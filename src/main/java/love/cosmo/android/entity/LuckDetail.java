/*
 * Holds one fortune reading: numeric scores, color and direction strings, today and tomorrow
 * texts, and constellation names and cover. It is built either from a JSON object, where only
 * fields whose key is present are filled, or blank with empty strings and zeros. The public KEY_
 * constants name the JSON keys. The class is Serializable rather than Parcelable, so it moves
 * through Java serialization, which writes every non-transient field by default.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckDetail implements Serializable {
    /**
     * Public, so other code can use the same names this constructor expects. KEY_STAR_NAME_CHINA,
     * KEY_STAR_NAME_ENGLISH and KEY_STAR_COVER map to the constellation fields declared further
     * down.
     */
    public static final String KEY_HEALTH = "health";
    public static final String KEY_RENPIN = "renpin";
    public static final String KEY_LOVE = "love";
    public static final String KEY_COLOR = "color";
    public static final String KEY_DIRECTION = "direction";
    public static final String KEY_COLOR_NAME = "color_name";
    public static final String KEY_LUCK_TODAY = "luck_today";
    public static final String KEY_LUCK_TOMORROW = "luck_tomorrow";
    public static final String KEY_TOTAL = "total";
    public static final String KEY_NUM = "num";
    public static final String KEY_STAR_NAME_CHINA = "constellationName";
    public static final String KEY_STAR_NAME_ENGLISH = "constellationEnglish";
    public static final String KEY_STAR_COVER = "constellationCover";
    /**
     * A score stays 0 when its key is missing from the JSON, which a reader cannot tell apart from
     * a real score of 0.
     */
    private int health;
    private int renpin;
    private int love;
    private String color;
    private String direction;
    private String color_name;
    private String luck_today;
    private String luck_tomorrow;
    private int total;
    private int num;


    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getRenpin() {
        return renpin;
    }

    public void setRenpin(int renpin) {
        this.renpin = renpin;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getColor_name() {
        return color_name;
    }

    public void setColor_name(String color_name) {
        this.color_name = color_name;
    }

    public String getLuck_today() {
        return luck_today;
    }

    public void setLuck_today(String luck_today) {
        this.luck_today = luck_today;
    }

    public String getLuck_tomorrow() {
        return luck_tomorrow;
    }

    public void setLuck_tomorrow(String luck_tomorrow) {
        this.luck_tomorrow = luck_tomorrow;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Declared after the accessors. A JSON object lacking these keys leaves them null, while the
     * no-argument constructor sets them to empty strings.
     */
    private String constellationName;
    private String constellationEnglish;
    private String constellationCover;

    /**
     * jsonObject must be non-null, because has is called on it with no null check. Each present
     * key overwrites its field, in the order written below. If health holds text getInt cannot
     * turn into an int, the three constellation fields are already set, renpin through num stay at
     * defaults, and the catch only prints the exception.
     */
    public LuckDetail(JSONObject jsonObject) {
        try {

            if (jsonObject.has(KEY_STAR_NAME_CHINA))
                constellationName = jsonObject.getString(KEY_STAR_NAME_CHINA);
            if (jsonObject.has(KEY_STAR_NAME_ENGLISH)) {
                constellationEnglish = jsonObject.getString(KEY_STAR_NAME_ENGLISH);
            }
            if (jsonObject.has(KEY_STAR_COVER)) {
                constellationCover = jsonObject.getString(KEY_STAR_COVER);
            }
            if (jsonObject.has(KEY_HEALTH)) {
                health = jsonObject.getInt(KEY_HEALTH);
            }
            if (jsonObject.has(KEY_RENPIN)) {
                renpin = jsonObject.getInt(KEY_RENPIN);
            }
            if (jsonObject.has(KEY_LOVE)) {
                love = jsonObject.getInt(KEY_LOVE);
            }
            if (jsonObject.has(KEY_COLOR)) {
                color = jsonObject.getString(KEY_COLOR);
            }
            if (jsonObject.has(KEY_COLOR_NAME)) {
                color_name = jsonObject.getString(KEY_COLOR_NAME);
            }
            if (jsonObject.has(KEY_DIRECTION)) {
                direction = jsonObject.getString(KEY_DIRECTION);
            }

            if (jsonObject.has(KEY_LUCK_TODAY)) {
                luck_today = jsonObject.getString(KEY_LUCK_TODAY);
            }
            if (jsonObject.has(KEY_LUCK_TOMORROW)) {
                luck_tomorrow = jsonObject.getString(KEY_LUCK_TOMORROW);
            }

            if (jsonObject.has(KEY_TOTAL)) {
                total = jsonObject.getInt(KEY_TOTAL);
            }
            if (jsonObject.has(KEY_NUM)) {
                num = jsonObject.getInt(KEY_NUM);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every string to empty and every score to zero, so getters on a blank instance never
     * return null.
     */
    public LuckDetail() {
        health = 0;
        renpin = 0;
        love = 0;
        color = "";
        direction = "";
        color_name = "";
        luck_today = "";
        luck_tomorrow = "";
        num = 0;
        total = 0;
        constellationName = "";
        constellationEnglish = "";
        constellationCover = "";
    }

    public String getConstellationName() {
        return constellationName;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public String getConstellationEnglish() {
        return constellationEnglish;
    }

    public void setConstellationEnglish(String constellationEnglish) {
        this.constellationEnglish = constellationEnglish;
    }

    public String getConstellationCover() {
        return constellationCover;
    }

    public void setConstellationCover(String constellationCover) {
        this.constellationCover = constellationCover;
    }
}
