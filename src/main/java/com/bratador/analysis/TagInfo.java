package com.bratador.analysis;

/**
 * A visual tag on a page: the page url, the tag type ("1", "2" or "3") and the tag string of each
 * type, of which the posters send the one the type selects.
 */
class TagInfo {
    private String url;
    private String tag;
    private String tagTwo;
    private String tagThree;
    private String tagName;
    private String tagType;
    private boolean crossPage;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagTwo() {
        return tagTwo;
    }

    public String getTagThree() {
        return tagThree;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public boolean isCrossPage() {
        return crossPage;
    }

    public void setCrossPage(boolean crossPage) {
        this.crossPage = crossPage;
    }
}
