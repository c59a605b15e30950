/*
 * Holds a response carrying one e-book item: a status and message plus a single DataBean with the
 * item's title, prices, dates, flags and preview pictures. Fields are public, with no logic.
 */
package love.cosmo.android.ebook;

import java.util.List;

public class EBookPreviewBean {

    public String message;
    public int status;
    public DataBean data;

    /**
     * Flags such as IsBuy, IsRecommend and IsLimitFree are ints rather than booleans; the values
     * they hold are not defined here.
     */
    public static class DataBean {
        public int ItemType;
        public String Title;
        public double Trial;
        public String Tag;
        public String CreateDate;
        public String ItemDescription;
        public String ItemCover;
        public String ProductId;
        public int IsBuy;
        public int IsRecommend;
        public int IsHasTrial;
        public double Price10;
        public double Price100;
        public int ItemId;
        public String LimitEndDate;
        public int ItemYear;
        /**
         * Fields typed Object, such as H5Path and UserName, accept any value and need a cast
         * before use.
         */
        public Object H5Path;
        public String ModifyDate;
        public double Price;
        public int ReadCount;
        public int IsUnzip;
        public int IsJoinVIP;
        public int IsLimitFree;
        public int Issue;
        public int IsTop;
        public int H5Type;
        public String M4cPath;
        public String M4cPathApp;
        public String PreviewPic;
        public int State;
        public String LimitStartDate;
        public Object UserName;
        /**
         * One ItemPreviewPicBean for each preview picture of the item, each with its own Url,
         * ItemId and start and end dates.
         */
        public List<ItemPreviewPicBean> ItemPreviewPic;

        public static class ItemPreviewPicBean {
            public String Url;
            public int ItemId;
            public String StartDate;
            public int ItemPreviewId;
            public String EndDate;
            public Object CreateDate;
            public int IsAd;
            public String PreviewPic;
        }
    }
}
