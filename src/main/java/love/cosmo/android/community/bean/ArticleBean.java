/*
 * Holds one article response: status and message at the top, and the article itself in data. The
 * article nests its author, image list, topic list and a list of popular comments. Every nested
 * class implements Serializable, so the whole tree can go through Java serialization, but only
 * while each value reachable from a field is serializable too. The classes carry no logic: readers
 * take values straight from the public fields. Any field left unassigned keeps the Java default of
 * 0, false or null.
 */
package love.cosmo.android.community.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleBean implements Serializable {

    public int status;
    public String message;
    public DataBean data;

    /**
     * Article body. Every nested type below is static, so it can be created without a DataBean
     * instance.
     */
    public static class DataBean implements Serializable{

        public int id;
        public String uuid;
        public int type;
        public String content;
        public String title;
        public String titleText;
        public AuthorBean author;
        public String cover;
        public int viewNumber;
        public int praiseNumber;
        public int collectNumber;
        public int shareNumber;
        public boolean praise;
        public int userIdentity;
        public boolean collect;
        public boolean follow;
        public int longShort;
        public long updateTime;
        public long createTime;
        public long weight;
        public int shortCommentId;
        /**
         * The Object-typed fields here and below accept any value, but serialization throws
         * NotSerializableException if one of them holds a non-serializable object.
         */
        public Object length;
        public String appId;
        public String timestamp;
        public String nonceStr;
        public String signature;
        public Object recommendPosterList;
        public Object userIds;
        public Object topicIds;
        public int produceType;
        /**
         * These lists stay null until assigned, so code that iterates them must check for null
         * first.
         */
        public List<UrlListBean> urlList;
        public List<TopicListBean> topicList;
        public List<PopularListPosterCommentBean> popularListPosterComment;

        public static class UrlListBean implements Serializable{

            public String url;
            public int width;
            public int height;
            public String urlThumb;
        }

        /**
         * Has the same seventeen fields as OwnerBean further down but is a separate type, so one
         * cannot be assigned to the other without copying field by field.
         */
        public static class AuthorBean implements Serializable{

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

        public static class TopicListBean implements Serializable{
            public String cover;
            public long createTime;
            public int id;
            public String name;
            public int praiseNumber;
            public String title;
            public long updateTime;
            public int viewNumber;
            public long weight;
        }

        /**
         * Comment entries attached to the article. The shape matches CommentBean.DataBean, but
         * this copy is Serializable and nested here.
         */
        public static class PopularListPosterCommentBean implements Serializable{

            public int id;
            public int communityPosterId;
            public String content;
            public OwnerBean owner;
            public long createTime;
            public long updateTime;
            public int praiseNumber;
            public int commentNumber;
            public boolean praise;
            public List<ImgListBean> imgList;
            /**
             * Untyped list, so its elements must also be serializable for the enclosing article to
             * serialize.
             */
            public List<?> replys;

            public static class OwnerBean implements Serializable{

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

            /**
             * Same four fields as UrlListBean in another order, yet the two types are not
             * interchangeable.
             */
            public static class ImgListBean implements Serializable{
                public int height;
                public String url;
                public String urlThumb;
                public int width;
            }
        }
    }
}
