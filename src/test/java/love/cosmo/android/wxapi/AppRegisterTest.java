package love.cosmo.android.wxapi;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;

/** WeChat's refresh broadcast is routed to AppRegister (its registerApp call has no WeChat here to tell). */
@RunWith(CosmoTestRunner.class)
public class AppRegisterTest {

    @Test
    public void theRefreshBroadcastIsReceivedByAppRegister() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(refresh, 0);
        assertEquals(1, receivers.size());
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
    }
}
