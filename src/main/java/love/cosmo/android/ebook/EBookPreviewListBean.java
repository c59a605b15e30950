/*
 * Holds a paged list response of preview entries: status, message, the entries in dataList, and
 * totalElement, totalPage and base for paging. EBookPreviewAdapter reads cover, title, subTitle,
 * themeTitle, viewNumber, praiseNumber and type from each DataListBean to fill its cards.
 */
package love.cosmo.android.ebook;

import java.util.List;

public class EBookPreviewListBean {

    public int status;
    public String message;
    public List<DataListBean> dataList;
    public int totalElement;
    public int totalPage;
    public long base;

    /**
     * In EBookPreviewAdapter, a type of 2 shows the favour row and a type of 4 shows the play
     * marker.
     */
    public static class DataListBean {
        public Object author;
        public String camera;
        public String cover;
        public String coverBanner;
        public String coverThumb;
        public String createTime;
        public String editor;
        public String flower;
        public String fullCover;
        public String model;
        public String packId;
        public String sculpt;
        public String source;
        public String subTitle;
        public String themeTitle;
        public String subThemeTitle;
        public String title;
        public String updateTime;
        public String uuid;
        public Object shareUrl;
        public Object link;
        public int subThemeId;
        public int commentNumber;
        public int collectNumber;
        public int praiseNumber;
        /**
         * A viewNumber above 100000 is shown as "100000+" by the adapter.
         */
        public int viewNumber;
        public int shareNumber;
        public int id;
        public int realPraiseNumber;
        public int realViewNumber;
        public int themeId;
        public int weight;
        public Object shopId;
        public int tagId;
        public int type;
        public boolean collect;
        public boolean praise;
        /**
         * The body of the entry as blocks; each ContentBean carries its own type with text, an
         * image and its size, or a legend and title.
         */
        public List<ContentBean> content;

        public static class ContentBean {
            public int type;
            public String text;
            public String image;
            public int height;
            public String data;
            public int width;
            public boolean head;
            public String legend;
            public String title;


        }
    }
}
