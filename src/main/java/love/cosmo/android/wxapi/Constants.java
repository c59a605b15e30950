package love.cosmo.android.wxapi;

/**
 * WeChat Pay settings.
 */
public class Constants {

    /** The merchant API key appended as "key=" when signing pay parameters (mine.MeFragment). */
    public static final String KEY = "YOUR_WECHAT_PAY_API_KEY";
}
