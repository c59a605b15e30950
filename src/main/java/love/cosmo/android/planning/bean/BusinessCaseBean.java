package love.cosmo.android.planning.bean;

import java.util.List;

/**
 * 商家案例 response (Gson). Each case has a title, a row type (picture case or video) and its
 * content: pictures (url) or the video poster (uuid, cover).
 */
public class BusinessCaseBean {

    public int status;
    public String message;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public String title;
        public int type;
        public List<ContentBean> content;

        public static class ContentBean {
            public String url;
            public String uuid;
            public String cover;
        }
    }
}
