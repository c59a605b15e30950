/*
 * Customizes the IM SDK's conversation list, which OpenIM.initSDK binds to the conversation
 * fragment: it hides the title bar and turns off pull-to-refresh.
 */
package love.cosmo.android.thirdpart.openim;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

public class MyIMConversationListUI extends IMConversationListUI {

    public MyIMConversationListUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

    @Override
    public boolean getPullToRefreshEnabled() {
        return false;
    }
}
