/*
 * Holds one page of topics with paging totals; each topic carries its category, name, title, cover
 * and counts.
 */
package love.cosmo.android.community.bean;

import java.util.List;

public class TopicDetailBean {

    public int status;
    public String message;
    public int totalPage;
    public int totalElement;
    public long base;
    public List<DataListBean> dataList;

    public static class DataListBean {

        public int id;
        /**
         * categoryId is a String while TopicCategoryBean.DataBean.id is an int, so matching the
         * two needs a conversion.
         */
        public String categoryId;
        public String name;
        public String title;
        public String cover;
        public long weight;
        public int viewNumber;
        public int praiseNumber;
        public long updateTime;
        public long createTime;
    }
}
