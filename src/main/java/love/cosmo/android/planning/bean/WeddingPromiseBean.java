package love.cosmo.android.planning.bean;

import java.util.List;

/**
 * 服务承诺 response (Gson): the service promises shown on the wedding planning page.
 */
public class WeddingPromiseBean {

    public int status;
    public String message;
    public List<DataListBean> dataList;

    public static class DataListBean {
        public String icon;
        public String title;
        public String detailUrl;
    }
}
