/*
 * Central table of request URLs and small flag values. SERVER_IP is chosen once when the class
 * loads, and most string fields are that base plus a path, so one switch retargets them all
 * together. Static fields initialize in textual order, so SERVER_IP (and EBOOK_INDEX, for
 * EBOOK_ALL) must stay above the fields built from them. A qualified reference such as
 * Constants.SERVER_IP placed above its declaration would still compile and produce a URL starting
 * with null. A trailing slash decides where an appended value lands: 42 added to ARTICLE_LIKE
 * gives .../community/poster/praise/42, while added to TOPIC_SEARCH it would give
 * .../topic/search42.
 */
package love.cosmo.android.global;

/**
 * Every member is static final, so each value is set once, when the class first loads.
 */
public class Constants {

    private static final String DEV_IP = "http://203.0.113.20:8080/rest/api/";

    /**
     * The base used whenever the cosmo.server property is absent; it ends in a slash, so the paths
     * appended below start without one.
     */
    public static final String ONLINE_IP = "http://203.0.113.10:8080/rest/api/";

    public static final String SERVER_IP = System.getProperty("cosmo.server") != null ? "http://" + System.getProperty("cosmo.server") + "/rest/api/" : ONLINE_IP;

    /**
     * Despite the name, this holds a full request URL under SERVER_IP, not an id.
     */
    public static final String CUSTOMER_SERVER_ID = SERVER_IP + "home/customer/info";

    /**
     * Like the two URLs that follow, this is a fixed literal independent of SERVER_IP, so changing
     * the server base leaves it unchanged.
     */
    public static final String YWIMKit_KEY = "YOUR_YWIMKIT_APP_KEY";
    public static final String PRIVATE_POLICY = "https://static.example/html/goods/5782b58e-ab77-4163-a13d-9892bbaf8d54.html";
    public static final String SERVICE_PROTOCOL = "https://static.example/html/goods/012112344248.html";

    // 文章来自首页的请求Tag
    public static final int ARTICLE_FROM_HOME = 1;

    /**
     * The three login kinds use 1, 2 and 3; ARTICLE_FROM_HOME also uses 1, so these ints are
     * distinct only within their own group.
     */
    public static final int THIRD_LOGIN_WECHAT = 1;

    public static final int THIRD_LOGIN_QQ = 2;

    public static final int THIRD_LOGIN_WEIBO = 3;

    /**
     * A text key rather than a URL or a numeric code, so it does not change with SERVER_IP.
     */
    public static final String THIRD_LOGIN_TYPE = "third_login";

    // 话题首页数据
    public static final String TOPIC_HEAD_DATA = SERVER_IP + "community/topic/detail";

    // 话题详情动态list
    public static final String TOPIC_DETAIL_LIST = SERVER_IP + "community/topic/list";

    // 文章点赞
    public static final String ARTICLE_LIKE = SERVER_IP + "community/poster/praise/";

    // 文章详情
    public static final String POSTER_DETAIL = SERVER_IP + "community/poster/detail/";

    // 文章收藏
    public static final String POSTER_COLLECT = SERVER_IP + "community/poster/collect/";

    // 评论点赞
    public static final String COMMENT_PRAISE = SERVER_IP + "community/poster/comment/praise";

    // 评论列表
    public static final String COMMENT_LIST = SERVER_IP +"community/comment/list";

    // 评论全部回复
    public static final String COMMENT_ALL_REPLY= SERVER_IP +"community/comment/reply";

    // 评论添加
    public static final String COMMENT_ADD = SERVER_IP +"community/comment/add";

    //回复评论
    public static final String COMMUNITY_REPLY_TO_COMMENT = Constants.SERVER_IP + "community/reply/add";

    // 评论举报
    public static final String REPORT_COMMENT = Constants.SERVER_IP + "user/comment/report/add";

    // 删除评论
    public static final String ARTICLE_DELECT_COMMENT = Constants.SERVER_IP + "community/comment/delete";
    // 文章分享
    public static final String ARTICLE_DETAIL_SHARE = Constants.SERVER_IP + "live/share/";

    // 话题列表
    public static final String TOPIC_CATEGORY = SERVER_IP + "community/topic/category";

    /**
     * Built from SERVER_IP like its neighbours, so it resolves to
     * .../rest/api/community/topic/search under whichever base was chosen at load.
     */
    public static final String TOPIC_SEARCH = SERVER_IP + "community/topic/search";

    // 话题创建
    public static final String TOPIC_ADD = SERVER_IP + "community/topic/add";

    // 评论点赞（PGC）
    public static final String PGC_COMMENT_PRAISE = SERVER_IP + "home/poster/comment/praise";

    // 评论列表（PGC）
    public static final String PGC_COMMENT_LIST = SERVER_IP +"poster/comment/list";

    // 评论全部回复（PGC）
    public static final String PGC_COMMENT_ALL_REPLY= SERVER_IP +"poster/comment/reply";

    // 评论添加（PGC）
    public static final String PGC_COMMENT_ADD = SERVER_IP +"poster/comment/add";

