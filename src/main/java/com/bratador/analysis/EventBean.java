/*
 * Holds one analytics event as string fields with plain getters and setters and no checks; the
 * fields are public, so they can also be set directly. referPage has a setter but no getter.
 */
package com.bratador.analysis;

class EventBean {
    public String title;
    public String url;
    public String referPage;
    public String eventType;
    public String eventId;
    public String duration;
    public String timestamp;
    public String extra;
    public String channel;
    /**
     * These three start as empty strings, unlike the fields above, which stay null until set.
     */
    public String appVersion = "";
    public String platform = "";
    public String remark = "";

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setReferPage(String referPage) {
        this.referPage = referPage;
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventId() {
        return this.eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
