/*
 * Robolectric tests of the topic search screen. One test reaches the screen from the community
 * tab's more-topics link, searches a keyword and opens the single matching topic. The other starts
 * the screen in article-writing mode, searches a name the store lacks, taps the create row and
 * checks that the new topic's store id comes back as the activity result. Both tests go through
 * search, which types the keyword only after the first topic list has loaded.
 */
package love.cosmo.android.community;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class SearchTopicActivityTest {

    /**
     * Waits for the initial list, then sends the editor's search action, as the keyboard's search
     * key would, instead of clicking a button.
     */
    static void search(SearchTopicActivity screen, String keyword) {
        Ui.until("the topics shown first", () -> screen.rvSearch.getAdapter().getItemCount() > 0);
        screen.etSearch.setText(keyword);
        screen.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void moreTopicsSearchesAndOpensTheTopic() {
        Session.login("13800000003");
        CommunityFragment community = CommunityFragmentTest.shown();
        SearchTopicActivity screen = Host.click(community.getView().findViewById(R.id.tv_topic_more), SearchTopicActivity.class);
        search(screen, "草坪");
        Ui.until("the one result", () -> screen.rvSearch.getAdapter().getItemCount() == 1);
        TopicRelatedActivity topic = Host.click(Host.rowShowing(screen.rvSearch, "#草坪婚礼#"), TopicRelatedActivity.class);
        assertEquals("草坪婚礼", topic.tvTopicName.getText().toString());
    }

    @Test
    public void unknownTopicIsCreatedAndReturnedToTheWriter() {
        Session.login("13800000003");
        SearchTopicActivity screen = Host.start(SearchTopicActivity.class,
                new android.content.Intent().putExtra("type", SearchTopicActivity.TYPE_WRTIE_ARTICLE));
        search(screen, "蜜月旅行新话题");
        Host.waitForRow(screen.rvSearch, "点击创建话题").performClick();
        // Creating the topic finishes the screen, so the result code and intent are read only
        // after isFinishing turns true.
        Ui.until("the topic to be made", screen::isFinishing);
        // The id handed back must equal the id of the row the store now holds under the searched
        // name.
        Row topic = CosmoTestRunner.store().find("topics", "name", "蜜月旅行新话题");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(topic.str("id"), shadowOf(screen).getResultIntent().getStringExtra("id"));
    }
}
