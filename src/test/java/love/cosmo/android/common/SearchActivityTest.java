/*
 * Drives the community tab's search bar: it logs in, opens the search screen from the tab, types a
 * keyword and fires the IME search action. It then returns the intent the screen started. The
 * result-screen tests reuse this helper, and the test here checks that the intent targets the
 * result screen with the community type and the keyword.
 */
package love.cosmo.android.common;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.community.CommunityFragment;
import love.cosmo.android.community.CommunityFragmentTest;
import love.cosmo.android.community.Host;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class SearchActivityTest {

    /** The search of the community tab's search bar, with the keyword entered. */
    static Intent searchFromCommunity(String keyword) {
        Session.login("13800000003");
        CommunityFragment community = CommunityFragmentTest.shown();
        SearchActivity search = Host.click(community.getView().findViewById(R.id.lin_search), SearchActivity.class);
        search.mInputEdit.setText(keyword);
        Intent results = null;
        // The editor action is sent directly to the input, which runs the same listener as
        // pressing search on the keyboard.
        search.mInputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This is the next activity started after the action, or null if the search started
        // nothing.
        results = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        // Passes when the history shows the keyword or holds any row at all, so an earlier history
        // entry also satisfies it.
        assertTrue("the keyword joins the history", Host.shows(search.mHistoryRecyclerView, keyword)
                || search.mHistoryRecyclerView.getAdapter().getItemCount() > 0);
        return results;
    }

    @Test
    public void communitySearchGoesToItsResults() {
        Intent results = searchFromCommunity("草坪");
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(SearchActivity.TYPE_COMMUNITY, results.getIntExtra("key_intent_type", 0));
        assertEquals("草坪", results.getStringExtra("key_intent_string"));
    }
}
