/*
 * Holds one delivery address, created either blank through the no-arg constructor or from JSON
 * through the other. Name, telephone and the default flag have setters and can be edited after
 * creation. Region and address can only come from the JSON.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址. region is "province city county" separated by spaces; address is the street part.
 */
public class GoodsAddress extends BaseEntity implements Serializable {

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_REGION = "region";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_DEFAULT = "default";

    private long id;
    private String name;
    private String telephone;
    private String region;
    private String address;
    // 是否默认地址
    private boolean isDefault;

    /**
     * A blank address: the four strings start as "" so their getters never return null, id is 0
     * and isDefault is false.
     */
    public GoodsAddress() {
        name = "";
        telephone = "";
        region = "";
        address = "";
    }

    /**
     * Unlike the no-arg constructor, this one leaves any absent string key null, not "".
     */
    public GoodsAddress(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_NAME)) {
                    name = jo.getString(KEY_NAME);
                }
                if (jo.has(KEY_TELEPHONE)) {
                    telephone = jo.getString(KEY_TELEPHONE);
                }
                if (jo.has(KEY_REGION)) {
                    region = jo.getString(KEY_REGION);
                }
                if (jo.has(KEY_ADDRESS)) {
                    address = jo.getString(KEY_ADDRESS);
                }
                // The JSON key is "default", which is a Java keyword, so the field is called
                // isDefault.
                if (jo.has(KEY_DEFAULT)) {
                    isDefault = jo.getBoolean(KEY_DEFAULT);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only name, telephone and the default flag can be set. Region and address have no setters.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
