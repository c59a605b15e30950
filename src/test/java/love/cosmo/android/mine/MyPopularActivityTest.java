/*
 * A fresh user follows nobody, so the follow page shows its empty view. Its go-follow layout opens
 * the recommended users screen, which must list the seeded editor.
 */
package love.cosmo.android.mine;

import android.view.View;

import org.junit.Test;

import love.cosmo.android.R;

/** Recommended users, from the empty follow list of a new user. */
public class MyPopularActivityTest extends MineCase {

    @Test
    public void anEmptyFollowListLeadsToTheRecommendedUsers() {
        // newUser rather than a seeded phone keeps the follow list empty.
        MeFragment me = meTab(newUser("新人"));
        final MyFriendsListActivity friends = fromMe(me, R.id.my_focus_text, MyFriendsListActivity.class);
        final View follows = page(friends, R.id.my_friends_pager, 0);
        until("the empty follow list", () -> shown(follows, R.id.my_friend_list_empty_view));
        follows.findViewById(R.id.empty_friends_go_follow_layout).performClick();
        final MyPopularActivity popular = next(friends, MyPopularActivity.class);
        until("the recommended users", () -> rows(popular, R.id.my_rank_recycler, R.id.item_rank_nick_text).contains("Cosmo编辑部"));
    }
}
