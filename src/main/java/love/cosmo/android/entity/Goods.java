/*
 * Holds one shop item read from JSON, including a nested GoodsDetail built from the "detail"
 * object; getters and setters expose the fields, and toString renders most of them as text. The
 * JSON constructor hands the object to BaseEntity. It then reads each present key with an opt
 * method whose fallback is the field's current value. The no-arg constructor sets empty strings,
 * zeros, false and a fresh GoodsDetail, but the JSON constructor starts from Java defaults. So
 * after it, absent string keys stay null, and goodsDetail stays null when there is no "detail"
 * object.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Goods extends BaseEntity implements Serializable {

    public static final String KEY_UUID = "uuid";
    public static final String KEY_NAME = "name";
    public static final String KEY_PRICE = "price";
    public static final String KEY_INVENTORY = "inventory";
    public static final String KEY_FREE_POSTAGE = "freePostage";
    public static final String KEY_POSTAGE = "postage";
    public static final String KEY_INTRODUCTION = "introduction";
    public static final String KEY_COVER = "cover";
    public static final String KEY_DETAIL = "detail";
    public static final String KEY_BID_PRICE = "bidPrice";
    public static final String KEY_COMMENT_NUMBER = "commentNumber";
    public static final String KEY_COLLECT_NUMBER = "collectNumber";
    public static final String KEY_CUSTOMER_USER_UUID = "customerUserUuid";
    public static final String KEY_CUSTOMER_TELEPHONE = "customerTelephone";
    public static final String KEY_COLLECT = "collect";
    public static final String KEY_OPTION_NAME = "optionName";

    public static final String KEY_VIP_PRICE = "vipPrice";
    public static final String KEY_GOODS_DETAIL_ID = "goodsDetailId";


    /**
     * vipPrice is not set here and stays 0.0. goodsDetail is a new empty GoodsDetail, so
     * getGoodsDetail never returns null for an item built this way.
     */
    public Goods() {
        this.uuid = "";
        this.name = "";
        this.price = 0;
        this.inventory = 0;
        this.freePostage = false;
        this.postage = 0;
        this.introduction = "";
        this.cover = "";
        this.goodsDetailId = 0;
        this.bitPrice = 0;
        this.goodsDetail = new GoodsDetail();
        this.optionName = "";
        this.customerTelephone = "";
        this.customerUserUuid = "";
        this.collect = false;
        this.commentNumber = 0;
        this.collectNumber = 0;
    }

    /**
     * jo must be non-null, because jo.has is called on it with no check. No field has been set
     * yet, so each fallback below is 0, 0.0, false or null.
     */
    public Goods(JSONObject jo) {
        super(jo);

        try {
            // Keys are read in this order. A value of the wrong type leaves only its own field
            // unset; the other keys are still read.
            if (jo.has(KEY_COMMENT_NUMBER)) {
                // For example, {"commentNumber":"abc"} makes optInt return the fallback, so
                // commentNumber stays 0, while {"commentNumber":7} sets it to 7.
                this.commentNumber = jo.optInt(KEY_COMMENT_NUMBER, this.commentNumber);
            }
            if (jo.has(KEY_COLLECT_NUMBER)) {
                this.collectNumber = jo.optInt(KEY_COLLECT_NUMBER, this.collectNumber);
            }
            if (jo.has(KEY_CUSTOMER_TELEPHONE)) {
                customerTelephone = jo.optString(KEY_CUSTOMER_TELEPHONE, customerTelephone);
            }
            if (jo.has(KEY_CUSTOMER_USER_UUID)) {
                customerUserUuid = jo.optString(KEY_CUSTOMER_USER_UUID, customerUserUuid);
            }
            if (jo.has(KEY_COLLECT)) {
                this.collect = jo.optBoolean(KEY_COLLECT, this.collect);
            }
            if (jo.has(KEY_OPTION_NAME)) {
                this.optionName = jo.optString(KEY_OPTION_NAME, this.optionName);
            }
            if (jo.has(KEY_UUID)) {
                this.uuid = jo.optString(KEY_UUID, this.uuid);
            }
            if (jo.has(KEY_NAME)) {
                this.name = jo.optString(KEY_NAME, this.name);
            }
            if (jo.has(KEY_PRICE)) {
                // price, vipPrice and postage all use optDouble. A value it cannot convert, such
                // as the text "abc", keeps the fallback 0.0.
                this.price = jo.optDouble(KEY_PRICE, this.price);
            }
            if (jo.has(KEY_VIP_PRICE)) {
                this.vipPrice = jo.optDouble(KEY_VIP_PRICE, this.vipPrice);
            }
            if (jo.has(KEY_INVENTORY)) {
                // inventory is a long, read with optLong and a fallback of 0.
                this.inventory = jo.optLong(KEY_INVENTORY, this.inventory);
            }
            if (jo.has(KEY_FREE_POSTAGE)) {
                this.freePostage = jo.optBoolean(KEY_FREE_POSTAGE, this.freePostage);
            }
            if (jo.has(KEY_POSTAGE)) {
                this.postage = jo.optDouble(KEY_POSTAGE, this.postage);
            }
            if (jo.has(KEY_INTRODUCTION)) {
                this.introduction = jo.optString(KEY_INTRODUCTION, this.introduction);
            }
            if (jo.has(KEY_COVER)) {
                this.cover = jo.optString(KEY_COVER, this.cover);
            }
            // Present but not a JSON object (for example JSON null) leaves goodsDetail unset.
            if (jo.optJSONObject(KEY_DETAIL) != null) {
                // The nested object goes to GoodsDetail's JSON constructor, which handles its own
                // JSONException. A failure inside it therefore does not stop the reads of bidPrice
                // and goodsDetailId below.
                this.goodsDetail = new GoodsDetail(jo.getJSONObject(KEY_DETAIL));

            }
            if (jo.has(KEY_BID_PRICE)) {
                // The "bidPrice" key fills the field named bitPrice.
                this.bitPrice = jo.optDouble(KEY_BID_PRICE, this.bitPrice);
            }
            if (jo.has(KEY_GOODS_DETAIL_ID)) {
                this.goodsDetailId = jo.optLong(KEY_GOODS_DETAIL_ID, this.goodsDetailId);
            }
        } catch (JSONException e) {
            // The exception is printed, not rethrown, so the constructor always returns an object.
            e.printStackTrace();
        }
    }



    public String getCustomerTelephone() {
        return customerTelephone;
    }

    public void setCustomerTelephone(String customerTelephone) {
        this.customerTelephone = customerTelephone;
    }

    public String getCustomerUserUuid() {
        return customerUserUuid;
    }

    public void setCustomerUserUuid(String customerUserUuid) {
        this.customerUserUuid = customerUserUuid;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public long getGoodsDetailId() {
        return goodsDetailId;
    }

    public void setGoodsDetailId(long goodsDetailId) {
        this.goodsDetailId = goodsDetailId;
    }

    /**
     * Read from "goodsDetailId" by the JSON constructor, and 0 when that key is absent.
     */
    private long goodsDetailId;

    public double getBitPrice() {
        return bitPrice;
    }

    public void setBitPrice(double bitPrice) {
        this.bitPrice = bitPrice;
    }

    private double bitPrice;

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    /**
     * Null after the JSON constructor unless "detail" holds an object, and never null after the
     * no-arg constructor.
     */
    private GoodsDetail goodsDetail;

    private String uuid;
    private String name;
    private double price;
    private long inventory;
    private boolean freePostage;
    private double postage;
    private String introduction;
    private String cover;
    private String optionName;
    private int commentNumber;
    private int collectNumber;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double price) {
        this.vipPrice = price;
    }

    private double vipPrice;

    public long getInventory() {
        return inventory;
    }

    public void setInventory(long inventory) {
        this.inventory = inventory;
    }

    public boolean isFreePostage() {
        return freePostage;
    }

    public void setFreePostage(boolean freePostage) {
        this.freePostage = freePostage;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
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

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    private String customerTelephone;

    private String customerUserUuid;

    @Override
    public String toString() {
        // vipPrice, commentNumber and collectNumber are left out of this text. goodsDetail is
        // added through its own toString, and a null field prints as "null".
        return "Goods{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", inventory=" + inventory +
                ", freePostage=" + freePostage +
                ", postage=" + postage +
                ", introduction='" + introduction + '\'' +
                ", cover='" + cover + '\'' +
                ", goodsDetailId=" + goodsDetailId +
                ", bitPrice=" + bitPrice +
                ", goodsDetail=" + goodsDetail +
                ", optionName='" + optionName + '\'' +
                ", customerTelephone='" + customerTelephone + '\'' +
                ", customerUserUuid='" + customerUserUuid + '\'' +
                ", collect=" + collect +
                '}';
    }

    private boolean collect;


}
