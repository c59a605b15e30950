/*
 * Checks the search result screen for community posts and for users. communityResults starts the
 * screen from the intent the community search helper returns and waits until rows or the empty
 * view appear, so callers can check either outcome. The user search test flips a follow through
 * the follow button and then restores the follow in the store.
 */
package love.cosmo.android.common;

import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class SearchResultActivityTest {

    /** The results of a community search made in the community tab. */
    public static SearchResultActivity communityResults(String keyword) {
        SearchResultActivity results = Host.start(SearchResultActivity.class, SearchActivityTest.searchFromCommunity(keyword));
        // Either condition ends the wait: a matching keyword fills the adapter and a keyword with
        // no match shows the empty view, so both tests can use the same helper.
        Ui.until("the results", () -> results.mRecyclerView.getAdapter().getItemCount() > 0
                || results.mEmptyView.getVisibility() == android.view.View.VISIBLE);
        return results;
    }

    /** The clickable part of the community result row showing the title. */
    public static android.view.View communityRow(String keyword, String title) {
        // Returns the rel_root child of the matching row, which is the view callers click.
        return Host.rowShowing(communityResults(keyword).mRecyclerView, title).findViewById(love.cosmo.android.R.id.rel_root);
    }

    @Test
    public void communityResultsListTheMatchingPosts() {
        SearchResultActivity results = communityResults("草坪");
        // Exactly one seeded post matches this keyword.
        assertEquals(1, results.mRecyclerView.getAdapter().getItemCount());
        Host.rowShowing(results.mRecyclerView, "草坪婚礼全记录");
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        SearchResultActivity results = communityResults("没有这样的帖子");
        assertEquals(android.view.View.VISIBLE, results.mEmptyView.getVisibility());
    }

    /** A found user's button shows that one follows them, and turns back to "add" on an unfollow. */
    @Test
    public void theFollowButtonShowsTheRelation() {
        final Store store = CosmoTestRunner.store();
        Session.login("13800000003");
        // The finally block restores the follow from the logged-in user to the business, so later
        // tests see the seeded relation even if an assertion fails midway.
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            AppUtils.jumpToSearchResultActivity(host, SearchActivity.TYPE_USER, "花园");
            // The intent the jump helper started from the bare host is taken and used to start the
            // results screen.
            SearchResultActivity results = Host.start(SearchResultActivity.class, shadowOf(host).getNextStartedActivity());
            final ImageView follow = (ImageView) Host.waitForRow(results.mRecyclerView, "花园婚礼策划").findViewById(R.id.item_friend_add_image);
            // The check icon shows that the store starts with this user already following the
            // business.
            assertEquals(R.drawable.icon_check_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
            follow.performClick();
            // The wait needs both the store unmark and the icon changing to icon_add, so a button
            // that changes only its look or only the backend fails.
            Ui.until("the unfollow", () -> !store.marked("follow", "u-0003-lily", "u-0002-business")
                    && shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.icon_add);
        } finally {
            store.mark("follow", "u-0003-lily", "u-0002-business", true);
        }
    }
}
