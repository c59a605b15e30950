/*
 * Holds one page of the community feed: status, message, paging totals and base, with the items in
 * dataList. Each item carries the article fields plus an author, image and topic lists, and an
 * Advert object with advertId and type beside it. The whole tree implements Serializable.
 * ArticleDetailBean reuses UrlListBean and TopicListBean from here.
 */
package love.cosmo.android.community.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityArticleBean implements Serializable {

    public int status;
    public String message;
    public int totalPage;
    public int totalElement;
    public long base;
    public List<DataListBean> dataList;

    public static class DataListBean implements Serializable {

        public int id;
        public String uuid;
        public String content;
        public String title;
        public String cover;
        public int viewNumber;
        public int praiseNumber;
        public int collectNumber;
        public int shareNumber;
        public String titleText;
        public AuthorBean author;
        public int longShort;
        public String topicIds;
        public int shortCommentId;
        public int produceType;
        public long updateTime;
        public long createTime;
        public long weight;
        public int advertId;
        public int userIdentity;
        public boolean praise;
        public boolean collect;
        public boolean follow;
        /**
         * userIds is Object-typed; if it holds a non-serializable value, serializing the item
         * fails.
         */
        public Object userIds;
        public List<UrlListBean> urlList;
        public List<TopicListBean> topicList;
        /**
         * advert stays null unless assigned, so readers must check it before use.
         */
        public Advert advert;
        public int type;

        /**
         * Advert is an inner class, not a static one. Each instance holds a hidden reference to
         * its enclosing DataListBean and can only be created through an outer instance, as
         * item.new Advert(). Serializing an Advert also serializes that outer item.
         */
        public class Advert implements Serializable {

            public long id;
            public String uuid;
            public String title;
            public String content;
            public String cover;
            public String noticeUrl;
            public String mark;
            public int type;
            public long createTime;
            public long updateTime;
            public int viewNumber;

        }


        /**
         * ArticleDetailBean.DataBean.topicList references this type, so renaming or retyping
         * fields here changes that bean too.
         */
        public static class TopicListBean implements Serializable {

            public int id;
            public String cover;
            public String name;
            public String title;
            public long weight;
            public int viewNumber;
            public int praiseNumber;
            public long updateTime;
            public long createTime;

        }

        public static class AuthorBean implements Serializable {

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
         * Also the element type of ArticleDetailBean.DataBean.urlList.
         */
        public static class UrlListBean implements Serializable {

            public String url;
            public int width;
            public int height;
            public String urlThumb;

        }
    }
}
