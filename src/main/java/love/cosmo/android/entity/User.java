/*
 * Represents a user profile: identity, contact details, avatar, birthday, region, social counts,
 * relation to the viewer, business details and VIP data. A User is built from a JSON object, from
 * a Parcel, or with empty defaults. It can be written back out with toJSONString or writeToParcel,
 * and the Parcel read and write methods share one field order. The birthday string and its split
 * parts in birthdayArr are kept in step by the constructors and setters. The derived getters for
 * year, month, day, city, province, gender name and reverse relation read from these fields.
 */
package love.cosmo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import love.cosmo.android.R;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseEntity implements Parcelable, Serializable {

    /**
     * These values are compared against identity; only TYPE_AUTH_CORPERATION makes the JSON
     * constructor parse business data.
     */
    public static final int TYPE_AUTH_CORPERATION = 1;// 公司编辑
    public static final int TYPE_AUTH_PERSON = 2; // 自由编辑
    public static final int TYPE_AUTH_EDITOR = 3; // 公司编辑
    public static final int TYPE_NORMAL = 0; // 临时身份
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    /**
     * These are the values of relation; getReRelation maps each of them to either
     * RELATION_STRANGER or RELATION_FOCUS.
     */
    public static final int RELATION_STRANGER = 0;
    public static final int RELATION_FOCUS = 1;
    public static final int RELATION_BE_FOCUS = 2;
    public static final int RERELATION_MUTUAL_FOCUS = 3;
    /**
     * Prefixes for the log messages written when parsing from JSON or building JSON fails.
     */
    private static final String MSG_ERROR_WHILE_DECODE = "User JSON 解析出错 : ";
    private static final String MSG_ERROR_WHILE_CODE = "User JSON 生成出错 : ";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_PID = "pid";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_NICK_NAME = "nickname";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_THUMB_AVATAR = "avatarThumb";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_REGION = "region";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_SIGNATURE = "signature";
    private static final String KEY_POINT = "point";
    private static final String KEY_COVER = "cover";
    private static final String KEY_FOLLOW_NUMBER = "followNumber";
    private static final String KEY_FAN_NUMBER = "fanNumber";
    private static final String KEY_RELATION = "relation";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_BUSINESS = "business";
    private static final String KEY_INTRO = "intro";
    private static final String KEY_USER_IS_VIP = "userIsVip";
    private static final String KEY_EM_CHAT_ID = "emchatId";

    /**
     * VIP相关
     */
    private static final String KEY_REMAINNING_DAYS = "remainingDays";// 会员剩余天数
    private static final String KEY_REMAINNING_WELFARE = "remainingWelfare";// 会员剩余福利数量

    private static final String KEY_LEVEL = "level";
    private int level; // 用户等级

    private String uuid;
    private String pid;
    private String telephone;
    private String nickName;
    private String avatar;
    private String avatarThumb;
    private int gender;
    private String region;
    private String birthday;
    private String signature;
    private long point;
    private String cover;

    /**
     * Stored as the raw int from the userIsVip key; the code here gives its values no further
     * meaning.
     */
    private int userIsVip;

    private int followNumer;
    private int fanNumber;
    private int relation;
    private int identity;
    /**
     * Year, month and day parts of birthday, split on "-". The array is derived, so it must be
     * refreshed whenever birthday changes.
     */
    private String[] birthdayArr;
    private Business business;
    private String intro;
    private String emChatId; // 环信ID
    private int remainingDays; // 会员剩余天数

    private int remainingWelfare; // 会员剩余福利数量

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on only one
     * side shifts every later value into the wrong field. business, userIsVip, remainingDays and
     * remainingWelfare are not in the sequence, so they come back as null or 0.
     */
    protected User(Parcel in) {
        uuid = in.readString();
        pid = in.readString();
        telephone = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        gender = in.readInt();
        region = in.readString();
        birthday = in.readString();
        signature = in.readString();
        point = in.readLong();
        cover = in.readString();
        followNumer = in.readInt();
        fanNumber = in.readInt();
        relation = in.readInt();
        identity = in.readInt();
        birthdayArr = in.createStringArray();
        intro = in.readString();
        emChatId = in.readString();
        level = in.readInt();
    }

    /**
     * Lets Android rebuild User objects from a Parcel through the protected constructor.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Strings start empty rather than null, so getProvinceRegion and getCityRegion can split them.
     * birthdayArr built from "" is [""], which makes getBirthdayYear return 1990 and the month and
     * day getters return 0. userIsVip, remainingDays and remainingWelfare keep 0.
     */
    public User() {
        this.level = 0;
        this.uuid = "";
        this.pid = "";
        this.telephone = "";
        this.nickName = "";
        this.avatar = "";
        this.avatarThumb = "";
        this.gender = MALE;
        this.region = "";
        this.birthday = "";
        this.signature = "";
        this.point = 0L;
        this.cover = "";

        this.followNumer = 0;
        this.fanNumber = 0;
        this.relation = RELATION_STRANGER;
        this.identity = 0;
        this.birthdayArr = birthday.split("-");
        this.business = new Business();
        this.intro = "";
        this.emChatId = "";
    }

    /**
     * Only keys present in jo are copied; absent ones keep Java defaults (null strings, 0
     * numbers), not the empty strings of the no-arg constructor. A null jo skips parsing entirely.
     * One try block covers every key, so a value of the wrong type, such as a non-numeric gender,
     * is logged and stops all later reads, leaving those fields at their defaults.
     */
    public User(JSONObject jo) {
        super(jo);
        if (jo != null) {
            try {
                if (jo.has(KEY_LEVEL)) {
                    this.level = jo.getInt(KEY_LEVEL);
                }

                if (jo.has(KEY_UUID)) {
                    this.uuid = jo.getString(KEY_UUID);
                }

                if (jo.has(KEY_PID)) {
                    this.pid = jo.getString(KEY_PID);
                }

                if (jo.has(KEY_TELEPHONE)) {
                    this.telephone = jo.getString(KEY_TELEPHONE);
                }

                if (jo.has(KEY_NICK_NAME)) {
                    this.nickName = jo.getString(KEY_NICK_NAME);
                }

                if (jo.has(KEY_AVATAR)) {
                    this.avatar = jo.getString(KEY_AVATAR);
                }

                if (jo.has(KEY_THUMB_AVATAR)) {
                    this.avatarThumb = jo.getString(KEY_THUMB_AVATAR);
                }

                if (jo.has(KEY_GENDER)) {
                    this.gender = jo.getInt(KEY_GENDER);
                }

                if (jo.has(KEY_REGION)) {
                    this.region = jo.getString(KEY_REGION);
                }

                if (jo.has(KEY_BIRTHDAY)) {
                    this.birthday = jo.getString(KEY_BIRTHDAY);
                    // birthdayArr is split here, in the constructors and in the birthday setters.
                    // For example, "1992-05-07" gives ["1992", "05", "07"].
                    this.birthdayArr = birthday.split("-");
                }

                if (jo.has(KEY_SIGNATURE)) {
                    this.signature = jo.getString(KEY_SIGNATURE);
                }

                if (jo.has(KEY_POINT)) {
                    this.point = jo.getLong(KEY_POINT);
                }

                if (jo.has(KEY_COVER)) {
                    this.cover = jo.getString(KEY_COVER);
                }

                if (jo.has(KEY_FOLLOW_NUMBER)) {
                    this.followNumer = jo.getInt(KEY_FOLLOW_NUMBER);
                }

                if (jo.has(KEY_FAN_NUMBER)) {
                    this.fanNumber = jo.getInt(KEY_FAN_NUMBER);
                }

                if (jo.has(KEY_RELATION)) {
                    this.relation = jo.getInt(KEY_RELATION);
                }

                if (jo.has(KEY_IDENTITY)) {
                    this.identity = jo.getInt(KEY_IDENTITY);
                }


                if (jo.has(KEY_USER_IS_VIP)) {
                    this.userIsVip = jo.getInt(KEY_USER_IS_VIP);
                }

                // identity is read above, before this check, so business is parsed only for users
                // with TYPE_AUTH_CORPERATION. For any other identity, or when the key is absent,
                // business stays null.
                if (this.identity == TYPE_AUTH_CORPERATION) {
                    if (jo.has(KEY_BUSINESS))
                        this.business = new Business(jo.getJSONObject(KEY_BUSINESS));
                }

                if (jo.has(KEY_INTRO)) {
                    this.intro = jo.getString(KEY_INTRO);
                }

                if (jo.has(KEY_EM_CHAT_ID)) {
                    this.emChatId = jo.getString(KEY_EM_CHAT_ID);
                }


                if (jo.has(KEY_REMAINNING_DAYS)) {
                    this.remainingDays = jo.getInt(KEY_REMAINNING_DAYS);
                }

                if (jo.has(KEY_REMAINNING_WELFARE)) {
                    this.remainingWelfare = jo.getInt(KEY_REMAINNING_WELFARE);
                }
            } catch (JSONException e) {
                LogUtils.e(MSG_ERROR_WHILE_DECODE + e.toString());
            }
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getRemainningDays() {
        return remainingDays;
    }

    public void setRemainningDays(int remainningDays) {
        this.remainingDays = remainningDays;
    }

    public int getRemainningWelfare() {
        return remainingWelfare;
    }

    public void setRemainningWelfare(int remainningWelfare) {
        this.remainingWelfare = remainningWelfare;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Falls back to the full avatar when the thumbnail is null or empty.
     */
    public String getAvatarThumb() {
        return TextUtils.isEmpty(avatarThumb) ? avatar : avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Returns a string resource id; any gender other than MALE, including 0, maps to
     * R.string.female.
     */
    public int getGenderName() {
        return gender == MALE ? R.string.male : R.string.female;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * 直接获取省
     */
    public String getProvinceRegion() {
        // Takes the first space-separated part, so "Guangdong Shenzhen" gives "Guangdong"; region
        // must be non-null.
        return region.split(" ")[0];
    }

    public String getEmChatId() {
        return emChatId;
    }

    public void setEmChatId(String emChatId) {
        this.emChatId = emChatId;
    }

    /**
     * 直接获取市
     */
    public String getCityRegion() {
        // For "Guangdong Shenzhen", CommonUtils.isDirectCity("Guangdong") decides the result: if
        // it accepts the first part, that part is returned, otherwise the last part, "Shenzhen". A
        // region without spaces returns itself either way.
        String[] regions = region.split(" ");
        if (CommonUtils.isDirectCity(regions[0])) {
            return regions[0];
        } else {
            return regions[regions.length - 1];
        }
    }

    /**
     * 生日格式 YYYY-MM-DD
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        // Keeps birthdayArr in step with birthday; a null birthday makes birthdayArr null, which
        // the part getters treat as missing.
        this.birthdayArr = birthday != null ? birthday.split("-") : null;
    }

    public int getBirthdayYear() {
        // Parses the first part. A null array or an empty first part, as after the no-arg
        // constructor, gives 1990; a non-numeric part makes parseInt throw NumberFormatException.
        return birthdayArr != null && birthdayArr[0] != null && !birthdayArr[0].equals("") ? Integer.parseInt(birthdayArr[0]) : 1990;
    }

    public int getBirthdayMonth() {
        // Needs at least two parts, so "1992" alone has length 1 and gives month 0, as does a null
        // array or an empty part.
        return birthdayArr != null && birthdayArr.length > 1 && birthdayArr[1] != null && !birthdayArr[1].equals("") ? Integer.parseInt(birthdayArr[1]) : 0;
    }

    public int getBirthdayDay() {
        return birthdayArr != null && birthdayArr.length > 2 && birthdayArr[2] != null && !birthdayArr[2].equals("") ? Integer.parseInt(birthdayArr[2]) : 0;
    }


    /**
     * 生日格式 YYYY-MM-DD
     */
    public void setBirthday(int year, int month, int day) {
        // Pads month and day to two digits, so (2001, 3, 9) gives "2001-03-09". The year is not
        // padded, so 999 gives "999-...".
        birthday = String.valueOf(year) + "-"
                + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month)) + "-"
                + (day < 10 ? "0" + String.valueOf(day) : String.valueOf(day));
        birthdayArr = birthday.split("-");
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getFollowNumer() {
        return followNumer;
    }

    public void setFollowNumer(int followNumer) {
        this.followNumer = followNumer;
    }

    public int getFanNumber() {
        return fanNumber;
    }

    public void setFanNumber(int fanNumber) {
        this.fanNumber = fanNumber;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }


    public int getReRelation() {
        // Returns RELATION_STRANGER when relation is RELATION_FOCUS or RERELATION_MUTUAL_FOCUS,
        // and RELATION_FOCUS for every other value. For example, relation 2 gives 1 and relation 3
        // gives 0.
        if (relation == RELATION_FOCUS || relation == RERELATION_MUTUAL_FOCUS) {
            return RELATION_STRANGER;
        } else {
            return RELATION_FOCUS;
        }
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getUserIsVip() {
        return userIsVip;
    }

    public void setUserIsVip(int userIsVip) {
        this.userIsVip = userIsVip;
    }

    /**
     * Compares only uuid; a null argument gives false, and this object's uuid must be non-null.
     * Its parameter type is User, so it overloads Object.equals and is chosen only when the
     * argument's static type is User.
     */
    public boolean equals(User user) {
        return user != null && uuid.equals(user.getUuid());
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String toJSONString() {

        // Null string fields are omitted rather than written as JSON null, while every numeric
        // field is always written. business is nested by parsing its own toJSONString output, and
        // createTime and updateTime are the inherited fields. On a JSONException the error is
        // logged and the object built so far is returned as text.
        JSONObject jo = new JSONObject();
        try {
            if (uuid != null) jo.put(KEY_UUID, uuid);
            if (pid != null) jo.put(KEY_PID, pid);
            if (telephone != null) jo.put(KEY_TELEPHONE, telephone);
            if (nickName != null) jo.put(KEY_NICK_NAME, nickName);
            if (avatar != null) jo.put(KEY_AVATAR, avatar);
            if (avatarThumb != null) jo.put(KEY_THUMB_AVATAR, avatarThumb);
            jo.put(KEY_GENDER, gender);
            if (region != null) jo.put(KEY_REGION, region);
            if (birthday != null) jo.put(KEY_BIRTHDAY, birthday);
            if (signature != null) jo.put(KEY_SIGNATURE, signature);
            jo.put(KEY_POINT, point);
            if (cover != null) jo.put(KEY_COVER, cover);
            if (business != null) jo.put(KEY_BUSINESS, new JSONObject(business.toJSONString()));
            jo.put(KEY_FOLLOW_NUMBER, followNumer);
            jo.put(KEY_FAN_NUMBER, fanNumber);
            jo.put(KEY_RELATION, relation);
            jo.put(KEY_IDENTITY, identity);
            if (intro != null) jo.put(KEY_INTRO, intro);
            if (emChatId != null) jo.put(KEY_EM_CHAT_ID, emChatId);
            jo.put(KEY_LEVEL, level);
            jo.put(KEY_USER_IS_VIP, userIsVip);
            jo.put(KEY_REMAINNING_DAYS, remainingDays);
            jo.put(KEY_REMAINNING_WELFARE, remainingWelfare);
            jo.put("createTime", createTime);
            jo.put("updateTime", updateTime);
        } catch (JSONException e) {
            LogUtils.e(MSG_ERROR_WHILE_CODE + e.toString());
        }

        return jo.toString();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match User(Parcel) field for field, so a new field has to be added
        // to both at the same position.
        dest.writeString(uuid);
        dest.writeString(pid);
        dest.writeString(telephone);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(avatarThumb);
        dest.writeInt(gender);
        dest.writeString(region);
        dest.writeString(birthday);
        dest.writeString(signature);
        dest.writeLong(point);
        dest.writeString(cover);
        dest.writeInt(followNumer);
        dest.writeInt(fanNumber);
        dest.writeInt(relation);
        dest.writeInt(identity);
        dest.writeStringArray(birthdayArr);
        dest.writeString(intro);
        dest.writeString(emChatId);
        dest.writeInt(level);
    }

}
