/*
 * Carries a user's profile (avatar, name, birth time, gender, star, id, and birth and living
 * places with a coordinate string for each) and can be serialized as a whole. Values come either
 * from the no-argument constructor, which fills every String with "" and birthTime with 0, or from
 * a JSON object whose matching keys are copied one by one. Afterwards the fields are only read and
 * written through plain accessors. No field is parsed or checked beyond the JSON type read.
 */
package love.cosmo.android.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CeceUserInfo implements Serializable {
    private String avatar;
    private String userName;
    private long birthTime;
    private String gender;
    private String birthProvince;
    private String birthCity;
    private String birthCountry;
    private String liveProvince;
    private String liveCity;
    private String liveCountry;
    private String birthProvinceCoord;
    private String birthCityCoord;
    private String birthCountryCoord;
    private String liveProvinceCoord;
    private String liveCityCoord;
    private String liveCountryCoord;

    /**
     * These two use an m prefix, unlike the rest, and are exposed as getStar/setStar and
     * getId/setId; the star is read from the "constellation" key.
     */
    private String mStar;
    private String mId;

    /**
     * Each key names the JSON member read into the field of matching name; none is used for
     * writing JSON in this class.
     */
    private final static String KEY_ID = "id";
    private final static String KEY_STAR = "constellation";
    private final static String KEY_AVATAR = "avatar";
    private final static String KEY_USER_NAME = "userName";
    private final static String KEY_BIRTH_TIME = "birthTime";
    private final static String KEY_GENDER = "gender";
    private final static String KEY_BIRTH_PROVINCE = "birthProvince";
    private final static String KEY_BIRTH_CITY = "birthCity";
    private final static String KEY_BIRTH_COUNTRY = "birthCountry";
    private final static String KEY_LIVE_PROVINCE = "liveProvince";
    private final static String KEY_LIVE_CITY = "liveCity";
    private final static String KEY_LIVE_COUNTRY = "liveCountry";
    private final static String KEY_BIRTH_PROVINCE_COORD = "birthProvinceCoord";
    private final static String KEY_BIRTH_CITY_COORD = "birthCityCoord";
    private final static String KEY_BIRTH_COUNTRY_COORD = "birthCountryCoord";
    private final static String KEY_LIVE_PROVINCE_COORD = "liveProvinceCoord";
    private final static String KEY_LIVE_CITY_COORD = "liveCityCoord";
    private final static String KEY_LIVE_COUNTRY_COORD = "liveCountryCoord";


    /**
     * Starting every String at "" means a new object returns no null from its getters until a
     * setter stores one.
     */
    public CeceUserInfo() {
        avatar = "";
        userName = "";
        birthTime = 0L;
        gender = "";
        birthProvince = "";
        birthCity = "";
        birthCountry = "";
        liveProvince = "";
        liveCity = "";
        liveCountry = "";
        birthProvinceCoord = "";
        birthCityCoord = "";
        birthCountryCoord = "";
        liveProvinceCoord = "";
        liveCityCoord = "";
        liveCountryCoord = "";
        mStar = "";
        mId = "";
    }

    /**
     * Unlike the no-argument form, this constructor sets no defaults: a key the object lacks
     * leaves its String field null and birthTime 0. jo must not be null, since jo.has is called on
     * it with no check.
     */
    public CeceUserInfo(JSONObject jo) {
        try {
            // Keys are read top to bottom, and the first read that throws sends control to the
            // catch. For example, a birthTime that is not a number leaves gender and every place
            // and coordinate field unread, while id, star, avatar and userName keep what was
            // copied.
            if (jo.has(KEY_ID))
                this.mId = jo.getString(KEY_ID);

            if (jo.has(KEY_STAR))
                this.mStar = jo.getString(KEY_STAR);

            if (jo.has(KEY_AVATAR))
                this.avatar = jo.getString(KEY_AVATAR);

            if (jo.has(KEY_USER_NAME))
                this.userName = jo.getString(KEY_USER_NAME);

            // Read as a long with no unit conversion; the value is stored exactly as the JSON
            // gives it.
            if (jo.has(KEY_BIRTH_TIME))
                this.birthTime = jo.getLong(KEY_BIRTH_TIME);

            if (jo.has(KEY_GENDER))
                this.gender = jo.getString(KEY_GENDER);

            if (jo.has(KEY_BIRTH_PROVINCE))
                this.birthProvince = jo.getString(KEY_BIRTH_PROVINCE);

            if (jo.has(KEY_BIRTH_CITY))
                this.birthCity = jo.getString(KEY_BIRTH_CITY);

            if (jo.has(KEY_BIRTH_COUNTRY))
                this.birthCountry = jo.getString(KEY_BIRTH_COUNTRY);

            if (jo.has(KEY_LIVE_PROVINCE))
                this.liveProvince = jo.getString(KEY_LIVE_PROVINCE);

            if (jo.has(KEY_LIVE_CITY))
                this.liveCity = jo.getString(KEY_LIVE_CITY);

            if (jo.has(KEY_LIVE_COUNTRY))
                this.liveCountry = jo.getString(KEY_LIVE_COUNTRY);

            // Coordinates are kept as raw strings, one per place field; nothing here splits them
            // into numbers.
            if (jo.has(KEY_BIRTH_PROVINCE_COORD))
                this.birthProvinceCoord = jo.getString(KEY_BIRTH_PROVINCE_COORD);

            if (jo.has(KEY_BIRTH_CITY_COORD))
                this.birthCityCoord = jo.getString(KEY_BIRTH_CITY_COORD);

            if (jo.has(KEY_BIRTH_COUNTRY_COORD))
                this.birthCountryCoord = jo.getString(KEY_BIRTH_COUNTRY_COORD);

            if (jo.has(KEY_LIVE_PROVINCE_COORD))
                this.liveProvinceCoord = jo.getString(KEY_LIVE_PROVINCE_COORD);

            if (jo.has(KEY_LIVE_CITY_COORD))
                this.liveCityCoord = jo.getString(KEY_LIVE_CITY_COORD);

            if (jo.has(KEY_LIVE_COUNTRY_COORD))
                this.liveCountryCoord = jo.getString(KEY_LIVE_COUNTRY_COORD);

        } catch (JSONException e) {
            // The error is only printed, so callers receive a partly filled object and no
            // exception.
            e.printStackTrace();
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public String getBirthCity() {
        return birthCity;
    }

    public void setBirthCity(String birthCity) {
        this.birthCity = birthCity;
    }

    public String getBirthCountry() {
        return birthCountry;
    }

    public void setBirthCountry(String birthCountry) {
        this.birthCountry = birthCountry;
    }

    public String getLiveProvince() {
        return liveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getLiveCountry() {
        return liveCountry;
    }

    public void setLiveCountry(String liveCountry) {
        this.liveCountry = liveCountry;
    }

    public String getBirthProvinceCoord() {
        return birthProvinceCoord;
    }

    public void setBirthProvinceCoord(String birthProvinceCoord) {
        this.birthProvinceCoord = birthProvinceCoord;
    }

    /**
     * Backed by mId, which holds the "id" value as a String, not a number.
     */
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getBirthCityCoord() {
        return birthCityCoord;
    }

    public void setBirthCityCoord(String birthCityCoord) {
        this.birthCityCoord = birthCityCoord;
    }

    public String getBirthCountryCoord() {
        return birthCountryCoord;
    }

    public void setBirthCountryCoord(String birthCountryCoord) {
        this.birthCountryCoord = birthCountryCoord;
    }

    public String getLiveProvinceCoord() {
        return liveProvinceCoord;
    }

    public void setLiveProvinceCoord(String liveProvinceCoord) {
        this.liveProvinceCoord = liveProvinceCoord;
    }

    public String getLiveCityCoord() {
        return liveCityCoord;
    }

    public void setLiveCityCoord(String liveCityCoord) {
        this.liveCityCoord = liveCityCoord;
    }

    public String getLiveCountryCoord() {
        return liveCountryCoord;
    }

    public void setLiveCountryCoord(String liveCountryCoord) {
        this.liveCountryCoord = liveCountryCoord;
    }


    public String getStar() {
        return mStar;
    }

    public void setStar(String star) {
        mStar = star;
    }

}
