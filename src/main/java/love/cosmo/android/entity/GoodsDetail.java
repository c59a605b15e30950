/*
 * Holds the detail part of a shop item, built either from JSON or from an Android Parcel; Goods
 * passes its nested "detail" object to the JSON constructor. That constructor copies each present
 * key into a field in a fixed order and turns the "coverList" array of objects into a list of
 * their "url" strings. A JSONException stops every later read. The Parcel constructor reads five
 * fields by position and leaves bidPriceRange, collect and vipPrice at Java defaults.
 */
package love.cosmo.android.entity;

import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetail extends BaseEntity implements Serializable {

    public static final String KEY_SALES_VOLUME = "salesVolume";
    public static final String KEY_COVER_LIST = "coverList";
    public static final String KEY_DETAIL_URL = "detailUrl";
    public static final String KEY_BID_PRICE_RANGE = "bidPriceRange";
    public static final String KEY_PRICE_RANGE = "priceRange";
    public static final String KEY_NAME = "name";
    public static final String KEY_VIP_PRICE = "vipPrice";
    public static final String KEY_COLLECTION = "collect";

    public GoodsDetail () {
        this.name = "";
        this.priceRange = "";
        this.coverList = new ArrayList<>();
        this.salesVolume = 0;
        this.detailUrl = "";
        this.bidPriceRange = "";
        this.collect = false;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    private boolean collect;

    /**
     * Public, with no getter or setter. Within this class, only the JSON constructor assigns it.
     */
    public double vipPrice;

    /**
     * Parcel reads go by position, so name, priceRange, salesVolume, coverList and detailUrl must
     * be read in the same order they were written, or values land in the wrong fields.
     */
    protected GoodsDetail(Parcel in) {
        name = in.readString();
        priceRange = in.readString();
        salesVolume = in.readLong();
        coverList = in.createStringArrayList();
        detailUrl = in.readString();
    }

    /**
     * jo must be non-null because it is used without a check. Absent keys leave the strings and
     * coverList null, unlike the no-arg constructor.
     */
    public GoodsDetail(JSONObject jo) {
        super(jo);
        try{
            if (jo.has(KEY_BID_PRICE_RANGE)) {
                this.bidPriceRange = jo.getString(KEY_BID_PRICE_RANGE);
            }
            if (jo.has(KEY_NAME)) {
                this.name = jo.getString(KEY_NAME);
            }
            if (jo.has(KEY_PRICE_RANGE)) {
                this.priceRange = jo.getString(KEY_PRICE_RANGE);
            }
            if (jo.has(KEY_SALES_VOLUME)) {
                this.salesVolume = jo.getLong(KEY_SALES_VOLUME);
            }
            if (jo.has(KEY_COVER_LIST)) {
                // Each element must be an object with a "url" key; for example,
                // [{"url":"a"},{"url":"b"}] gives ["a","b"]. An element without "url" throws, and
                // the list keeps the urls read before it.
                JSONArray jsonArray  = jo.getJSONArray(KEY_COVER_LIST);
                this.coverList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject coverJson = jsonArray.getJSONObject(i);
                    String coverUrl = coverJson.getString("url");
                    this.coverList.add(coverUrl);
                }
            }
            if (jo.has(KEY_DETAIL_URL)) {
                this.detailUrl = jo.getString(KEY_DETAIL_URL);
            }
            if (jo.has(KEY_VIP_PRICE)) {
                vipPrice = jo.getDouble(KEY_VIP_PRICE);
            }
            // Read last and with no presence check. An absent "collect" throws, the catch prints
            // it, and collect stays false. A false value also leaves it false, so only true
            // changes the field.
            if (jo.getBoolean(KEY_COLLECTION)) {
                this.collect = jo.getBoolean(KEY_COLLECTION);
            }

        }catch (JSONException e){
            // The exception is printed, not rethrown, so Goods still gets an object back.
            e.printStackTrace();
        }

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public long getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(long salesVolume) {
        this.salesVolume = salesVolume;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    public void setCoverList(List<String> coverList) {
        this.coverList = coverList;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getBidPriceRange() {
        return bidPriceRange;
    }

    public void setBidPriceRange(String bidPriceRange) {
        this.bidPriceRange = bidPriceRange;
    }

    private String name;
    private String priceRange;
    private List<String> coverList;
    private long salesVolume;
    private String detailUrl;
    private String bidPriceRange;
}
