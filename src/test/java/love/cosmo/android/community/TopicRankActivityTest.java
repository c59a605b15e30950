package love.cosmo.android.community;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import android.view.View;
import love.cosmo.server.Row;
import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class TopicRankActivityTest {

    /** The ranking screen (nothing current starts it) and its tab fragment of the class. */
    static <F extends Fragment> F tab(Class<? extends FragmentActivity> screen, Class<F> cls) {
        FragmentActivity rank = Host.start(screen, new android.content.Intent());
        Ui.advance(100);
        for (Fragment f : rank.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void bothRankingScreensHoldTheCircleAndTopicTabs() {
        Session.login("13800000003");
        for (Class<? extends FragmentActivity> screen : new Class[]{TopicRankActivity.class, CommunityRankActivity.class}) {
            CircleRankFragment circles = tab(screen, CircleRankFragment.class);
            ViewPager pager = (ViewPager) circles.getActivity().findViewById(R.id.view_pager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(0, pager.getCurrentItem());
            tab(screen, TopicRankFragment.class);
        }
    }

    @Test
    public void everyCircleIsRankedInTheHeadOrTheList() {
        CircleRankFragment circles = TopicRankActivityTest.tab(TopicRankActivity.class, CircleRankFragment.class);
        Host.waitForRow(circles.mRecyclerView, "户外婚礼圈");
        View head = Host.row(circles.mRecyclerView, 0);
        for (Row c : CosmoTestRunner.store().table("circles")) {
            boolean inList = false;
            for (int i = 0; i < circles.mRecyclerView.getAdapter().getItemCount(); i++) {
                inList |= Host.shows(Host.row(circles.mRecyclerView, i), c.str("name"));
            }
            assertTrue(c.str("name"), inList || Host.shows(head, c.str("name")));
        }
    }

    /** The ranking's first topic opened from the head of the topic tab. */
    static TopicRankDetailsActivity openFirst() {
        love.cosmo.android.Session.login("13800000003");
        TopicRankFragment topics = TopicRankActivityTest.tab(TopicRankActivity.class, TopicRankFragment.class);
        View head = Host.waitForRow(topics.mRecyclerView, "婚纱"); // the list shows once more than three topics came
        // the most praised seed topic leads
        assertEquals("婚纱", ((android.widget.TextView) head.findViewById(R.id.tv_title_first)).getText().toString());
        return Host.click(head.findViewById(R.id.rel_top_first), TopicRankDetailsActivity.class);
    }

    @Test
    public void headLeadsWithTheMostPraisedTopicAndOpensIt() {
        TopicRankDetailsActivity topic = openFirst();
        assertEquals(1L, topic.getIntent().getLongExtra("topicId", 0));
    }
}
