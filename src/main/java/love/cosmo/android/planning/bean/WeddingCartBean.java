package love.cosmo.android.planning.bean;

import java.util.List;

/**
 * 婚礼购物车 response (Gson): the chosen businesses grouped by category (婚礼, 婚纱, 化妆师).
 */
public class WeddingCartBean {

    public int status;
    public String message;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String businessCategoryName;
        public List<BusinessListBean> businessList;

        public static class BusinessListBean {
            public String avatar;
            public String businessUuid;
            public String nickName;
        }
    }
}
