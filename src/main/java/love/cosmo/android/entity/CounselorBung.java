/*
 * Carries one consultation request as parsed from a JSON object: timestamps, ids, telephone, type,
 * fake flag, user, channel, status, region, closing admin and remarks. The no-argument constructor
 * fills in zeros and empty strings. The JSON constructor reads each key only if it is present and
 * otherwise leaves Java defaults, so strings made that way can be null. The rest is getters and
 * setters with no checks.
 */
package love.cosmo.android.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询信息
 */
public class CounselorBung {
    /**
     * Public, so other code can read or write the same JSON key names this constructor uses.
     */
    public  static  final String KEY_CREATE_TIME="createTime";
    public  static  final String  KEY_UPDATE_TIME="updateTime";
    public  static  final String KEY_ID="id";
    public  static  final String KEY_TELEPHONE="telephone";
    public  static  final String  KEY_CONSULT_TYPE="consultType";
    public  static  final String KEY_FAKE="fake";
    public  static  final String KEY_USER_ID="userId";
    public  static  final String KEY_USER_UUID="userUuid";
    public  static  final String KEY_CHANNEL="channel";
    public  static  final String KEY_STATUS="status";
    public  static  final String KEY_REGION="region";
    public  static  final String KEY_ADMIN_USER_ID="adminUserId";
    public  static  final String KEY_REMARK_LIST="remarkList";

    /**
     * 咨询请求创建时间
     */
    private long createTime;
    /**
     * 咨询请求更新时间
     */
    private long updateTime;
    /**
     * 咨询请求的ID
     */
    private long id;
    /**
     * 咨询请求的联系电话
     */
    private String telephone;
    /**
     * 咨询请求的类型
     */
    private int consultType;
    /**
     * 咨询请求的造假标识
     */
    private int fake;
    /**
     * 咨询请求创建的Cosmo的UserId
     */
    private long userId;
    /**
     * 咨询请求创建的Cosmo的UserId的Uuid
     */
    private String userUuid;
    /**
     * 咨询请求创建的channel
     */
    private String channel;
    /**
     * 咨询请求的状态
     */
    private int status;
    /**
     * 咨询请求的地区
     */
    private String region;
    /**
     * 咨询请求的结案人
     */
    private long adminUserId;
    /**
     * 咨询结案的备注
     */
    private String remarkList;

    /**
     * With empty strings here, a bean made this way returns no null from its string getters until
     * a setter stores null.
     */
    public CounselorBung() {
        this.createTime = 0;
        this.updateTime = 0;
        this.id = 0;
        this.telephone = "";
        this.consultType = 0;
        this.fake = 0;
        this.userId = 0;
        this.userUuid = "";
        this.channel = "";
        this.status = 0;
        this.region = "";
        this.adminUserId = 0;
        this.remarkList = "";
    }

    public CounselorBung(JSONObject counselorJB){
        // A null object gives zero numbers and null strings, unlike the empty strings of the
        // no-argument constructor.
        if (counselorJB != null){
            // One try covers all thirteen keys in the order below, so the first JSONException
            // skips every later key. Example: if consultType is not numeric, createTime,
            // updateTime, id and telephone are kept, while fake through remarkList stay at
            // defaults.
            try {
                if (counselorJB.has(KEY_CREATE_TIME)){
                    this.createTime = counselorJB.getLong(KEY_CREATE_TIME);
                }

                if (counselorJB.has(KEY_UPDATE_TIME)){
                    this.updateTime = counselorJB.getLong(KEY_UPDATE_TIME);
                }

                if (counselorJB.has(KEY_ID)){
                    // id, userId and adminUserId are read with getLong to match their long fields.
                    this.id = counselorJB.getLong(KEY_ID);
                }

                if (counselorJB.has(KEY_TELEPHONE)){
                    this.telephone = counselorJB.getString(KEY_TELEPHONE);
                }

                if (counselorJB.has(KEY_CONSULT_TYPE)){
                    // consultType, fake and status are read as plain ints and stored without range
                    // checks.
                    this.consultType = counselorJB.getInt(KEY_CONSULT_TYPE);
                }

                if (counselorJB.has(KEY_FAKE)){
                    this.fake = counselorJB.getInt(KEY_FAKE);
                }

                if (counselorJB.has(KEY_USER_ID)){
                    this.userId = counselorJB.getLong(KEY_USER_ID);
                }

                if (counselorJB.has(KEY_USER_UUID)){
                    this.userUuid = counselorJB.getString(KEY_USER_UUID);
                }

                if (counselorJB.has(KEY_CHANNEL)){
                    this.channel = counselorJB.getString(KEY_CHANNEL);
                }

                if (counselorJB.has(KEY_STATUS)){
                    this.status = counselorJB.getInt(KEY_STATUS);
                }

                if (counselorJB.has(KEY_REGION)){
                    this.region = counselorJB.getString(KEY_REGION);
                }

                if (counselorJB.has(KEY_ADMIN_USER_ID)){
                    this.adminUserId = counselorJB.getLong(KEY_ADMIN_USER_ID);
                }

                if (counselorJB.has(KEY_REMARK_LIST)){
                    // remarkList is held as a single string, not as a list.
                    this.remarkList = counselorJB.getString(KEY_REMARK_LIST);
                }
            } catch (JSONException e) {
                // The failure is only printed; the constructor still returns a partly filled bean.
                e.printStackTrace();
            }
        }
    }

    /**
     * Getters return the stored value as is, which after the JSON constructor may be null for any
     * string field.
     */
    public String getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(String remarkList) {
        this.remarkList = remarkList;
    }

    public long getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(long adminUserId) {
        this.adminUserId = adminUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getFake() {
        return fake;
    }

    public void setFake(int fake) {
        this.fake = fake;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getConsultType() {
        return consultType;
    }

    public void setConsultType(int consultType) {
        this.consultType = consultType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
