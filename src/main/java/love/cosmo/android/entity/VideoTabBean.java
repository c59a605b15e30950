/*
 * Plain data holders for a paged list response: the outer class carries status, message and paging
 * counters, dataList holds the items, and each item nests its author. There are no constructors or
 * methods, so every field keeps Java's default (0, false or null) until something assigns it, and
 * all fields are public and mutable. Fields typed Object or List<?> accept any value shape, so a
 * reader has to check or cast before using them.
 */
package love.cosmo.android.entity;

import java.util.List;

public class VideoTabBean {

    public int status;
    public String message;
    public long base;
    public int totalPage;
    public int vipRemnantGallery;
    public int totalElement;
    /**
     * Null until assigned, so a reader has to treat an unset list differently from an empty page.
     */
    public List<DataListBean> dataList;

    public static class DataListBean {

        public int weight;
        public int viewNumber;
        public int userIdentity;
        public Object userIds;
        public String uuid;
        public int type;
        public String title;
        public Object topicList;
        public Object timestamp;
        public Object topicIds;
        public Object titleText;
        public Object signature;
        public int shortCommentId;
        public int shareNumber;
        public Object recommendPosterList;
        public int produceType;
        public int praiseNumber;
        public Object popularListPosterComment;
        public boolean praise;
        public Object nonceStr;
        public int longShort;
        public long createTime;
        public String content;
        public int collectNumber;
        public boolean collect;
        public Object appId;

        /**
         * Held as a String rather than a number, so any arithmetic on the length needs parsing
         * first.
         */
        public String length;
        public boolean follow;
        public AuthorBean author;
        public long updateTime;
        public List<?> urlList;
        public int id;
        public String cover;

        public static class AuthorBean {

            public String uuid;
            public int gender;
            public String nickname;
            public String region;
            public int point;
            public int userIsVip;
            public long weight;
            public int deviceType;
            public String avatarThumb;
            public String intro;
            public int level;
            public int identity;
            public String telephone;
            public int fanNumber;
            public String avatar;
            public int relation;
            public int followNumber;


        }
    }
}
