/*
 * Supplies the icon and app name the IM SDK uses for message notifications; OpenIM.initSDK binds
 * it to the notification pointcut.
 */
package love.cosmo.android.thirdpart.openim;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;

import love.cosmo.android.R;

public class MyIMNotification extends IMNotification {

    public MyIMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getNotificationIconResID() {
        return R.drawable.icon_launcher;
    }

    @Override
    public String getAppName() {
        return "时尚新娘";
    }
}
