/*
 * Holds one page of replies: status and message, the paging values and base, and dataList, in
 * which each reply has its author in OwnerBean. The reply fields match AllCommentBean's nested
 * ReplysBean. Unlike those, none of these classes implements Serializable.
 */
package love.cosmo.android.entity;

import java.util.List;

public class AllReplyBean {

    public int status;
    public String message;
    public int totalElement;
    public int totalPage;
    public long base;
    public int vipRemnantGallery;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public int id;
        public int photoCommentId;
        public int communityCommentId;
        public String userNickname;
        public String content;
        public OwnerBean owner;
        public int replyTo;
        public String replyToUuid;
        public String replyToNickname;
        public String userUuid;
        public int praiseNumber;
        public long createTime;
        public long updateTime;

        public static class OwnerBean {

            public String uuid;
            public String nickname;
            public String avatar;
            public String intro;
            public int followNumber;
            public int fanNumber;
            public int gender;
            public int relation;
            public String region;
            public long weight;
            public int identity;
            public int deviceType;
            public int level;
            public String telephone;
            public int userIsVip;
            public int point;
            public String avatarThumb;
        }
    }
}
