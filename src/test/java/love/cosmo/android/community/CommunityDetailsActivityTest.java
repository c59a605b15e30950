/*
 * Exercises the long-article screen from two entry points: the community search results and a
 * topic circle's list. open() logs in, taps the search row and waits for a seed comment, so the
 * comment list is bound before a test acts. Both tests fetch the pull-to-refresh listener by
 * reflection from the layout's private field and call it directly instead of simulating a swipe.
 * They then check what survives the reload.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.common.SearchResultActivityTest;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommunityDetailsActivityTest {

    /** The long article opened from the community search results, with its comments loaded. */
    static CommunityDetailsActivity open() {
        Session.login("13800000003");
        CommunityDetailsActivity details = Host.click(
                SearchResultActivityTest.communityRow("草坪", "草坪婚礼全记录"), CommunityDetailsActivity.class);
        Host.waitForRow(details.recyclerView, "好美的布置！");
        return details;
    }

    @Test
    public void articleFromSearchShowsCommentsAndTakesOne() {
        CommunityDetailsActivity details = open();
        details.ed_input.setText("长文下的评论");
        details.tv_publish.performClick();
        // The publish tap must go straight to sending: the dialog field stays null when no options
        // sheet was built.
        assertNull("publishing opens no options sheet", details.bottomInterPasswordDialog);
        Ui.until("the comment", () -> CosmoTestRunner.store().find("comments", "content", "长文下的评论") != null);
        Row comment = CosmoTestRunner.store().find("comments", "content", "长文下的评论");
        // The comment is stored against the post's uuid, which ties the search entry to the seed
        // post.
        assertEquals("cp-p-0001", comment.str("target"));
        Host.waitForRow(details.recyclerView, "长文下的评论");
        // a pull to refresh (the layout hands it to its listener) reloads the article from the search's extras, and its comments
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(details.mSwipeRefreshLayout, "mListener");
        pull.onRefresh();
        Host.waitForRow(details.recyclerView, "长文下的评论");
        // Row 0 is the article head, so its title shows the reload rebuilt the head from the
        // intent extras, not just the comments.
        assertEquals("草坪婚礼全记录", ((TextView) Host.row(details.recyclerView, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void articleFromACircleKeepsTheReadersLikeThroughARefresh() throws Exception {
        MoreCircleActivity circle = MoreCircleActivityTest.open(); // 莉莉, who likes the article
        android.view.View row = Host.waitForRow(circle.mRecyclerView, "草坪婚礼全记录");
        CommunityDetailsActivity details = Host.click(row.findViewById(R.id.rel_toot_view), CommunityDetailsActivity.class);
        Host.waitForRow(details.recyclerView, "好美的布置！");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(details.mSwipeRefreshLayout, "mListener")).onRefresh();
        // settle lets the reload's requests finish. The store check then confirms the refresh did
        // not turn off the reader's existing like.
        Ui.settle();
        assertTrue(CosmoTestRunner.store().marked("praiseCommunity", "u-0003-lily", "cp-p-0001"));
    }
}
