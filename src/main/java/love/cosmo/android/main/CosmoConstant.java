/*
 * Holds the app-wide constants that activities share. These are string keys for intent extras and
 * stored entries, integer request and result codes, content type ids, and callback status codes. A
 * sender and a receiver that both refer to the same constant agree on the exact key string or
 * number. In the code shown, LaunchActivity uses KEY_INTENT_WELCOME to name the extra in its
 * result intent and KEY_USER_AGENT as an HTTP header name.
 */
package love.cosmo.android.main;

public class CosmoConstant {
    public static final String IM_APP_KEY = "YOUR_IM_APP_KEY";
    /**
     * Each KEY_INTENT_ value is an extra name. The values must stay distinct, because two keys
     * with the same string would overwrite each other in one Intent's extras, and a reader must
     * fetch the extra with the same constant its sender used.
     */
    public static final String KEY_INTENT_USER = "key_intent_user";
    public static final String KEY_INTENT_USER_UUID = "key_intent_user_uuid";
    public static final String KEY_INTENT_TAG_ID = "key_intent_tag_id";
    public static final String KEY_INTENT_ID = "key_intent_id";
    public static final String KEY_INTENT_NAME = "key_intent_name";
    public static final String KEY_INTENT_TYPE_ID = "key_intent_type_id";
    public static final String KEY_INTENT_STYLE_ID = "key_intent_style_id";
    public static final String KEY_INTENT_KEYWORD = "key_intent_keyword";
    public static final String KEY_INTENT_BASE = "key_intent_base";
    public static final String KEY_INTENT_GALLERY = "key_intent_gallery";
    public static final String KEY_INTENT_GALLERY_UUID = "key_intent_gallery_uuid";
    public static final String KEY_INTENT_FAVORITE = "key_intent_favorite";
    public static final String KEY_INTENT_POSITION = "key_intent_position";
    public static final String KEY_INTENT_PAGE = "key_intent_page";
    public static final String KEY_INTENT_STRING = "key_intent_string";
    public static final String KEY_INTENT_POSTER = "key_intent_poster";
    public static final String KEY_INTENT_POSTER_UUID = "key_intent_poster_uuid";
    public static final String KEY_INTENT_BOOLEAN = "key_intent_boolean";
    //入口的requestCode
    public static final int REQUEST_TAKE_PICTURE = 201;
    public static final int REQUEST_CREATE_FAVORITE = 202;
    public static final int REQUEST_RENAME_FAVORITE = 203;
    public static final int REQUEST_ADD_COMMENT = 204;
    public static final int REQUEST_ADD_PICTURE_LIST = 205;
    public static final int REQUEST_COLLECT_GALLERY = 206;
    public static final int REQUEST_MODIFY_COMMENT = 207;
    public static final int REQUEST_EDIT_AVATAR = 208;
    public static final int REQUEST_EDIT_NICK = 209;
    public static final int REQUEST_EDIT_GENDER = 210;
    public static final int REQUEST_EDIT_REGION = 211;
    public static final int REQUEST_EDIT_SIGNATURE = 212;
    public static final int REQUEST_TAKE_SCALE_PICTURE = 213;
    public static final int REQUEST_IS_FINISH_RESET_PASSWORD = 214;
    public static final int REQUEST_SHARE_PERMISSION = 215;
    public static final int REQUEST_PHONE_STATE_PERMISSION = 216;
    public static final int REQUEST_IN_MESSAGE_ACTIVITY = 217;
    public static final int REQUEST_LAUNCH_ACTIVITY = 218;
    public static final int REQUEST_FIRST_LAUNCH_ACTIVITY = 219;
    public static final int REQUEST_CECE_EDIT_AVATAR = 220;
    /**
     * This code sits outside the 201 to 220 block, so it cannot collide with any of them.
     */
    public static final int REQUEST_START_LIVING_ACTIVITY = 692;

    public static final String KEY_IS_FIRST_LAUNCH_APP = "key_is_first_launch_app";

    public static final String KEY_INTENT_PALCE = "key_intent_place";

    //回调的requestCode
    public static final int CALLBACK_NET_ERROR = -99999;
    public static final int CALLBACK_NET_JSONERROR = -99998;

    public static final String REQUEST_LAUNCH_ACTIVITY_TAG = "request_launch_activity_tag";

    public static final String KEY_INTENT_PICTURE_URL = "key_intent_picture_url";
    public static final String KEY_INTENT_PICTURE_LIST = "key_intent_picture_list";

    public static final String KEY_INTENT_TYPE = "key_intent_type";
    public static final String KEY_INTENT_SEE_NUM = "key_intent_see_num";
    public static final String KEY_INTENT_FAVOR_NUM = "key_intent_favor_num";

    //专题名称
    public static final String KEY_INTENT_TOPIC_TITLE = "key_intent_topic_title";
    public static final String KEY_INTENT_COLOR_ID = "key_intent_color_id";
    public static final String KEY_INTENT_ARTICLE_POSITION = "key_intent_article_position";
    /**
     * This is the standard HTTP header name, not an intent key. LaunchActivity passes it to
     * RequestParams.addHeader when sending its notice URLs.
     */
    public static final String KEY_USER_AGENT = "User-Agent";

    public static final int DEVICE_TYPE = 2;

    public static final String STRING_THUMB_SUFFIX = "@360h_360w_1e_1c";

    public static final String KEY_INTENT_FAVORITE_ID = "key_intent_favorite_id";
    public static final String KEY_INTENT_FAVORITE_NAME = "key_intent_favorite_name";

