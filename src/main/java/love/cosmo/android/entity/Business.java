/*
 * Represents a business parsed from an org.json object, with part of it written back to JSON. The
 * JSON constructor first gives every string, both lists and the coupon empty values, then
 * overwrites each field whose key is present. Numeric fields that are missing keep Java's default
 * of 0. A JSONException stops parsing at that key, leaves later fields at their defaults, and is
 * only logged. toJSONString writes the six text fields plus type, rating and casusNumber, so any
 * other field is lost in a round trip.
 */
package love.cosmo.android.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Business extends BaseEntity{
    
    private static final String KEY_TYPE = "type";
    private static final String KEY_RATING = "rating";
    private static final String KEY_INTRODUCTION = "introduction";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_WEIBO = "weibo";
    private static final String KEY_WECHAT = "wechat";
    private static final String KEY_REGION = "region";
    private static final String KEY_CASUS_NUMBER = "casusNumber";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_UUID = "userUuid";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_NICK_NAME = "nickname";
    private static final String KEY_BANNER = "banner";
    
    private static final String KEY_LATITUDE = "latitude";
    /**
     * The JSON key is spelled longitude, while the field and its accessors use longtitude.
     */
    private static final String KEY_LONGTITUDE = "longitude";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_APPRAISE_NUMBER = "appraiseNumber";
    private static final String KEY_TAG_NUMBER = "tagNumber";
    private static final String KEY_TAG_LIST = "tagList";
    private static final String KEY_TAG_NAME_LIST = "tagNameList";
    private static final String KEY_TAG_SCORE = "score";
    private static final String KEY_COUPON = "coupon";
    private static final String KEY_VIP = "vip";

    private int type;
    private int rating;
    private String introduction;
    private String telephone;
    private String address;
    private String weibo;
    private String wechat;
    private String region;
    private long casusNumber;
    private long userId;
    private String userUuid;
    private String avatar;
    private String nickName;
    private int vip;
    private String banner;
    private long weight;
    private double latitude;
    private double longtitude;
    private long appraiseNumber;
    private int tagNumber;
    private List<Tag> tagList;
    /**
     * This list is filled by splitting one comma-separated string, not from a JSON array.
     */
    private List<String> tagNameList;
    private float score;
    /**
     * After either constructor this is never null, since both start from an empty BusinessCoupon;
     * only setCoupon can replace it.
     */
    private BusinessCoupon coupon;

    /**
     * The numeric assignments here repeat Java's defaults. The strings, lists and coupon come from
     * setEmptyValues, and the empty times come from super().
     */
    public Business() {
        super();
        type = 0;
        rating = 0;
        casusNumber = 0;
        userId = 0;
        vip = 0;
        weight = 0;
        latitude = 0;
        longtitude = 0;
        appraiseNumber = 0;
        tagNumber = 0;
        score = 0;
        setEmptyValues();
    }

    public Business(JSONObject jo) {
        // The times are read first by the base constructor, which tolerates a null jo.
        super(jo);
        // This must run before the key checks. It overwrites the text fields, lists and coupon, so
        // calling it afterwards would erase parsed values.
        setEmptyValues();
        if (jo != null) {
            try {
                if (jo.has(KEY_TYPE)) {
                    type = jo.getInt(KEY_TYPE);
                }
                if (jo.has(KEY_RATING)) {
                    rating = jo.getInt(KEY_RATING);
                }
                if (jo.has(KEY_INTRODUCTION)) {
                    introduction = jo.getString(KEY_INTRODUCTION);
                }
                if (jo.has(KEY_TELEPHONE)) {
                    telephone = jo.getString(KEY_TELEPHONE);
                }
                if (jo.has(KEY_ADDRESS)) {
                    address = jo.getString(KEY_ADDRESS);
                }
                if (jo.has(KEY_WEIBO)) {
                    weibo = jo.getString(KEY_WEIBO);
                }
                if (jo.has(KEY_WECHAT)) {
                    wechat = jo.getString(KEY_WECHAT);
                }
                if (jo.has(KEY_REGION)) {
                    region = jo.getString(KEY_REGION);
                }
                if (jo.has(KEY_CASUS_NUMBER)) {
                    casusNumber = jo.getLong(KEY_CASUS_NUMBER);
                }
                if (jo.has(KEY_USER_ID)) {
                    userId = jo.getLong(KEY_USER_ID);
                }
                if (jo.has(KEY_USER_UUID)) {
                    userUuid = jo.getString(KEY_USER_UUID);
                }
                if (jo.has(KEY_AVATAR)) {
                    avatar = jo.getString(KEY_AVATAR);
                }
                if (jo.has(KEY_NICK_NAME)) {
                    nickName = jo.getString(KEY_NICK_NAME);
                }
                if (jo.has(KEY_VIP)) {
                    vip = jo.getInt(KEY_VIP);
                }
                if (jo.has(KEY_BANNER)) {
                    banner = jo.getString(KEY_BANNER);
                }
                if (jo.has(KEY_WEIGHT)) {
                    weight = jo.getLong(KEY_WEIGHT);
                }
                if (jo.has(KEY_LATITUDE)) {
                    latitude = jo.getDouble(KEY_LATITUDE);
                }
                if (jo.has(KEY_LONGTITUDE)) {
                    longtitude = jo.getDouble(KEY_LONGTITUDE);
                }
                if (jo.has(KEY_APPRAISE_NUMBER)) {
                    appraiseNumber = jo.getLong(KEY_APPRAISE_NUMBER);
                }
                if (jo.has(KEY_TAG_NUMBER)) {
                    tagNumber = jo.getInt(KEY_TAG_NUMBER);
                }
                if (jo.has(KEY_TAG_LIST)) {
                    // Each array element becomes a Tag. An element that is not an object throws,
                    // which ends parsing and keeps the tags read so far.
                    tagList = new ArrayList<>();
                    JSONArray ja = jo.getJSONArray(KEY_TAG_LIST);
                    for (int i = 0; i < ja.length(); i++) {
                        Tag tag = new Tag(ja.getJSONObject(i));
                        tagList.add(tag);
                    }
                }
                if (jo.has(KEY_TAG_NAME_LIST)) {
                    tagNameList = new ArrayList<>();
                    String tagNames = jo.getString(KEY_TAG_NAME_LIST);
                    // For example, "a,b,c" gives [a, b, c]. An empty string gives an empty list,
                    // rather than the single "" that split would return. Spaces around commas are
                    // kept.
                    if (!tagNames.isEmpty()) {
                        tagNameList.addAll(Arrays.asList(tagNames.split(",")));
                    }
                }
                if (jo.has(KEY_TAG_SCORE)) {
                    // The score arrives as a double and is narrowed to float.
                    score = (float)jo.getDouble(KEY_TAG_SCORE);
                }
                if (jo.has(KEY_COUPON)) {
                    // Replaces the empty coupon only when the key exists. If the value is not an
                    // object, the empty coupon stays.
                    coupon = new BusinessCoupon(jo.getJSONObject(KEY_COUPON));
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * Empty text fields and lists and a coupon with no data, kept where the server sends none.
     */
    private void setEmptyValues() {
        introduction = "";
        telephone = "";
        address = "";
        weibo = "";
        wechat = "";
        region = "";
        userUuid = "";
        avatar = "";
        nickName = "";
        banner = "";
        tagList = new ArrayList<>();
        tagNameList = new ArrayList<>();
        coupon = new BusinessCoupon();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntroduction() {
        return this.introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMyIntroduction() {
        // Eight spaces are put before the text and after every newline, so "a\nb" becomes "
        // a\n        b" and every line gets the same indent.
        String indent = "        ";
        return (indent + introduction).replace("\n", "\n" + indent);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWeibo() {
        return this.weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getWechat() {
        return this.wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getCasusNumber() {
        return this.casusNumber;
    }

    public void setCasusNumber(long casusNumber) {
        this.casusNumber = casusNumber;
    }

    public long getAppraiseNumber() {
        return appraiseNumber;
    }

    public void setAppraiseNumber(long appraiseNumber) {
        this.appraiseNumber = appraiseNumber;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBanner() {
        return this.banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getThumbBanner() {
        // Appends a fixed suffix to the banner URL. With no banner, the result is the suffix
        // alone, not an empty string.
        return banner + "@180h_360w_1e_1c";
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * This returns the internal list itself, so changes made by callers alter this object.
     */
    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTagNameList() {
        return tagNameList;
    }

    public void setTagNameList(List<String> tagNameList) {
        this.tagNameList = tagNameList;
    }

    public int getTagNumber() {
        return tagNumber;
    }

    public void setTagNumber(int tagNumber) {
        this.tagNumber = tagNumber;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public BusinessCoupon getCoupon() {
        return coupon;
    }

    public void setCoupon(BusinessCoupon coupon) {
        this.coupon = coupon;
    }

    /**
     * The null checks only matter after a setter has stored null, since both constructors fill
     * these strings. type, rating and casusNumber are always written. If a put throws, the JSON
     * built up to that point is still returned.
     */
    public String toJSONString() {
        JSONObject jo = new JSONObject();
        try {
            if (introduction != null) {
                jo.put(KEY_INTRODUCTION, introduction);
            }
            if (telephone != null) {
                jo.put(KEY_TELEPHONE, telephone);
            }
            if (address != null) {
                jo.put(KEY_ADDRESS, address);
            }
            if (wechat != null) {
                jo.put(KEY_WECHAT, wechat);
            }
            if (weibo != null) {
            jo.put(KEY_WEIBO, weibo);
            }
            if (region != null) {
                jo.put(KEY_REGION, region);
            }
            jo.put(KEY_TYPE, type);
            jo.put(KEY_RATING, rating);
            jo.put(KEY_CASUS_NUMBER, casusNumber);
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
        return jo.toString();
    }
}
