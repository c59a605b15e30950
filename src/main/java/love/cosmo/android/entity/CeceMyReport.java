/*
 * Builds one report from its JSON object. orderNo and type are read when present, and the nested
 * "ceceUserInfo" object is wrapped in CeceUserInfo.
 */
package love.cosmo.android.entity;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的测测报告: one bought report. type is "marriage", "love" or "mate"; createTime (BaseEntity)
 * is epoch milliseconds as text.
 */
public class CeceMyReport extends BaseEntity {

    private static final String KEY_ORDER_NO = "orderNo";
    private static final String KEY_TYPE = "type";
    private static final String KEY_CECE_USER_INFO = "ceceUserInfo";

    private String orderNo;
    private String type;
    private CeceUserInfo ceceUserInfo;

    public CeceMyReport(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_ORDER_NO)) {
                    orderNo = jo.getString(KEY_ORDER_NO);
                }
                if (jo.has(KEY_TYPE)) {
                    type = jo.getString(KEY_TYPE);
                }
                // ceceUserInfo stays null when the key is missing or JSON null, or when an earlier
                // key fails to parse. Callers of getCeceUserInfo must check for null.
                if (jo.has(KEY_CECE_USER_INFO) && !jo.isNull(KEY_CECE_USER_INFO)) {
                    ceceUserInfo = new CeceUserInfo(jo.getJSONObject(KEY_CECE_USER_INFO));
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getType() {
        return type;
    }

    public CeceUserInfo getCeceUserInfo() {
        return ceceUserInfo;
    }
}
