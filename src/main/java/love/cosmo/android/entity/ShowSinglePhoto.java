/*
 * Holds one photo's addresses and pixel size, built either empty and filled through its setters or
 * parsed from a JSON object. It is Serializable, so a photo can be passed on as a whole, and both
 * URL fields start as "" rather than null.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单张图片 of a show, post or goods comment: address, compressed address and size in pixels.
 */
public class ShowSinglePhoto implements Serializable {

    private static final String KEY_URL = "url";
    private static final String KEY_URL_THUMB = "urlThumb";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";

    private String url;
    private String urlThumb;
    private int width;
    private int height;

    public ShowSinglePhoto() {
        url = "";
        urlThumb = "";
    }

    public ShowSinglePhoto(JSONObject jo) {
        // Runs the no-argument constructor first, so url and urlThumb are "" even when jo is null
        // or lacks those keys; width and height stay 0.
        this();
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_URL))
                url = jo.getString(KEY_URL);
            if (jo.has(KEY_URL_THUMB))
                urlThumb = jo.getString(KEY_URL_THUMB);
            if (jo.has(KEY_WIDTH))
                width = jo.getInt(KEY_WIDTH);
            if (jo.has(KEY_HEIGHT))
                height = jo.getInt(KEY_HEIGHT);
        } catch (JSONException e) {
            // A bad value stops parsing at that key; earlier fields keep what was read.
            LogUtils.e(e.toString());
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlThumb() {
        return urlThumb;
    }

    public void setUrlThumb(String urlThumb) {
        this.urlThumb = urlThumb;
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
}
