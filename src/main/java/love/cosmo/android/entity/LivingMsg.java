/*
 * Holds one live-stream room record and moves it between three forms. It can be read from a server
 * JSON object by the JSONObject constructor, written to an Android Parcel by writeToParcel and
 * read back through CREATOR and the Parcel constructor, or created blank by the no-argument
 * constructor. A Parcel holds values by position and not by name, so the Parcel constructor must
 * read fields in exactly the order writeToParcel writes them. The owner is a nested User that is
 * built from a nested JSON object and travels as its own Parcelable. Outside construction, state
 * changes only through the plain setters.
 */
package love.cosmo.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class LivingMsg implements Parcelable {
    /**
     * JSON key names the JSONObject constructor looks up. A missing key is skipped rather than
     * reported, so changing one of these strings silently leaves its field at the default when
     * parsing.
     */
    private static final String KEY_ROOM_ID = "roomId";
    private static final String KEY_TITLE = "title";
    private static final String KEY_RTMP_PUBLISH_URL = "rtmpPublishUrl";
    private static final String KEY_RTMP_PLAY_URL = "rtmpPlayUrl";
    private static final String KEY_HLS_PLAY_URL = "hlsPlayUrl";
    private static final String KEY_HDL_PLAY_URL = "hdlPlayUrl";
    private static final String KEY_SNAP_SHOT = "snapshot";
    private static final String KEY_OWNER = "owner";
    private static final String KEY_COVER = "cover";
    private static final String KEY_TOP_TAG_ID = "topTagId";
    private static final String KEY_CHAT_ROOM_ID = "chatRoomId";
    private static final String KEY_WATCH_COUNT = "watchCount";
    private static final String KEY_HOT_COUNT = "hotCount";
    private static final String KEY_CREATE_TIME = "createTime";
    private static final String KEY_UPDATE_TIME = "updateTime";
    private static final String KEY_STATUS = "status";
    private static final String KEY_PLAY_BACK_UUID = "playbackUuid";
    private String title;
    private String roomId;
    private String rtmpPublishUrl;
    private String rtmpPlayUrl;
    private String hlsPlayUrl;
    private String hdlPlayUrl;
    private String snapshot;
    private String chatRoomId;
    private String cover;
    private String topTagId;
    private long watchCount;
    public long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public long getHotCount() {
        return hotCount;
    }

    public void setHotCount(long hotCount) {
        this.hotCount = hotCount;
    }

    /**
     * Declared below the watch-count accessors. A field's place among the declarations has no
     * effect on Parcel order, which is set only by writeToParcel and the Parcel constructor.
     */
    private long hotCount;
    private int status;
    /**
     * In an instance built from JSON this stays null when the owner key is absent, while the
     * no-argument constructor gives an empty User, so code reading it meets both cases.
     */
    private User owner;
    private long createTime;
    private long updateTime;
    private String playbackUuid;

    /**
     * Copies each key that is present into its field and leaves absent ones at Java defaults: null
     * strings, zero numbers and a null owner, not the empty strings the no-argument constructor
     * uses. A null argument returns at once with every field at those defaults.
     */
    public LivingMsg(JSONObject jo) {
        if (jo == null)
            return;

        // All reads share one try block, so the first value that cannot be converted stops
        // parsing. For example, a non-numeric watchCount throws JSONException: fields read before
        // it keep their values, and all later ones in this order, such as hotCount and status,
        // stay at defaults. The exception is only printed, so the caller still gets an object.
        try {
            if (jo.has(KEY_TITLE))
                title = jo.getString(KEY_TITLE);
            if (jo.has(KEY_ROOM_ID))
                roomId = jo.getString(KEY_ROOM_ID);
            if (jo.has(KEY_RTMP_PUBLISH_URL))
                rtmpPublishUrl = jo.getString(KEY_RTMP_PUBLISH_URL);
            if (jo.has(KEY_RTMP_PLAY_URL))
                rtmpPlayUrl = jo.getString(KEY_RTMP_PLAY_URL);
            if (jo.has(KEY_HDL_PLAY_URL))
                hdlPlayUrl = jo.getString(KEY_HDL_PLAY_URL);
            if (jo.has(KEY_SNAP_SHOT))
                snapshot = jo.getString(KEY_SNAP_SHOT);
            if (jo.has(KEY_OWNER)) {
                // If the value under owner is not a JSON object, getJSONObject throws and every
                // key below is skipped.
                owner = new User(jo.getJSONObject(KEY_OWNER));
            }
            if (jo.has(KEY_CHAT_ROOM_ID))
                chatRoomId = jo.getString(KEY_CHAT_ROOM_ID);
            if (jo.has(KEY_COVER))
                cover = jo.getString(KEY_COVER);
            if (jo.has(KEY_TOP_TAG_ID))
                topTagId = jo.getString(KEY_TOP_TAG_ID);
            if (jo.has(KEY_WATCH_COUNT))
                watchCount = jo.getLong(KEY_WATCH_COUNT);
            if (jo.has(KEY_HOT_COUNT))
                hotCount = jo.getLong(KEY_HOT_COUNT);
            if (jo.has(KEY_STATUS))
                status = jo.getInt(KEY_STATUS);
            // hlsPlayUrl is read here, after status, rather than next to the other play URLs. The
            // order only decides which fields survive an earlier conversion failure.
            if (jo.has(KEY_HLS_PLAY_URL))
                hlsPlayUrl = jo.getString(KEY_HLS_PLAY_URL);
            if (jo.has(KEY_CREATE_TIME))
                createTime = jo.getLong(KEY_CREATE_TIME);
            if (jo.has(KEY_UPDATE_TIME))
                updateTime = jo.getLong(KEY_UPDATE_TIME);
            if (jo.has(KEY_PLAY_BACK_UUID))
                playbackUuid = jo.getString(KEY_PLAY_BACK_UUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Gives every string field an empty string and the owner an empty User, so getters on a blank
     * instance never return null.
     */
    public LivingMsg() {
        title = "";
        roomId = "";
        rtmpPublishUrl = "";
        rtmpPlayUrl = "";
        hlsPlayUrl = "";
        hdlPlayUrl = "";
        snapshot = "";
        chatRoomId = "";
        cover = "";
        topTagId = "";
        watchCount = 0;
        hotCount = 0;
        status = 0;
        owner = new User();
        createTime = 0;
        updateTime = 0;
        playbackUuid = "";
    }

    /**
     * Reads in the exact order writeToParcel writes: ten strings, two longs, the owner, an int,
     * two longs, then playbackUuid. A new field has to go at the same position in both methods, or
     * every later read picks up the wrong value.
     */
    protected LivingMsg(Parcel in) {
        title = in.readString();
        roomId = in.readString();
        rtmpPublishUrl = in.readString();
        rtmpPlayUrl = in.readString();
        hlsPlayUrl = in.readString();
        hdlPlayUrl = in.readString();
        snapshot = in.readString();
        topTagId = in.readString();
        cover = in.readString();
        chatRoomId = in.readString();
        watchCount = in.readLong();
        hotCount = in.readLong();
        // Passes User's class loader so the Parcel can find and instantiate the User class. If
        // null was written for the owner, this yields null.
        owner = in.readParcelable(User.class.getClassLoader());
        status = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        playbackUuid = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRtmpPublishUrl() {
        return rtmpPublishUrl;
    }

    public void setRtmpPublishUrl(String rtmpPublishUrl) {
        this.rtmpPublishUrl = rtmpPublishUrl;
    }

    public String getRtmpPlayUrl() {
        return rtmpPlayUrl;
    }

    public void setRtmpPlayUrl(String rtmpPlayUrl) {
        this.rtmpPlayUrl = rtmpPlayUrl;
    }

    public String getHlsPlayUrl() {
        return hlsPlayUrl;
    }

    public void setHlsPlayUrl(String hlsPlayUrl) {
        this.hlsPlayUrl = hlsPlayUrl;
    }

    public String getHdlPlayUrl() {
        return hdlPlayUrl;
    }

    public void setHdlPlayUrl(String hdlPlayUrl) {
        this.hdlPlayUrl = hdlPlayUrl;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getPlaybackUuid() {
        return playbackUuid;
    }

    public void setPlaybackUuid(String playbackUuid) {
        this.playbackUuid = playbackUuid;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTopTagId() {
        return topTagId;
    }

    public void setTopTagId(String topTagId) {
        this.topTagId = topTagId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Lets Android rebuild instances from a Parcel as the Parcelable contract requires.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array.
     */
    public static final Creator<LivingMsg> CREATOR = new Creator<LivingMsg>() {
        @Override
        public LivingMsg createFromParcel(Parcel in) {
            return new LivingMsg(in);
        }

        @Override
        public LivingMsg[] newArray(int size) {
            return new LivingMsg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(roomId);
        dest.writeString(rtmpPublishUrl);
        dest.writeString(rtmpPlayUrl);
        dest.writeString(hlsPlayUrl);
        dest.writeString(hdlPlayUrl);
        dest.writeString(snapshot);
        dest.writeString(topTagId);
        dest.writeString(cover);
        dest.writeString(chatRoomId);
        dest.writeLong(watchCount);
        dest.writeLong(hotCount);
        dest.writeParcelable(owner, flags);
        dest.writeInt(status);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(playbackUuid);
    }
}
