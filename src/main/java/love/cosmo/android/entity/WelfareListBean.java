/*
 * Data holders for the welfare list response, nested four levels deep: data, then the named groups
 * in welfareGoodsList, then each group's welfareGoods, then each item's detail. Unlike
 * WelfareGoodsDetail, these classes don't implement Serializable. Their item fields match that
 * file's GoodsBean, but they are separate types, so moving an item from one shape to the other
 * means copying its fields.
 */
package love.cosmo.android.entity;

import java.util.List;

public class WelfareListBean {

    public int status;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String inviteFriendsImg;
        public String joinVipImg;
        public List<WelfareGoodsListBean> welfareGoodsList;

        public static class WelfareGoodsListBean {

            public long createTime;
            public String name;
            public long updateTime;
            /**
             * Null until assigned, so code that walks from groups into items needs a null check at
             * each list level.
             */
            public List<WelfareGoodsBean> welfareGoods;

            public static class WelfareGoodsBean {

                public DetailBean detail;
                public long effectiveTime;
                public String deliveryTimeStatement;
                public int inventory;
                public String introduction;
                public String customerTelephone;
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



                public static class DetailBean {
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
}
