/*
 * Reads one link shown under an article from a JSON object into read-only fields; linkType decides
 * how linkTarget is used. Each key is read only when present, so an absent key keeps the field's
 * default.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章底部链接. linkType: 1 web poster, 2 video poster, 3 browser, 4 article web page; linkTarget
 * is the poster uuid or the URL.
 */
public class PosterLink extends BaseEntity {

    private static final String KEY_LINK_TYPE = "linkType";
    private static final String KEY_LINK_TEXT = "linkText";
    private static final String KEY_LINK_TARGET = "linkTarget";

    private int linkType;
    private String linkText;
    private String linkTarget;

    public PosterLink(JSONObject jo) {
        super(jo);
        // Text and target start as "" so a null object or a missing key gives empty text instead
        // of null; linkType stays 0.
        linkText = "";
        linkTarget = "";
        if (jo != null) {
            try {
                if (jo.has(KEY_LINK_TYPE)) {
                    linkType = jo.getInt(KEY_LINK_TYPE);
                }
                if (jo.has(KEY_LINK_TEXT)) {
                    linkText = jo.getString(KEY_LINK_TEXT);
                }
                if (jo.has(KEY_LINK_TARGET)) {
                    linkTarget = jo.getString(KEY_LINK_TARGET);
                }
            } catch (JSONException e) {
                // A value of the wrong type stops the reading at that key: fields read before it
                // keep their values, later ones keep their defaults.
                LogUtils.e(e.toString());
            }
        }
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkTarget() {
        return linkTarget;
    }
}
