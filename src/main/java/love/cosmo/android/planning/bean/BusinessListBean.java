package love.cosmo.android.planning.bean;

import java.util.List;

/**
 * 商家列表 response (Gson): one page of businesses, with the paging cursor base and totalPage.
 */
public class BusinessListBean {

    public int status;
    public String message;
    public long base;
    public long totalPage;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String userUuid;
        public String avatar;
        public String nickname;
        public String banner;
        // 1 for a certified (VIP) business
        public int vip;
        public List<TagListBean> tagList;

        public static class TagListBean {
            public String name;
        }
    }
}
