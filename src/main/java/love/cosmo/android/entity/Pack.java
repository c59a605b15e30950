/*
 * Holds one pack record that is parsed from a JSON object and passed between Android components as
 * a Parcelable. The JSON constructor sets each field only when its key is present, and builds the
 * content list of PackCell entries from the "content" array. The no-arg constructor instead starts
 * every string as empty and every number as zero. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel is read back by position. content is
 * not among those fields, so it is null on a Pack rebuilt from a Parcel.
 */
package love.cosmo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pack implements Parcelable {

    private static final String KEY_ID = "id";
    private static final String KEY_TAG_ID = "tagId";
    private static final String KEY_TAG_NAME = "tagName";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_COVER = "cover";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PREPARE_DAYS = "prepareDays";
    private static final String KEY_ITEM_NUMBER = "itemNumber";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_COLOR = "color";
    private static final String KEY_HAS_COST = "hasCost";
    /**
     * Protected, unlike the other keys, so subclasses and classes in the same package can read the
     * two timestamp keys.
     */
    protected static final String KEY_CREATE_TIME = "createTime";
    protected static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_FINISH = "finish";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SUGGEST_TIME = "suggestTime";
    private static final String KEY_HAS_RECORD = "hasRecord";
    private static final String KEY_COST = "cost";
    private static final String KEY_COST_DESC = "costDesc";
    private static final String KEY_SUGGEST_COST = "suggestCost";
    private static final String KEY_ACTUAL_COST = "actualCost";
    private static final String KEY_BANNER_COVER = "bannerCover";

    private long id;
    private long tagId;
    private String tagName;
    private String title;
    private String description;
    private String remark;
    private String cover;
    private int type;
    private int prepareDays;
    private int itemNumber;
    private String uuid;
    private int color;
    private boolean hasCost;
    /**
     * Protected like its key, so subclasses can set the timestamps directly.
     */
    protected long createTime;
    protected long updateTime;
    private boolean finish;
    /**
     * Cells parsed from the "content" array. It is null unless it is set or present in the JSON,
     * and it is never written to or read from a Parcel.
     */
    private List<PackCell> content;
    private String suggestTime;
    private boolean hasRecord;
    private long cost;
    private String costDesc;
    private int suggestCost;
    private long actualCost;
    private String bannerCover;

    /**
     * Reads fields in exactly the order that writeToParcel writes them. In both methods uuid comes
     * before itemNumber, which differs from the field declarations. Adding, removing or reordering
     * a read here without the matching write shifts every later value. content is not read and
     * stays null.
     */
    protected Pack(Parcel in) {
        id = in.readLong();
        tagId = in.readLong();
        tagName = in.readString();
        title = in.readString();
        description = in.readString();
        remark = in.readString();
        cover = in.readString();
        type = in.readInt();
        prepareDays = in.readInt();
        uuid = in.readString();
        itemNumber = in.readInt();
        color = in.readInt();
        // Each boolean arrives as one byte. Any nonzero byte reads as true, which matches the 1 or
        // 0 that writeToParcel stores.
        hasCost = in.readByte() != 0;
        createTime = in.readLong();
        updateTime = in.readLong();
        finish = in.readByte() != 0;
        suggestTime = in.readString();
        hasRecord = in.readByte() != 0;
        cost = in.readLong();
        costDesc = in.readString();
        suggestCost = in.readInt();
        actualCost = in.readLong();
        bannerCover = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild a Pack. newArray only allocates the
     * array, and its slots start null.
     */
    public static final Creator<Pack> CREATOR = new Creator<Pack>() {
        @Override
        public Pack createFromParcel(Parcel in) {
            return new Pack(in);
        }

        @Override
        public Pack[] newArray(int size) {
            return new Pack[size];
        }
    };

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isHasCost() {
        return hasCost;
    }

    public void setHasCost(boolean hasCost) {
        this.hasCost = hasCost;
    }

    /**
     * Gives empty strings rather than null, so callers can use the text fields without null
     * checks. content is the exception and stays null.
     */
    public Pack() {
        id = 0;
        tagId = 0;
        suggestTime = "";
        tagName = "";
        title = "";
        description = "";
        remark = "";
        cover = "";
        type = 0;
        hasCost = false;
        prepareDays = 0;
        uuid = "";
        itemNumber = 0;
        color = 0;
        createTime = 0;
        updateTime = 0;
        finish = false;
        // content is left null, not an empty list, so any caller of getContent must handle null.
        content = null;
        hasRecord = false;
        cost = 0;
        costDesc = "";
        suggestCost = 0;
        actualCost = 0;
        bannerCover = "";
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

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public List<PackCell> getContent() {
        return content;
    }

    public void setContent(List<PackCell> content) {
        this.content = content;
    }

    /**
     * A field whose key is missing keeps the Java default. Because fields have no initializers,
     * that means null strings, zero numbers and false flags, unlike the no-arg constructor's empty
     * strings. A null jo gives the same all-default object.
     */
    public Pack(JSONObject jo) {
        if (jo != null) {
            // One try covers every read, so the first JSONException ends parsing. Fields read
            // before it keep their values and later fields stay at default. For example, a
            // non-numeric "type" makes getInt throw: bannerCover, id, tagId, title, tagName,
            // description, remark and cover are set, but prepareDays through content are not.
            try {
                if (jo.has(KEY_BANNER_COVER)) {
                    bannerCover = jo.getString(KEY_BANNER_COVER);
                }
                if (jo.has(KEY_ID)) {
                    id = jo.getLong(KEY_ID);
                }
                if (jo.has(KEY_TAG_ID)) {
                    tagId = jo.getLong(KEY_TAG_ID);
                }
                if (jo.has(KEY_TITLE)) {
                    title = jo.getString(KEY_TITLE);
                }
                if (jo.has(KEY_TAG_NAME)) {
                    tagName = jo.getString(KEY_TAG_NAME);
                }
                if (jo.has(KEY_DESCRIPTION)) {
                    description = jo.getString(KEY_DESCRIPTION);
                }
                if (jo.has(KEY_REMARK)) {
                    remark = jo.getString(KEY_REMARK);
                }
                if (jo.has(KEY_COVER)) {
                    cover = jo.getString(KEY_COVER);
                }
                if (jo.has(KEY_TYPE)) {
                    type = jo.getInt(KEY_TYPE);
                }
                if (jo.has(KEY_PREPARE_DAYS)) {
                    prepareDays = jo.getInt(KEY_PREPARE_DAYS);
                }
                if (jo.has(KEY_UUID)) {
                    uuid = jo.getString(KEY_UUID);
                }

                if (jo.has(KEY_HAS_RECORD)) {
                    hasRecord = jo.getBoolean(KEY_HAS_RECORD);
                }
                if (jo.has(KEY_COST)) {
                    cost = jo.getLong(KEY_COST);
                }
                if (jo.has(KEY_COST_DESC)) {
                    costDesc = jo.getString(KEY_COST_DESC);
                }

                if (jo.has(KEY_HAS_COST)) {
                    hasCost = jo.getBoolean(KEY_HAS_COST);
                }
                if (jo.has(KEY_SUGGEST_TIME)) {
                    suggestTime = jo.getString(KEY_SUGGEST_TIME);
                }
                if (jo.has(KEY_ITEM_NUMBER)) {
                    itemNumber = jo.getInt(KEY_ITEM_NUMBER);
                }
                if (jo.has(KEY_COLOR)) {
                    color = jo.getInt(KEY_COLOR);
                }
                if (jo.has(KEY_SUGGEST_COST)) {
                    suggestCost = jo.getInt(KEY_SUGGEST_COST);
                }
                if (jo.has(KEY_ACTUAL_COST)) {
                    actualCost = jo.getLong(KEY_ACTUAL_COST);
                }
                if (jo.has(KEY_CREATE_TIME)) {
                    createTime = jo.getLong(KEY_CREATE_TIME);
                }
                if (jo.has(KEY_UPDATE_TIME)) {
                    updateTime = jo.getLong(KEY_UPDATE_TIME);
                }
                if (jo.has(KEY_FINISH)) {
                    finish = jo.getBoolean(KEY_FINISH);
                }
                if (jo.has(KEY_CONTENT)) {
                    // The list is assigned before the array is read. If an element later fails,
                    // content is non-null but holds only the cells parsed so far.
                    content = new ArrayList<PackCell>();
                    JSONArray jsonArray = jo.getJSONArray(KEY_CONTENT);
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Every element must be a JSON object. Any other element makes
                            // getJSONObject throw, which stops both this loop and the rest of the
                            // constructor.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // PackCell catches its own JSONException, so a malformed field inside
                            // a cell gives a partly filled cell rather than stopping this loop.
                            PackCell packCell = new PackCell(jsonObject);
                            content.add(packCell);
                        }
                    }
                }
            } catch (JSONException e) {
                // The error is only logged, and the caller still receives the partly filled Pack.
                LogUtils.e(e.toString());
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrepareDays() {
        return prepareDays;
    }

    public void setPrepareDays(int prepareDays) {
        this.prepareDays = prepareDays;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getSuggestTime() {
        return suggestTime;
    }

    public void setSuggestTime(String suggestTime) {
        this.suggestTime = suggestTime;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The write order must stay identical to the reads in the
     * Parcel constructor, and content is not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(tagId);
        parcel.writeString(tagName);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(remark);
        parcel.writeString(cover);
        parcel.writeInt(type);
        parcel.writeInt(prepareDays);
        parcel.writeString(uuid);
        parcel.writeInt(itemNumber);
        parcel.writeInt(color);
        // Booleans go out as a single byte, 1 for true and 0 for false, for the readByte() != 0
        // check.
        parcel.writeByte((byte) (hasCost ? 1 : 0));
        parcel.writeLong(createTime);
        parcel.writeLong(updateTime);
        parcel.writeByte((byte) (finish ? 1 : 0));
        parcel.writeString(suggestTime);
        parcel.writeByte((byte) (hasRecord ? 1 : 0));
        parcel.writeLong(cost);
        parcel.writeString(costDesc);
        parcel.writeInt(suggestCost);
        parcel.writeLong(actualCost);
        parcel.writeString(bannerCover);
    }

    public String getBannerCover() {
        return bannerCover;
    }

    public void setBannerCover(String bannerCover) {
        this.bannerCover = bannerCover;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public String getCostDesc() {
        return costDesc;
    }

    public void setCostDesc(String costDesc) {
        this.costDesc = costDesc;
    }

    public int getSuggestCost() {
        return suggestCost;
    }

    public void setSuggestCost(int suggestCost) {
        this.suggestCost = suggestCost;
    }

    public long getActualCost() {
        return actualCost;
    }

    public void setActualCost(long actualCost) {
        this.actualCost = actualCost;
    }
}
