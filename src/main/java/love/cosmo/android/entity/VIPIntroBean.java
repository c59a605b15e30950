/*
 * Holds the VIP introduction response as public fields: a status, a message and a data body with
 * prices, contact details, introduction text and image, an equity list and a list of welfare
 * goods.
 */
package love.cosmo.android.entity;

import java.util.List;

/**
 * VIP介绍页
 */
public class VIPIntroBean {


    public int status;
    public String message;
    public DataBean data;


    public static class DataBean {

        /**
         * Field types must match the JSON values: here activityTime is a long while createTime and
         * updateTime are strings, unlike the long timestamps in WelfareGoodsListBean.
         */
        public long activityTime;
        public String updateTime;
        public String memberEquityDetail;
        public String customerTelephone;
        public String createTime;
        public String membershipPackage;
        public String customerUserUuid;
        public double price;
        public double vipPrice;
        public String introduceImg;
        public int serviceType;
        public List<String> variousStringsArr;
        public List<EquityArrayBean> equityArray;
        public List<WelfareGoodsListBean> welfareGoodsList;


        public static class EquityArrayBean {
            public String equityName;
            public String equityImg;
        }

        public static class WelfareGoodsListBean {

            public long updateTime;
            public int category;
            /**
             * Typed Object, so any JSON value, whether object, array or primitive, can be stored
             * without a fixed structure.
             */
            public Object detail;
            public int viewNumber;
            public String introduction;
            public long createTime;
            public String uuid;
            public String cover;
            public int inventory;
            public String customerUserUuid;
            public String name;
            public int price;
            public int commentNumber;
            public String customerTelephone;

        }
    }
}
