/*
 * Holds an order response: a status and message, and a DataBean with payment, totals, fees,
 * timestamps, shipping details, the delivery address and the ordered goods. Timestamps are kept as
 * longs. Each GoodsListBean holds one line of the order, with its price and quantity.
 */
package love.cosmo.android.ebook;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBean {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String customerUserUuid;
        public int paymentMethod;
        /**
         * Only total and the goods' price are doubles; minusFee and postage are ints, so
         * fractional amounts for those fields cannot be held.
         */
        public double total;
        public int minusFee;
        public int postage;
        public String customerTelephone;
        public int type;
        public long createTime;
        public int status;
        public long updateTime;
        public String orderNo;
        public String expressCompany;
        public String expressNumber;
        public Object memo;
        public String orderInfo;
        public AddressBean address;
        public List<GoodsListBean> goodsList;

        public static class AddressBean {
            public int id;
            public String region;
            public String address;
            public long createTime;
            /**
             * Gson maps the JSON key "default" to this field, because default is a Java keyword
             * and cannot be a field name.
             */
            @SerializedName("default")
            public boolean defaultX;
            public String name;
            public long updateTime;
            public String telephone;
        }

        public static class GoodsListBean {
            public String cover;
            public String name;
            public String optionName;
            public double price;
            public int number;
            public String goodsUuid;
        }
    }
}
