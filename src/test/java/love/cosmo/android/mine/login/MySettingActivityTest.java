package love.cosmo.android.mine.login;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.TabsFragmentTest;
import love.cosmo.android.mine.MineCase;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.server.Row;

/** Settings from the me tab: the update check against the welcome data, and logging out. */
public class MySettingActivityTest extends MineCase {

    @Test
    public void checksForUpdatesAndLogsOut() {
        MeFragment me = meTab(newUser("设置"));
        MySettingActivity settings = fromMe(me, R.id.my_setting_image, MySettingActivity.class);
        // an update stored for the version the app already has is not offered
        Row old = TabsFragmentTest.setWelcome("update", true, "version", CosmoApp.getInstance().getAppVer());
        try {
            click(settings, R.id.my_update_layout);
            toastShows("已是最新版本");
        } finally {
            TabsFragmentTest.restoreWelcome(old);
        }
        assertTrue(shown(settings, R.id.my_logout_exit_layout));
        click(settings, R.id.my_logout_exit_layout);
        assertNull(current());
        assertTrue(settings.isFinishing());
        // Back on the me tab (its first return while logged out opens the login screen).
        me.getActivity().getSupportFragmentManager().beginTransaction().detach(me).attach(me).commitNow();
        assertEquals(str(R.string.not_sign_in), text(me.getView(), R.id.my_nick_text));
    }
}
