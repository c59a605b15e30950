/*
 * Holds a paged coupon list response; each DataListBean gives one coupon's cover, title, creation
 * date, code and State, which MyCouponAdapter displays.
 */
package love.cosmo.android.ebook;

import java.util.List;

public class MyCouponBean {

    public String message;
    public int status;
    public int totalElement;
    public int totalPage;
    public int base;
    public List<DataListBean> dataList;

    public static class DataListBean {
        public String ItemCover;
        public String Title;
        public String CreateDate;
        public String CouponNum;
        public int CouponId;
        public int ItemId;
        public int Type;
        /**
         * State 0 marks an unused coupon whose code can be copied; the adapter treats any other
         * value as used.
         */
        public int State;
        public int UserId;
        public String ProductId;
        public String TradeId;
    }
}
