/*
 * Robolectric test that tapping the 婚纱 topic in the community tab's head opens the topic screen
 * with its name. The screen's newest tab, the fragment whose type argument is "3", must list only
 * that topic's posts.
 */
package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class TopicRelatedActivityTest {

    @Test
    public void topicOfTheCommunityHeadOpensWithItsPosts() {
        Session.login("13800000003");
        CommunityFragment community = CommunityFragmentTest.shown();
        TopicRelatedActivity topic = Host.click(CommunityFragmentTest.topic(community, "婚纱"), TopicRelatedActivity.class);
        assertEquals("婚纱", topic.tvTopicName.getText().toString());
        // the newest tab: the posts of topic 1 only
        CommunityArticleFragment newest = null;
        for (android.support.v4.app.Fragment f : topic.getSupportFragmentManager().getFragments()) {
            // When no fragment carries type "3", newest stays null and the next wait fails with a
            // NullPointerException.
            if ("3".equals(f.getArguments().getString("type"))) {
                newest = (CommunityArticleFragment) f;
            }
        }
        Host.waitForRow(newest.mRecyclerView, "试纱日记");
        Host.waitForRow(newest.mRecyclerView, "从布置到晚宴");
        // A post of another topic must not appear in the newest list.
        assertFalse(Host.shows(newest.mRecyclerView, "备婚打卡"));
    }
}
