/*
 * Plain holder for a paged list of messages: a status and message text, a base value, a page
 * count, and a list of entries. Each entry carries a small embedded user record. It has no
 * methods; all fields are public and are read and written directly.
 */
package love.cosmo.android.entity;

import java.util.List;

public class MessageBean {

    /**
     * Constants come in pairs with equal values: SHOW_LOVE and COMMENT are 1, HOME_ARTICLE and
     * RE_COMMENT are 2, and so on up to 4. A type equal to 1 therefore matches both names of its
     * pair. COMMUNITY_ARTICLE alone is 5.
     */
    public static final long TYPE_SHOW_LOVE = 1;
    public static final long TYPE_COMMENT = 1;
    public static final long TYPE_HOME_ARTICLE = 2;
    public static final long TYPE_RE_COMMENT = 2;
    public static final long TYPE_FAVOR = 3;
    public static final long TYPE_USER = 3;
    public static final long TYPE_FOLLOW = 4;
    public static final long TYPE_PIC_ALBUM = 4;
    public static final long TYPE_COMMUNITY_ARTICLE = 5;

    public int status;
    public String message;
    public long base;
    public int totalPage;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public int id;
        public UserMiniBean userMini;
        public int type;
        public String content;
        public String sourceUuid;
        public String sourceUrl;
        public int sourceType;
        public String createTime;
        public String updateTime;

        public static class UserMiniBean {

            public String uuid;
            public String nickname;
            public int gender;
            public int level;
            public int identity;
            public String region;
            public String telephone;
            public String intro;
            public String avatar;
            public String avatarThumb;
            public double weight;
            public int point;
            public int deviceType;
            public int fanNumber;
            public int followNumber;
            public int relation;
        }
    }
}
