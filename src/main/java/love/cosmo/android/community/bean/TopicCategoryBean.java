/*
 * Holds the list of topic categories, each with an id, timestamps, a name and a cover image
 * address.
 */
package love.cosmo.android.community.bean;

import java.util.List;

public class TopicCategoryBean {

    public int status;// 状态码
    public String message;// 状态信息
    public List<DataBean> data;

    public static class DataBean {

        public int id;
        public long createTime;
        public long updateTime;
        public String name;// 类别名
        public String cover;// 图片地址
    }
}
