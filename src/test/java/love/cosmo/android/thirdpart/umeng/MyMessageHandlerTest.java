package love.cosmo.android.thirdpart.umeng;

import android.widget.ImageView;

import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes: a message whose custom payload carries "RedDot" raises the unread count, which the me
 * tab shows as its message icon's red dot.
 */
@RunWith(CosmoTestRunner.class)
public class MyMessageHandlerTest {

    @Test
    public void redDotPushLightsTheMessageIconOnTheMeTab() {
        Session.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("tab_name_me");
        ImageView icon = (ImageView) me.getView().findViewById(R.id.my_msg_image);
        CosmoApp.getInstance().setCosmoUnreadCount(0);
        me.updateRedDotView();
        assertEquals(R.drawable.mine_messagecenter_n, shadowOf(icon.getDrawable()).getCreatedFromResId());

        new MyMessageHandler().getNotification(main, push("{\"RedDot\":1}"));

        assertEquals(1, CosmoApp.getInstance().getCosmoUnreadCount());
        assertEquals(R.drawable.mine_messagecenter_y, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pushWithoutRedDotLeavesTheCount() {
        int before = CosmoApp.getInstance().getCosmoUnreadCount();
        new MyMessageHandler().getNotification(CosmoApp.getInstance(), push("{\"article\":\"a-1\"}"));
        new MyMessageHandler().getNotification(CosmoApp.getInstance(), push("RedDot"));
        assertEquals(before, CosmoApp.getInstance().getCosmoUnreadCount());
    }

    private static UMessage push(String custom) {
        UMessage msg = new UMessage();
        msg.custom = custom;
        return msg;
    }
}
