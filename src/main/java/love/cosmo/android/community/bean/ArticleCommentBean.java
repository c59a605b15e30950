/*
 * Holds one page of comments on a long article: status and message, paging totals in totalPage and
 * totalElement, the value base, and the comments in dataList, each with its owner.
 */
package love.cosmo.android.community.bean;

import java.util.List;

/**
 * Unlike ArticleBean, neither this class nor its nested types implement Serializable.
 */
public class ArticleCommentBean {

    public int status;// 状态码
    public String message;// 状态信息
    public int totalPage;// 总页数
    public int totalElement;// 总条数
    public long base;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public int id;
        public int communityPosterId;// 长文ID
        public String content;// 评论内容
        public OwnerBean owner;
        public long createTime;
        public long updateTime;
        public int praiseNumber;
        public int commentNumber;
        public boolean praise;
        /**
         * Both lists are untyped, so the reader must cast their elements; CommentBean types
         * imgList instead.
         */
        public List<?> imgList;
        public List<?> replys;

        /**
         * Same fields as the owner and author types in the other beans, kept as its own class.
         */
        public static class OwnerBean {

            public String uuid;
            public String nickname;
            public String avatar;
            public String telephone;
            public int fanNumber;// 粉丝数
            public int followNumber;// 关注数
            public String region;// 地区
            public int deviceType;// 设备类型
            public int level;// 星级
            public int point;// 时光积分
            public String intro;// 用户介绍
            public int gender;// 性别
            public int identity;
            public int userIsVip;
            public int relation;// 与当前用户的关系
            public long weight;
            public String avatarThumb;// 头像缩略图
        }
    }
}
