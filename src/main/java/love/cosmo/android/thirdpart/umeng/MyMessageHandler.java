/*
 * Builds each push notification with the superclass's default, and when the message's custom
 * payload is a JSON object containing a RedDot key, increments the app's unread count and
 * refreshes the red dot view; any parse failure is logged and the notification is still returned.
 */
package love.cosmo.android.thirdpart.umeng;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.LogUtils;

import org.json.JSONObject;

public class MyMessageHandler extends UmengMessageHandler {
	@Override
	public Notification getNotification(Context context, UMessage msg) {
		Notification notification = super.getNotification(context, msg);
		try {
			if (!TextUtils.isEmpty(msg.custom) && new JSONObject(msg.custom).has("RedDot")) {
				CosmoApp.getInstance().addCosmoUnreadCount();
				CosmoApp.updateRedDotView();
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return notification;
	}
}