    //回复评论 (PGC)
    public static final String PGC_REPLY_TO_COMMENT = Constants.SERVER_IP + "poster/reply/add";

    // 保存草稿
    public static final String SAVE_DRAFT = Constants.SERVER_IP + "community/poster/draftAdd";

    // 文章发表
    public static final String PUBLISH_ARTICLE = Constants.SERVER_IP + "community/poster/publish";

    // 用户删除文章
    public static final String ARTICLE_DELETE = Constants.SERVER_IP + "community/poster/delete";

    // 社区文章点赞
    public static final String COMMUNITY_POSTER_PRAISE = Constants.SERVER_IP + "community/poster/praise/";

    // 置顶评论（PGC）
    public static final String PGC_TOP_COMMENT = Constants.SERVER_IP + "poster/comment/popularList";

    // 首页文章点赞
    public static final String HOME_POSTER_PRAISE = Constants.SERVER_IP + "home/poster/praise/";

    // 商城banner
    public static final String MALL_HEAD_PICS = Constants.SERVER_IP + "shop/mallHeadIcon";

    // 福利商品列表
    public static final String WELFARE_GOODS_LIST = SERVER_IP + "shop/welfGoods/homeList";

    // VIP 指示页数据
    public static final String VIP_INDEX = SERVER_IP + "user/vip/";

    // VIP 开通介绍
    public static final String VIP_INTRO = SERVER_IP + "user/vip/introduction";

    // VIP 状态接口
    public static final String VIP_STATUS = SERVER_IP + "user/vip/status";

    // VIP 支付接口
    public static final String VIP_ORDER_PAY = SERVER_IP + "shop/vipOrder/add";

    // VIP 订单详情
    public static final String VIP_ORDER_INFO = SERVER_IP + "shop/vipOrder/info";

    // VIP 激活码接口
    public static final String VIP_ACTIVE_CODE = SERVER_IP + "user/activationCode";

    // VIP福利兑换记录
    public static final String VIP_EXCHANGE_RECORD = SERVER_IP + "user/welfare/exchangeRecords";

    // 福利商品兑换接口
    public static final String WELFARE_EXCHANGE_GOODS = SERVER_IP + "shop/welfGoods/exchangeWelfareGoods";

    // 福利订单详情
    public static final String ORDER_DETAIL = SERVER_IP + "shop/order/detail";

    // 邀请好友福利
    public static final String WELFARE_COIN_BY_INVITE = SERVER_IP + "user/invite/welfare";

    // 首页消息列表
    public static final String MESSAGE_LIST = SERVER_IP + "notice/message/list/";

    // 首页消息清除
    public static final String CLEAR_MESSAGE_LIST = SERVER_IP + "notice/message/clear/";

    // 社区首页
    public static final String COMMUNITY_INDEX = SERVER_IP + "community/";

    // 电子书列表
    public static final String EBOOK_INDEX = Constants.SERVER_IP + "ibook/" ;

    // 电子书预览列表
    public static final String EBOOK_PREVIEW_LIST = Constants.SERVER_IP + "home/poster/list/" ;

    // 电子书预览文章详情
    public static final String EBOOK_PREVIEW_DETAIL = Constants.SERVER_IP + "ibook/detail/" ;

    // 全部电子书
    public static final String EBOOK_ALL = EBOOK_INDEX + "list/";

    // 电子书详情
    public static final String EBOOK_EBOOK_DETAIL = Constants.SERVER_IP + "ibook/htmlUrl" ;

    // 电子书分享
    public static final String EBOOK_SHARE = Constants.SERVER_IP + "live/share" ;

    // 电子书提交订单
    public static final String EBOOK_ADD_ORDER = Constants.SERVER_IP + "ibook/addOrder" ;

    // 我的优惠券
    public static final String EBOOK_COUPON_LIST = Constants.SERVER_IP + "ibook/myCoupon" ;

    // 激活电子书
    public static final String EBOOK_ACTIVE_EBOOK = Constants.SERVER_IP + "ibook/coupon/exchange" ;

    // 购买的电子书列表
    public static final String EBOOK_PURCHASED_LIST = Constants.SERVER_IP + "ibook/myList" ;


    //    商城
    // 婚礼业务
    public static final String WEDDING_PLANNING = SERVER_IP + "business/";

    //    首页轮播图
    public static final String WEDDING_BANNER =  SERVER_IP + "business/banner/list" ;

    // 业务列表
    public static final String WEDDING_BUSNIESS_LIST =  SERVER_IP + "business/list" ;


    // 业务加入购物车
    public static final String WEDDING_ADD_TO_CART =  SERVER_IP + "business/cart/add" ;

//    购物车详情列表
    public static final String WEDDING_CART_DETAIL =  SERVER_IP + "business/cart/list" ;

//    购物车删除单个商品
    public static final String WEDDING_DELETE_GOODS =  SERVER_IP + "business/cart/delete" ;
//    婚礼需求提交
    public static final String PLANNING_LIST_SAVE =  SERVER_IP + "business/demandMarriage/save" ;

   // 服务承诺
   public static final String WEDDING_SERVICE_PROMISE = SERVER_IP + "business/servicePromise/list";


}
