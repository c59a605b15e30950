/*
 * Starts the topic screen with a topic entity built from JSON and passed in the intent. It waits
 * for a post of topic 3 and for the topic name in the first row.
 */
package love.cosmo.android.community;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.entity.CommunityTopic;
import love.cosmo.server.CosmoTestRunner;

@RunWith(CosmoTestRunner.class)
public class MoreTopicActivityTest {

    @Test
    public void topicListsItsPosts() throws Exception {
        Session.login("13800000003");
        // The entity is parsed from these fields; id 3 decides which posts the screen lists.
        CommunityTopic topic = new CommunityTopic(new JSONObject().put("id", 3).put("name", "备婚清单")
                .put("title", "一起打卡备婚进度").put("cover", "").put("viewNumber", 200));
        MoreTopicActivity screen = Host.start(MoreTopicActivity.class, new Intent().putExtra("topicBean", topic));
        Host.waitForRow(screen.mRecyclerView, "备婚第100天打卡");
        Host.waitFor(Host.row(screen.mRecyclerView, 0), "备婚清单");
    }
}
