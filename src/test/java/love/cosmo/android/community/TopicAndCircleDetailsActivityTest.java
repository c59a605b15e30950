/*
 * Robolectric tests of the topic detail screen, started directly with the extras a ranking row
 * would give it. The header must show the name, description and praise count taken from those
 * extras, and the newest tab must appear first. Each filter button must show its own fragment and
 * hide the newest one. The newest tab must list only the posts of topic 1.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import static org.junit.Assert.*;


@RunWith(CosmoTestRunner.class)
public class TopicAndCircleDetailsActivityTest {

    /** Topic 1 as a ranking row's extras give it; nothing current starts this screen. */
    public static TopicAndCircleDetailsActivity open() {
        Session.login("13800000003");
        // The id is a long, and praiseNum is an int that the header shows as text.
        return Host.start(TopicAndCircleDetailsActivity.class, new Intent().putExtra("source", "TopicRankFragment")
                .putExtra("id", 1L).putExtra("name", "婚纱").putExtra("title", "你的婚纱是什么轮廓").putExtra("praiseNum", 40));
    }

    /**
     * Advancing the clock 100 ms lets the pending fragment transaction run before the fragment in
     * frame_layout is looked up.
     */
    static Fragment shown(TopicAndCircleDetailsActivity topic) {
        Ui.advance(100);
        return topic.getFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void headerShowsTheTopicAndTheNewestTabComesFirst() {
        TopicAndCircleDetailsActivity topic = open();
        assertEquals("婚纱", topic.tv_title.getText().toString());
        assertEquals("你的婚纱是什么轮廓", topic.tv_describe.getText().toString());
        assertEquals("40", topic.tv_dr.getText().toString());
        assertTrue(shown(topic) instanceof MostNewFragment);
    }

    @Test
    public void eachFilterShowsItsOwnTab() {
        TopicAndCircleDetailsActivity topic = open();
        // tabs and fragments are paired by index, so the button at i must show the fragment class
        // at i.
        android.view.View[] tabs = {topic.rel_most_hot, topic.rel_jh, topic.butt_long_article, topic.butt_short_article, topic.butt_talent};
        Class<?>[] fragments = {MostHotFragment.class, MostGoodFragment.class, LongArticleFragment.class,
                ShortArticleFragment.class, TalentFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            Ui.advance(100);
            assertTrue(fragments[i].getSimpleName(), visibleOf(topic, fragments[i]));
            // After each click the newest fragment must be hidden or no longer added.
            assertFalse(visibleOf(topic, MostNewFragment.class));
        }
    }

    /**
     * Only the first fragment of the class is checked. It counts as visible when it is added and
     * not hidden, and the method returns false when the manager holds no such fragment.
     */
    private static boolean visibleOf(TopicAndCircleDetailsActivity topic, Class<?> cls) {
        for (Fragment f : topic.getFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.isAdded() && !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void newestTabListsThePostsOfTheTopic() {
        TopicAndCircleDetailsActivity topic = open();
        MostNewFragment newest = (MostNewFragment) shown(topic);
        Host.waitForRow(newest.recycler_view, "试纱第一天，选了鱼尾款");
        Host.waitForRow(newest.recycler_view, "草坪婚礼全记录");
        // A post of another topic must not appear in this topic's list.
        assertFalse(Host.shows(newest.recycler_view, "备婚第100天打卡"));
    }
}
