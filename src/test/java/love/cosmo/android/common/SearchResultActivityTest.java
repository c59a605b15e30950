package love.cosmo.android.common;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class SearchResultActivityTest {

    /** The results of a community search made in the community tab. */
    public static SearchResultActivity communityResults(String keyword) {
        SearchResultActivity results = Host.start(SearchResultActivity.class, SearchActivityTest.searchFromCommunity(keyword));
        Ui.until("the results", () -> results.mRecyclerView.getAdapter().getItemCount() > 0
                || results.mEmptyView.getVisibility() == android.view.View.VISIBLE);
        return results;
    }

    /** The clickable part of the community result row showing the title. */
    public static android.view.View communityRow(String keyword, String title) {
        return Host.rowShowing(communityResults(keyword).mRecyclerView, title).findViewById(love.cosmo.android.R.id.rel_root);
    }

    @Test
    public void communityResultsListTheMatchingPosts() {
        SearchResultActivity results = communityResults("草坪");
        assertEquals(1, results.mRecyclerView.getAdapter().getItemCount());
        Host.rowShowing(results.mRecyclerView, "草坪婚礼全记录");
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        SearchResultActivity results = communityResults("没有这样的帖子");
        assertEquals(android.view.View.VISIBLE, results.mEmptyView.getVisibility());
    }
}
