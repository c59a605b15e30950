/*
 * Opens a topic from the tag strip in the long article's head. It checks the topic id the tap
 * passes, then waits for the topic's posts and its name in hashes.
 */
package love.cosmo.android.community;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class FlowTagDetailsActivityTest {

    @Test
    public void topicTagOfAnArticleOpensTheTopicWithItsPosts() {
        CommunityDetailsActivity details = CommunityDetailsActivityTest.open();
        ViewGroup tags = (ViewGroup) Host.row(details.recyclerView, 0).findViewById(R.id.flow_tag);
        // The tags fill in after the head is bound, so the test waits for the tag text before
        // taking child 0.
        Host.waitFor(tags, "草坪婚礼");
        FlowTagDetailsActivity topic = Host.click(tags.getChildAt(0), FlowTagDetailsActivity.class);
        assertEquals("2", topic.getIntent().getStringExtra("topicId"));
        Host.waitForRow(topic.mRecyclerView, "草坪婚礼全记录");
        Host.waitFor(topic, "#草坪婚礼#");
    }
}
