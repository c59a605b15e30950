/*
 * Robolectric test of the ranking's topic detail screen, opened through
 * TopicRankActivityTest.openFirst(). It waits for both of the topic's posts, then taps the short
 * filter in the head row and waits until only two items remain. It then opens the popup menu's
 * my-articles item and checks that the filtered list is left untouched.
 */
package love.cosmo.android.community;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class TopicRankDetailsActivityTest {

    @Test
    public void topicListsItsPostsAndTheShortFilterKeepsShortOnes() {
        TopicRankDetailsActivity topic = TopicRankActivityTest.openFirst();
        Host.waitForRow(topic.mRecyclerView, "草坪婚礼全记录");
        Host.waitForRow(topic.mRecyclerView, "试纱第一天，选了鱼尾款");
        View head = Host.row(topic.mRecyclerView, 0);
        head.findViewById(R.id.butt_short_article).performClick();
        // The clock is advanced 50 ms on each check, so the filtered load can finish while the
        // condition is polled.
        Ui.until("the short posts only", () -> {
            Ui.advance(50);
            // Two items here means the head row plus the one short post.
            return topic.mRecyclerView.getAdapter().getItemCount() == 2;
        });
        Host.rowShowing(topic.mRecyclerView, "试纱第一天，选了鱼尾款");
        // the menu's my-articles item
        Host.clickIntent(topic.mPopupMenu.findViewWithTag("tag3"), MyArticleActivity.class);
        // Opening the menu item must not reload or clear the filtered list.
        assertEquals(2, topic.mRecyclerView.getAdapter().getItemCount());
    }
}
