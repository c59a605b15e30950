/*
 * Sends WeChat's refresh action to the application and checks which app id WeChatRegistry
 * recorded.
 */
package love.cosmo.android.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WeChatRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;

/** WeChat's refresh broadcast reaches AppRegister, which registers the app with WeChat. */
@RunWith(CosmoTestRunner.class)
public class AppRegisterTest {

    @Test
    public void theRefreshBroadcastRegistersTheAppWithWeChat() {
        // The broadcast goes to the application by action, not to a receiver object. This covers
        // how the app routes that action to AppRegister, not just its onReceive.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        Ui.advance(0);
        assertEquals("YOUR_WX_APP_ID", WeChatRegistry.registeredAppId());
    }
}
