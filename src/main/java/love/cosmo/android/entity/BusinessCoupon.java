/*
 * Holds one coupon built from a JSON object: a type code, a policy string and an expiry string.
 * The JSON constructor first hands the object to BaseEntity, then copies each of the three keys
 * that is present, so an absent key leaves 0 or null. A JSONException stops the remaining reads
 * and is only logged. getCouponExpire is the one accessor that reshapes its data.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCoupon extends BaseEntity {

    /**
     * Codes that couponType may hold; nothing in this class checks the stored value against them.
     */
    public static final int TYPE_ZHE = 1;
    public static final int TYPE_JIAN = 2;

    private final static String KEY_COUPON_TYPE = "couponType";

    private int couponType;

    private final static String KEY_COUPON_POLICY = "couponPolicy";

    private String couponPolicy;

    private final static String KEY_COUPON_EXPIRE = "couponExpire";

    private String couponExpire;

    public BusinessCoupon() {
        couponType = 0;
        couponPolicy = "";
        couponExpire = "";
    }

    public BusinessCoupon(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_COUPON_TYPE))
                    couponType = jo.getInt(KEY_COUPON_TYPE);
                if (jo.has(KEY_COUPON_POLICY))
                    couponPolicy = jo.getString(KEY_COUPON_POLICY);
                if (jo.has(KEY_COUPON_EXPIRE))
                    couponExpire = jo.getString(KEY_COUPON_EXPIRE);

            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponPolicy() {
        return couponPolicy;
    }

    public void setCouponPolicy(String couponPolicy) {
        this.couponPolicy = couponPolicy;
    }

    public String getCouponExpire() {
        if (couponExpire == null) {
            return "";
        }
        // Each hyphen becomes a dot, so "a-b-c" is returned as "a.b.c"; a null expiry comes back
        // as "".
        return couponExpire.replace("-", ".");
    }

    public void setCouponExpire(String couponExpire) {
        this.couponExpire = couponExpire;
    }

}
