package love.cosmo.android.wxapi;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat calls back into <package>.wxapi.WXEntryActivity after a sign-in or share. */
@RunWith(CosmoTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsCallbackScreenIsRegisteredAndClosesWithNothingToPassOn() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent callback = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(callback.getComponent(), PackageManager.GET_META_DATA);
        assertEquals(WXEntryActivity.class.getName(), info.name);
        assertTrue("WeChat must be able to start it", info.exported);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());
    }
}
