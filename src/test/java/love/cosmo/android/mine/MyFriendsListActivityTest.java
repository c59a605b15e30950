/*
 * Starts from the seeded user's me tab and taps the follow count. The follow list must hold both
 * seeded accounts, and the fans list must hold the editor but not the business. Tapping the fans
 * label must move the pager to page 1 and swap the selected label.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;

import love.cosmo.android.R;

/** The follow and fans lists, from the me tab's counts. */
public class MyFriendsListActivityTest extends MineCase {

    @Test
    public void focusCountOpensTheFollowListAndItsFansTab() {
        MeFragment me = meTab(as("13800000003"));
        final MyFriendsListActivity friends = fromMe(me, R.id.my_focus_text, MyFriendsListActivity.class);
        ViewPager pager = (ViewPager) friends.findViewById(R.id.my_friends_pager);
        // Both pages are fetched up front so each list can be waited on through its own view.
        final View follows = page(friends, R.id.my_friends_pager, 0);
        final View fans = page(friends, R.id.my_friends_pager, 1);
        until("the follow list", () -> rows(follows, R.id.my_friends_list_recycler, R.id.item_friend_nick_text)
                .containsAll(Arrays.asList("Cosmo编辑部", "花园婚礼策划")));
        until("the fans list", () -> rows(fans, R.id.my_friends_list_recycler, R.id.item_friend_nick_text).contains("Cosmo编辑部"));
        // This negative check runs after the wait, so it reads a list that has loaded.
        assertTrue(!rows(fans, R.id.my_friends_list_recycler, R.id.item_friend_nick_text).contains("花园婚礼策划"));
        // The follow label starts selected because the screen was opened from the follow count.
        assertTrue(friends.findViewById(R.id.my_friends_focus_text).isSelected());
        click(friends, R.id.my_friends_fans_text);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(friends.findViewById(R.id.my_friends_fans_text).isSelected());
        assertTrue(!friends.findViewById(R.id.my_friends_focus_text).isSelected());
    }
}