    public static final String KEY_INTENT_LATITUDE = "key_intent_latitude";
    public static final String KEY_INTENT_LONGITUDE = "key_intent_longitude";
    public static final String KEY_INTENT_SUB_CATEGORY = "key_intent_sub_category";
    public static final String KEY_INTENT_TELEPHONE = "key_intent_telephone";
    public static final String KEY_INTENT_TOPIC_ID = "key_intent_topic_id";

    /**
     * In this group the stored string, not the constant name, is what must match saved data. For
     * example, KEY_SP_INFO_SEARCH_HISTORY maps to "key_sp_search_history", and
     * KEY_SP_ALBUM_SEARCH_BUSINESS maps to "key_sp_business_search_history".
     */
    public static final String KEY_SP_USER_SEARCH_HISTORY = "key_sp_user_search_history";
    public static final String KEY_SP_SEARCH_COMMUNITY = "key_sp_search_community";
    public static final String KEY_SP_INFO_SEARCH_HISTORY = "key_sp_search_history";
    public static final String KEY_SP_ALBUM_SEARCH_HISTORY = "key_sp_album_search_history";
    public static final String KEY_SP_ALBUM_SEARCH_BUSINESS = "key_sp_business_search_history";
    public static final String KEY_SP_USER = "key_sp_user";
    public static final String KEY_SP_SYSTEM = "key_sp_system";
    public static final String KEY_SP_NO_MORE_UPDATE = "key_sp_no_more_update";

    public static final String KEY_SP_UMENG_CALC = "key_sp_umeng_calc";

    /**
     * Unlike most keys here, these values carry no "key_" prefix. Anything compared against them
     * sees the bare string, for example "update_me_fragment" for KEY_UPDATE_MY_FRAGMENT.
     */
    public static final String KEY_UPDATE_MY_FRAGMENT = "update_me_fragment";
    public static final String KEY_UPDATE_POSTER_SECTION_VISIBILITY = "update_poster_section_visibility";
    public static final String KEY_USER_INFO_MODIFIED = "user_info_modified";
    public static final String KEY_CHOOSE_REGION_IS_FINISH = "choose_region_is_finish";

    /**
     * The constant is named KEY_SP_NO_MORE_VERSION, but its value is just "key_sp_version". It is
     * also distinct from KEY_SP_NO_MORE_UPDATE above, so the two name separate entries.
     */
    public static final String KEY_SP_NO_MORE_VERSION = "key_sp_version";
    public static final String KEY_CREATE_SHOW_IS_FINISH = "create_show_is_finish";
    public static final String KEY_REGISTER_IS_FINISH = "register_is_finish";
    public static final String KEY_INTENT_BIND_PHONE = "key_intent_bind_phone";
    public static final String KEY_INTENT_INT = "key_intent_int";
    public static final String KEY_INTENT_LONG = "key_intent_long";

    public static final String KEY_INTENT_URL = "key_intent_url";

    public static final String KEY_INTENT_WEB_URL = "key_intent_web_url";
    /**
     * LaunchActivity puts the Welcome object here after turning it into a String with
     * CommonUtils.getStringFromObj. The value is an empty string if the user leaves before the
     * welcome data arrives.
     */
    public static final String KEY_INTENT_WELCOME = "key_intent_welcome";

    public final static long MIN_IMAGE_SIZE = 100;

    /**
     * The two class-name constants use different forms. This one is a bare simple name, while the
     * next starts with a dot and a package segment, so code comparing against them must handle
     * each form.
     */
    public static final String NAME_SHOW_TOPIC_DETAIL = "ShowTopicDetailActivity";

    public static final String NAME_ALBUM_BIG_ACTIVITY = ".spirit.AlbumBigActivity";
    /**
     * Content type ids 1 to 11 run consecutively, then jump to 14 and 15; 12 and 13 are not
     * assigned in this class. A new type needs a value that none of these already uses.
     */
    public static final int TYPE_INFO = 1; //文章
    public static final int TYPE_SHOW = 2; //秀场
    public static final int TYPE_CASUS = 3; //征集
    public static final int TYPE_H5 = 4; //H5活动
    public static final int TYPE_LIVE = 5; //直播
    public static final int TYPE_PLAYBACK = 6; //回放
    public static final int TYPE_GOODS = 7; //商品
    public static final int TYPE_INVITE_FRIENDS = 8; //邀请好友
    public static final int TYPE_MORNING_PIC = 9; //Morning Pic
    public static final int TYPE_GIFT = 10; //礼物
    public static final int TYPE_COMMUNITY = 11; //社群
    public static final int TYPE_VIP_INTRO = 14; //开通会员说明页面
    public static final int TYPE_ADVERT = 15; //开屏广告


    //商品
    public static final int GOODS_CONFIRM_ORDER = 2001;
    public static final int GOODS_COMMENT = 2002;
    public static final int GOODS_CONFIRM_DISCOUNT_ORDER = 2003;
    public static final int GOODS_ORDER_TO_COMMENT = 2004;
    public static final int GOODS_ORDER_TO_PAY = 2005;
    public static final int GIFT_CONFIRM = 2006;
    public static final int GOODS_WELFARE_EXCHANGE = 2007;

    //地址相关返回
    public static final int GOODS_ADD_ADDRESS_CODE = 700;
    public static final int GOODS_EDIT_ADDRESS_CODE = 701;
    public static final int INFO_TEST_ADDRESS_CODE = 702;
    public static final int INFO_TEST_LOCATION_CODE = 703;

    public static final int GOODS_PROVINCE_CODE = 800;
    public static final int GOODS_CITY_CODE = 801;

}
