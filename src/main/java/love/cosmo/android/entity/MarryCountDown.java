/*
 * Holds the strings of a marriage countdown entry: an information text, a right button label and
 * its link, a wedding day, a count background and an inspiration cover. These sit on top of
 * whatever BaseEntity reads from the same JSON. Instances are made either blank, with every field
 * an empty string, or from a JSON object that fills only the keys it finds.
 */
package love.cosmo.android.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryCountDown extends BaseEntity {
    private static final String KEY_INFORMATION = "information";
    private static final String KEY_RIGHT_BUTTON = "rightButton";
    private static final String KEY_RIGHT_BUTTON_LINK = "rightButtonLink";
    private static final String KEY_INSPIRATION_COVER = "inspirationCover";
    private static final String KEY_COUNT_BACKGROUND = "countBackground";
    /**
     * The weddingDay field is filled from the JSON key weddingTime, so renaming either one must
     * keep this pairing.
     */
    private static final String KEY_WEDDING_DAY = "weddingTime";
    private String information;
    private String rightButton;
    private String rightButtonLink;

    public String getWeddingDay() {
        return weddingDay;
    }

    public void setWeddingDay(String weddingDay) {
        this.weddingDay = weddingDay;
    }

    private String weddingDay;
    private String countBackground;
    private String inspirationCover;

    /**
     * Does not pass any JSON to super, so BaseEntity is set up by its own no-argument constructor.
     */
    public MarryCountDown() {
        information = "";
        rightButton = "";
        rightButtonLink = "";
        weddingDay = "";
        countBackground = "";
        inspirationCover = "";
    }

    /**
     * Hands jo to BaseEntity first, then reads its own keys, dereferencing jo with no null check.
     * A JSONException from any getString ends parsing and is only printed, leaving the remaining
     * keys in this order unset. Fields never set stay null here, unlike the empty strings of the
     * no-argument constructor.
     */
    public MarryCountDown(JSONObject jo) {
        super(jo);
        try {
            if (jo.has(KEY_INFORMATION)) {
                information = jo.getString(KEY_INFORMATION);
            }
            if (jo.has(KEY_RIGHT_BUTTON)) {
                rightButton = jo.getString(KEY_RIGHT_BUTTON);
            }
            if (jo.has(KEY_RIGHT_BUTTON_LINK)) {
                rightButtonLink = jo.getString(KEY_RIGHT_BUTTON_LINK);
            }
            if (jo.has(KEY_COUNT_BACKGROUND)) {
                countBackground = jo.getString(KEY_COUNT_BACKGROUND);
            }
            if (jo.has(KEY_INSPIRATION_COVER)) {
                inspirationCover = jo.getString(KEY_INSPIRATION_COVER);
            }
            if (jo.has(KEY_WEDDING_DAY)) {
                weddingDay = jo.getString(KEY_WEDDING_DAY);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getRightButton() {
        return rightButton;
    }

    public void setRightButton(String rightButton) {
        this.rightButton = rightButton;
    }

    public String getRightButtonLink() {
        return rightButtonLink;
    }

    public void setRightButtonLink(String rightButtonLink) {
        this.rightButtonLink = rightButtonLink;
    }


    public String getCountBackground() {
        return countBackground;
    }

    public void setCountBackground(String countBackground) {
        this.countBackground = countBackground;
    }

    public String getInspirationCover() {
        return inspirationCover;
    }

    public void setInspirationCover(String inspirationCover) {
        this.inspirationCover = inspirationCover;
    }
}
