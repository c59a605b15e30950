/*
 * Gson target for the ebook list response. It holds paging totals, a status that callers compare
 * with 0, a base value sent back with the next page request, and the page's items, whose field
 * names must match the JSON keys exactly.
 */
package love.cosmo.android.ebook;

import java.util.List;

public class EBookBean {

    public int totalPage;
    public int totalElement;
    public int status;
    public String message;
    /**
     * Copied into the fragment and posted as the base parameter of the next page request.
     */
    public int base;
    public List<DataListBean> dataList;

    public static class DataListBean {

        /**
         * Passed as the itemId extra when a grid cell is tapped.
         */
        public int ItemId;
        public String ItemCover;
        public String Title;
        public String Tag;
        public int IsHasTrial;
        /**
         * Compared with 0.00 to show the free label instead of a price.
         */
        public double Price;
        public int ReadCount;
        public String ModifyDate;
        public String CreateDate;
        public int State;
        public int IsLimitFree;
        public int IsRecommend;
        public int ItemType;
        public int Issue;
        public int IsJoinVIP;
        public String PreviewPic;
        public int H5Type;
        public String M4cPath;
        public String M4cPathApp;
        public int IsUnzip;
        public int Trial;
        public List<?> ItemPreviewPic;
        public int IsTop;
        public int ItemYear;
        public String ItemDescription;
        public String ProductId;
        public String LimitStartDate;
        public String LimitEndDate;
        /**
         * 0 shows the price; any other value shows the purchased label.
         */
        public int IsBuy;
    }
}
