/*
 * Holds one discount coupon read from a JSON object, and its getters and setters expose the fields
 * afterwards. The JSON constructor first hands the object to BaseEntity and then copies each key
 * that is present into its field. All reads run in a fixed order inside one try block, so a
 * JSONException on one key skips every key after it, and those fields keep their defaults. The
 * no-arg constructor sets every string to empty and every number to zero, but the JSON constructor
 * does not, so after it a string field whose key is absent is null.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券
 */

public class DiscountCoupon extends BaseEntity implements Serializable {
    /**
     * 标题
     */
    private final static String KEY_TITLE = "title";
    /**
     * 封面
     */
    private final static String KEY_COVER = "cover";
    /**
     * 商家名
     */
    private final static String KEY_SELLER = "seller";
    /**
     * 优惠券介绍
     */
    private final static String KEY_INTRODUCTION = "introduction";
    /**
     * 优惠券类型
     */
    private final static String KEY_TYPE = "type";
    /**
     * 消耗积分
     */
    private final static String KEY_INTEGERAL = "point";
    /**
     * 优惠券代码
     */
    private final static String KEY_UUID = "uuid";

    /**
     * 优惠券需要达到的总金额
     */
    private final static String KEY_FULL_FEE = "fullFee";
    /**
     * 优惠券减免金额
     */
    private final static String KEY_MINUS_FEE = "minusFee";


    private String title;
    private String seller;
    private String introduction;
    private int type;
    private String cover;
    /**
     * Read from the "point" key, not from a key named after the field.
     */
    private int integeral;
    private String uuid;
    private double fullFee;
    private double minusFee;
    /**
     * Not read from JSON. It starts false and changes only through setSelect.
     */
    private boolean isSelect;

    /**
     * Strings start empty and numbers start at zero, so no getter returns null for a coupon built
     * this way. BaseEntity's no-arg constructor runs implicitly.
     */
    public DiscountCoupon() {
        this.title = "";
        this.seller = "";
        this.introduction = "";
        this.type = 0;
        this.cover = "";
        this.integeral = 0;
        this.uuid = "";
        this.fullFee = 0;
        this.minusFee = 0;
        this.isSelect = false;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * A null jo skips every key read here, so all fields keep Java's defaults: null strings, zero
     * numbers and false.
     */
    public DiscountCoupon(JSONObject jo) {
        super(jo);
        try {
            if (jo != null) {
                if (jo.has(KEY_TITLE)) {
                    this.title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_COVER)) {
                    this.cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_SELLER)) {
                    this.seller = jo.getString(KEY_SELLER);
                }
                if (jo.has(KEY_INTRODUCTION)) {
                    this.introduction = jo.getString(KEY_INTRODUCTION);
                }
                if (jo.has(KEY_INTEGERAL)) {
                    // getInt throws when "point" cannot be read as an int, such as the text "abc".
                    // The catch then logs it, and type, uuid, fullFee and minusFee are never read.
                    this.integeral = jo.getInt(KEY_INTEGERAL);
                }
                if (jo.has(KEY_TYPE)) {
                    this.type = jo.getInt(KEY_TYPE);
                }
                if (jo.has(KEY_UUID)) {
                    this.uuid = jo.getString(KEY_UUID);
                }
                if (jo.has(KEY_FULL_FEE)) {
                    // fullFee and minusFee are read last, so a bad value in any earlier key leaves
                    // both at 0.0.
                    this.fullFee = jo.getDouble(KEY_FULL_FEE);
                }
                if (jo.has(KEY_MINUS_FEE)) {
                    this.minusFee = jo.getDouble(KEY_MINUS_FEE);
                }
                this.isSelect = false;
            }
        } catch (JSONException e) {
            // The exception is logged and swallowed, so the constructor always returns, with only
            // the keys before the failing one set.
            LogUtils.e(e.toString());
        }
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIntegeral() {
        return integeral;
    }

    public void setIntegeral(int integeral) {
        this.integeral = integeral;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getFullFee() {
        return fullFee;
    }

    public void setFullFee(double fullFee) {
        this.fullFee = fullFee;
    }

    public double getMinusFee() {
        return minusFee;
    }

    public void setMinusFee(double minusFee) {
        this.minusFee = minusFee;
    }
}
