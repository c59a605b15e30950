/*
 * Holds the detail of one article: status, message, and a data object with content, counts, flags
 * and author. Its image and topic lists reuse the nested types of
 * CommunityArticleBean.DataListBean, so changing those classes changes this bean too.
 */
package love.cosmo.android.community.bean;

import java.util.List;

public class ArticleDetailBean {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {

        public int id;
        public String uuid;
        public String content;
        public String title;
        public AuthorBean author;
        public String cover;
        public int viewNumber;
        public int praiseNumber;
        public int collectNumber;
        public int shareNumber;
        public int userIdentity;
        public boolean collect;
        public boolean praise;
        public boolean follow;
        public int longShort;
        public long updateTime;
        public long createTime;
        public long weight;
        public int shortCommentId;
        /**
         * These four are Object here but String in ArticleBean.DataBean, so values cannot move
         * between the two beans without a cast or conversion.
         */
        public Object appId;
        public Object timestamp;
        public Object nonceStr;
        public Object signature;
        public Object userIds;
        /**
         * topicIds is a String here, while ArticleBean keeps it as Object.
         */
        public String topicIds;
        /**
         * The reused element types are Serializable, although this bean is not.
         */
        public List<CommunityArticleBean.DataListBean.UrlListBean> urlList;
        public List<CommunityArticleBean.DataListBean.TopicListBean> topicList;

        public static class AuthorBean {

            public String uuid;
            public String nickname;
            public String avatar;
            public String telephone;
            public int fanNumber;
            public int followNumber;
            public String region;
            public int deviceType;
            public int level;
            public int point;
            public String intro;
            public int gender;
            public int identity;
            public int userIsVip;
            public int relation;
            public long weight;
            public String avatarThumb;
        }
    }
}
