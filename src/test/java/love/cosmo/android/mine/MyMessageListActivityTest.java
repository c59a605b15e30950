/*
 * Has one fresh user follow another so that the followed user gets a notice. It then opens the
 * notices list from the message centre and clears it.
 */
package love.cosmo.android.mine;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;

/** The notices list from the message centre (a new follower's notice), and clearing it. */
public class MyMessageListActivityTest extends MineCase {

    @Test
    public void showsTheFollowNoticeAndClearsAll() {
        final User bride = newUser("通知");
        // The follow happens before as(bride), so the notice is already in the store when the list
        // loads.
        follow(newUser("关注者"), bride);
        as(bride);
        CosmoApp.getInstance().setCosmoUnreadCount(1);
        MyMessageActivity centre = open(MyMessageActivity.class);
        click(centre, R.id.my_message_notice_layout);
        // Tapping the notices row must reset the unread count from 1 to 0.
        assertEquals(0, CosmoApp.getInstance().getCosmoUnreadCount());
        final MyMessageListActivity list = next(centre, MyMessageListActivity.class);
        until("the notice", () -> rows(list, R.id.my_message_recycler_view, R.id.item_message_nick_text).contains("关注者"));
        click(list, R.id.base_ui_header_right_text);
        // The header's right text clears all notices; the store must then hold none for this user,
        // and the empty layout must show.
        until("the clearing", () -> store.where("messages", "toUuid", bride.getUuid()).isEmpty());
        until("the empty list", () -> shown(list, R.id.my_message_empty_layout));
    }
}
