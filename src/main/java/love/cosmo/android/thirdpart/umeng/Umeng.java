/*
 * Static setup for the Umeng analytics and social-sharing SDKs: initCalc starts analytics with an
 * app key and a distribution channel, and initShare registers the app key plus WeChat, QQ Zone and
 * Sina Weibo credentials before sharing is used.
 */
package love.cosmo.android.thirdpart.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.common.SocializeConstants;

public class Umeng {
	public static void initPush(Context context, String userUuid) {
	}

	public static void disablePush(Context context, String useUuid) {
	}

	public static void initCalc(Context context) {
		initCalc(context, "360");
	}

	public static void initCalc(Context context, String channel) {
		// A null or empty channel falls back to the same default channel that the one-argument
		// overload passes.
		if (TextUtils.isEmpty(channel)) {
			channel = "360";
		}
		MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, "YOUR_UMENG_APPKEY", channel));
		MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
		// Passing false here means activity durations are not tracked automatically by the SDK.
		MobclickAgent.openActivityDurationTrack(false);
	}

	public static void initShare() {
		SocializeConstants.APPKEY = "YOUR_UMENG_APPKEY";
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
	}
}
