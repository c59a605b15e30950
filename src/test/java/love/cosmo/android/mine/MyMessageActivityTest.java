/*
 * Sets an unread count on the app instance, then opens the message centre from the me tab. It
 * checks the title, the unread notices text and that a fragment sits in the conversations
 * container.
 */
package love.cosmo.android.mine;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.main.CosmoApp;

/** The message centre from the me tab's message icon: chat conversations and the unread notices row. */
public class MyMessageActivityTest extends MineCase {

    @Test
    public void messageIconOpensTheCentreWithConversationsAndTheUnreadCount() {
        MeFragment me = meTab(newUser("消息"));
        // The count is set before the centre opens, so the notices row reads it when it is built.
        CosmoApp.getInstance().setCosmoUnreadCount(12);
        MyMessageActivity centre = fromMe(me, R.id.my_msg_image, MyMessageActivity.class);
        assertEquals(str(R.string.message_center), text(centre, R.id.base_ui_header_title_text));
        // An unread count of 12 is expected to show as "12+" in the placeholder.
        assertEquals(str(R.string.unread_message_placeholder, "12+"),
                text(centre, R.id.my_message_notice_text));
        assertNotNull(centre.getSupportFragmentManager().findFragmentById(R.id.my_message_container_layout));
    }
}
