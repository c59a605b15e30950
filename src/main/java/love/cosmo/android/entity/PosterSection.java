package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯段落: one block of a poster's content. type 0 is a picture with text, 2 links a gallery
 * picture (data is its uuid), 3 links a goods (data is the goods JSON).
 */
public class PosterSection extends BaseEntity {

    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TEXT = "text";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_DATA = "data";

    private int type;
    private String title;
    private String text;
    private String image;
    private int width;
    private int height;
    private String data;

    public PosterSection(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_TYPE)) {
                    type = jo.getInt(KEY_TYPE);
                }
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_TEXT)) {
                    text = jo.getString(KEY_TEXT);
                }
                if (jo.has(KEY_IMAGE)) {
                    image = jo.getString(KEY_IMAGE);
                }
                if (jo.has(KEY_WIDTH)) {
                    width = jo.getInt(KEY_WIDTH);
                }
                if (jo.has(KEY_HEIGHT)) {
                    height = jo.getInt(KEY_HEIGHT);
                }
                // A JSON null stays null rather than becoming the text "null"; an object is kept
                // as its JSON text.
                if (jo.has(KEY_DATA) && !jo.isNull(KEY_DATA)) {
                    data = jo.getString(KEY_DATA);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getData() {
        return data;
    }

    /**
     * 高宽比 height / width, used to size the picture from the screen width; 1 (square) when the
     * width is unknown.
     */
    public double getHWProportion() {
        return width > 0 ? (double) height / width : 1;
    }
}
