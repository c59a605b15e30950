/*
 * Gson fills the public fields from the reply, and Serializable lets the whole tree travel as one
 * intent extra. Java serialization walks every object reachable from the bean, so a new nested
 * class or field type that is not Serializable makes writing the extra fail at runtime.
 */
package love.cosmo.android.planning.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 婚礼需求订单 response (Gson). Sent whole to the order detail screen as the "bean" extra, so
 * every nested class is Serializable. marriageTime is epoch milliseconds (0 when unset).
 */
public class DemandOrderBean implements Serializable {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String orderNo;
        public int status;
        public double total;
        public AddressBean address;
        public List<GoodsListBean> goodsList;
        public List<CartListBean> cartList;
        public DemandMarriageBean demandMarriage;

        public static class AddressBean implements Serializable {
            public String name;
            public String telephone;
        }

        public static class GoodsListBean implements Serializable {
            public String name;
        }

        public static class CartListBean implements Serializable {

            public String businessCategoryName;
            /**
             * This nested class has the same fields as the cart bean's business entry, but it is
             * its own Serializable class so it can travel in the extra.
             */
            public List<BusinessListBean> businessList;

            public static class BusinessListBean implements Serializable {
                public String avatar;
                public String businessUuid;
                public String nickName;
            }
        }

        public static class DemandMarriageBean implements Serializable {
            public String name;
            public String telephone;
            public String marriageCity;
            /**
             * This is a long so epoch milliseconds fit: an int tops out at 2,147,483,647 ms, about
             * 24.8 days after the epoch.
             */
            public long marriageTime;
        }
    }
}
