/*
 * Models one shopping-cart line: a goods record, a quantity and an id, plus two UI flags for
 * circle selection and edit mode. Instances come from the no-arg constructor, from a JSON object,
 * or from a Parcel read in a fixed order.
 */
package love.cosmo.android.entity;

import android.os.Parcel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartItem extends BaseEntity implements Serializable {

    public static final String GOODS = "goods";
    public static final String ID = "id";
    public static final String NUMBER = "number";

    private long id;
    private Goods mGoods;
    private long number;
    private boolean isCircleSelect;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private boolean isEdit;

    public ShopCartItem() {
        this.id = 0L;
        mGoods = new Goods();
        this.number = 0L;
        this.isCircleSelect = true;
        this.isEdit = false;
    }

    /**
     * Keys absent from jo leave id and number at 0 and mGoods at null, because the no-arg defaults
     * are not applied here. A JSONException skips every later step, including setting
     * isCircleSelect, which then stays false.
     */
    public ShopCartItem(JSONObject jo) {
        super(jo);

        try {
            if (jo.has(ID)) {
                this.id = jo.getLong(ID);
            }

            if (jo.has(GOODS)) {
                this.mGoods = new Goods(jo.getJSONObject(GOODS));
            }

            if (jo.has(NUMBER)) {
                this.number = jo.getLong(NUMBER);
            }

            this.isCircleSelect = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads goods, then number, then the two flags as bytes, where non-zero means true; whatever
     * writes the Parcel must use this same order. id is not read and stays 0.
     */
    protected ShopCartItem(Parcel in) {
        mGoods = in.readParcelable(Goods.class.getClassLoader());
        number = in.readLong();
        isCircleSelect = in.readByte() != 0;
        isEdit = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isCircleSelect() {
        return isCircleSelect;
    }

    public void setCircleSelect(boolean circleSelect) {
        isCircleSelect = circleSelect;
    }


    public Goods getGoods() {
        return mGoods;
    }

    public void setGoods(Goods goods) {
        mGoods = goods;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

}
