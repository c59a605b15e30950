/*
 * Holds a wedding plan record: bride and bridegroom, place, a wedding time string, budget and
 * usage amounts, record timestamps and a user id. It is built blank, from a JSON object, or from a
 * Parcel through CREATOR. writeToParcel must write fields in the same order the Parcel constructor
 * reads them. The record timestamps are longs, while weddingTime is kept as the string the JSON
 * supplies.
 */
package love.cosmo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MarryMsg implements Parcelable {
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_BRIDE = "bride";
    private static final String KEY_BRIDE_GROOM = "bridegroom";
    private static final String KEY_WEDDING_PLACE = "weddingPlace";
    private static final String KEY_WEDDING_TIME = "weddingTime";
    private static final String KEY_WEDDING_BUDGET = "weddingBudget";
    private static final String KEY_WEDDING_USAGE = "weddingUsage";
    private long createTime;
    private long updateTime;
    private long userId;
    private String bride;
    private String bridegroom;
    private String weddingPlace;
    private String weddingTime;
    /**
     * Budget and usage are whole numbers read with getLong, so a fractional JSON number such as
     * 1500.75 is cut down to 1500.
     */
    private long weddingBudget;
    private long weddingUsage;

    public MarryMsg() {
        createTime = 0;
        updateTime = 0;
        userId = 0;
        bride = "";
        bridegroom = "";
        weddingPlace = "";
        weddingTime = "";
        weddingBudget = 0;
        weddingUsage = 0;
    }

    /**
     * A null argument returns at once, leaving strings null and numbers 0, unlike the empty
     * strings of the no-argument constructor. Otherwise each present key is copied in order. The
     * first conversion failure, such as a non-numeric userId, throws and is printed, leaving
     * userId and every field after it, bride through weddingUsage, unset.
     */
    public MarryMsg(JSONObject jo) {
        if (jo == null)
            return;
        try {
            if (jo.has(KEY_CREATE_TIME)) {
                createTime = jo.getLong(KEY_CREATE_TIME);
            }
            if (jo.has(KEY_UPDATE_TIME)) {
                updateTime = jo.getLong(KEY_UPDATE_TIME);
            }
            if (jo.has(KEY_USER_ID)) {
                userId = jo.getLong(KEY_USER_ID);
            }
            if (jo.has(KEY_BRIDE)) {
                bride = jo.getString(KEY_BRIDE);
            }
            if (jo.has(KEY_BRIDE_GROOM)) {
                bridegroom = jo.getString(KEY_BRIDE_GROOM);
            }
            if (jo.has(KEY_WEDDING_PLACE)) {
                weddingPlace = jo.getString(KEY_WEDDING_PLACE);
            }
            if (jo.has(KEY_WEDDING_TIME)) {
                weddingTime = jo.getString(KEY_WEDDING_TIME);
            }
            if (jo.has(KEY_WEDDING_BUDGET)) {
                weddingBudget = jo.getLong(KEY_WEDDING_BUDGET);
            }
            if (jo.has(KEY_WEDDING_USAGE)) {
                weddingUsage = jo.getLong(KEY_WEDDING_USAGE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads three longs, four strings, then two longs, matching writeToParcel one for one.
     * Inserting a field in only one of the two methods shifts every later value.
     */
    protected MarryMsg(Parcel in) {
        createTime = in.readLong();
        updateTime = in.readLong();
        userId = in.readLong();
        bride = in.readString();
        bridegroom = in.readString();
        weddingPlace = in.readString();
        weddingTime = in.readString();
        weddingBudget = in.readLong();
        weddingUsage = in.readLong();
    }

    /**
     * Used by Android to recreate instances from a Parcel through the Parcel constructor; newArray
     * only allocates an empty array.
     */
    public static final Creator<MarryMsg> CREATOR = new Creator<MarryMsg>() {
        @Override
        public MarryMsg createFromParcel(Parcel in) {
            return new MarryMsg(in);
        }

        @Override
        public MarryMsg[] newArray(int size) {
            return new MarryMsg[size];
        }
    };

    public long getWeddingUsage() {
        return weddingUsage;
    }

    public void setWeddingUsage(long weddingUsage) {
        this.weddingUsage = weddingUsage;
    }

    public long getWeddingBudget() {
        return weddingBudget;
    }

    public void setWeddingBudget(long weddingBudget) {
        this.weddingBudget = weddingBudget;
    }

    public String getWeddingTime() {
        return weddingTime;
    }

    public void setWeddingTime(String weddingTime) {
        this.weddingTime = weddingTime;
    }

    public String getWeddingPlace() {
        return weddingPlace;
    }

    public void setWeddingPlace(String weddingPlace) {
        this.weddingPlace = weddingPlace;
    }

    public String getBridegroom() {
        return bridegroom;
    }

    public void setBridegroom(String bridegroom) {
        this.bridegroom = bridegroom;
    }

    public String getBride() {
        return bride;
    }

    public void setBride(String bride) {
        this.bride = bride;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeLong(userId);
        parcel.writeString(bride);
        parcel.writeString(bridegroom);
        parcel.writeString(weddingPlace);
        parcel.writeString(weddingTime);
        parcel.writeLong(weddingBudget);
        parcel.writeLong(weddingUsage);
    }
}
