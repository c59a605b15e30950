/*
 * Holds a single comment response: status, message, and one comment in data with its owner, images
 * and replies. Its fields repeat ArticleCommentBean.DataListBean, except that imgList is typed
 * here.
 */
package love.cosmo.android.community.bean;

import java.util.List;

public class CommentBean {

    public int status;
    public String message;
    public DataBean data;


    /**
     * Not Serializable, unlike the comment type nested in ArticleBean.
     */
    public static class DataBean {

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
         * Replies stay untyped, so readers must cast each element.
         */
        public List<?> replys;

        public static class OwnerBean {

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
         * Image entry with the same four fields as the URL list types in the other beans.
         */
        public static class ImgListBean {

            public String url;
            public int width;
            public int height;
            public String urlThumb;
        }
    }
}
