/*
 * Data holders for a goods detail response: status and message at the top, then data with the
 * goods record, a separate detail block, signing fields and a comment list. Every class in the
 * tree implements Serializable, which Java serialization requires of each object it reaches. If
 * any class in the chain lacked it, writing the graph would throw NotSerializableException.
 */
package love.cosmo.android.entity;

import java.io.Serializable;
import java.util.List;

public class WelfareGoodsDetail implements Serializable {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public GoodsBean goods;
        public DetailBeanX detail;
        public String signature;
        public String timestamp;
        public String nonceStr;
        public String appId;
        /**
         * Its elements are written too, so anything placed in this list must itself be
         * serializable at runtime.
         */
        public List<?> comment;

        /**
         * Has the same fields as GoodsBean.DetailBean but is a separate type, so one can't be
         * assigned to the other without copying field by field.
         */
        public static class DetailBeanX implements Serializable {

            public long updateTime;
            public String detailUrl;
            public long createTime;
            public String coverList;
            public String name;
            public int price;
            public double bidPrice;

        }

        public static class GoodsBean implements Serializable {

            public DetailBean detail;
            public String customerTelephone;
            public long effectiveTime;
            public String deliveryTimeStatement;
            public int inventory;
            public String introduction;
            public String uuid;
            public int category;
            public int price;
            public String name;
            public long updateTime;
            public String customerUserUuid;
            public String cover;
            public int exchangeType;
            public String distributionMethod;
            public int commentNumber;
            public int viewNumber;
            public long createTime;
            public String useMethod;

            public static class DetailBean implements Serializable {

                public long updateTime;
                public String detailUrl;
                public long createTime;
                public String coverList;
                public String name;
                public int price;
                public double bidPrice;

            }
        }
    }
}
