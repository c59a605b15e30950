/*
 * Gson maps each banner item's JSON keys onto these fields. target picks the kind of destination
 * listed in the class comment, and the other target fields are kept as received.
 */
package love.cosmo.android.planning.bean;

import java.util.List;

/**
 * 婚礼策划轮播图 response (Gson). target: 1 compilation, 2 poster, 3 community article.
 */
public class WeddingBannerBean {

    public int status;
    public String message;
    public List<DataListBean> dataList;

    public static class DataListBean {
        public String cover;
        public int target;
        public int targetType;
        public String targetId;
        public String targetUuid;
    }
}
