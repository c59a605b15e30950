/*
 * Pairs an option name with the Goods sold under that option. It is parsed from JSON or built
 * blank, and both fields can be replaced later with setters.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品规格: one option of a goods (its name on the option tag) and the goods sold under it.
 */
public class OptionGoods {

    private static final String KEY_NAME = "name";
    private static final String KEY_GOODS = "goods";

    private String name;
    private Goods goods;

    public OptionGoods() {
        name = "";
    }

    public OptionGoods(JSONObject jo) {
        // this() sets name to "" first, so a null object or a missing key still gives a non-null
        // name.
        this();
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_NAME))
                name = jo.getString(KEY_NAME);
            // goods stays null unless the key is present and not JSON null. Callers of getGoods
            // get null in that case.
            if (jo.has(KEY_GOODS) && !jo.isNull(KEY_GOODS))
                goods = new Goods(jo.getJSONObject(KEY_GOODS));
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }
}
