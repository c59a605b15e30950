/*
 * Models one goods line of an order as a serializable value. It is built blank by the no-arg
 * constructor or from JSON, where each present key is copied in. Only the name can be changed
 * later; the other fields keep their parsed values.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中的商品: one goods line of an order, with the chosen option, quantity and unit price.
 */
public class GoodsSimple extends BaseEntity implements Serializable {

    private static final String KEY_GOODS_UUID = "goodsUuid";
    private static final String KEY_NAME = "name";
    private static final String KEY_COVER = "cover";
    private static final String KEY_OPTION_NAME = "optionName";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_PRICE = "price";

    private String goodsUuid;
    private String name;
    private String cover;
    private String optionName;
    private int number;
    private double price;

    /**
     * Strings start as "", number as 0 and price as 0.0, so a blank line has no null getters.
     */
    public GoodsSimple() {
        goodsUuid = "";
        name = "";
        cover = "";
        optionName = "";
    }

    /**
     * Here absent string keys stay null rather than "", since this constructor does not call the
     * no-arg one.
     */
    public GoodsSimple(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_GOODS_UUID)) {
                    goodsUuid = jo.getString(KEY_GOODS_UUID);
                }
                if (jo.has(KEY_NAME)) {
                    name = jo.getString(KEY_NAME);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_OPTION_NAME)) {
                    optionName = jo.getString(KEY_OPTION_NAME);
                }
                if (jo.has(KEY_NUMBER)) {
                    // number is the quantity. getInt on a non-numeric value throws and leaves
                    // price at 0.0, because price is read after it.
                    number = jo.getInt(KEY_NUMBER);
                }
                if (jo.has(KEY_PRICE)) {
                    // price is the single-unit price as a double. Nothing here multiplies it by
                    // number.
                    price = jo.getDouble(KEY_PRICE);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getGoodsUuid() {
        return goodsUuid;
    }

    public String getName() {
        return name;
    }

    /**
     * name is the only field with a setter.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public String getOptionName() {
        return optionName;
    }

    public int getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }
}
