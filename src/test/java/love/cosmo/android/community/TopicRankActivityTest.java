/*
 * Robolectric tests of the two ranking screens, TopicRankActivity and CommunityRankActivity. tab()
 * starts a fresh screen and picks out its fragment of the asked class. Through it the tests check
 * that each screen's pager holds a circle tab and a topic tab, that the circle ranking shows every
 * stored circle, and that it switches to its empty view once a refresh finds only two circles.
 * openFirst() logs in, opens the topic ranking's head topic and is reused by
 * TopicRankDetailsActivityTest. One test removes rows from the shared store and puts them back in
 * a finally block.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;

/** The ranking screens (nothing current starts them) with their circle and topic tabs. */
@RunWith(CosmoTestRunner.class)
public class TopicRankActivityTest {

    /** The screen built by its Intent and its tab fragment of the class. */
    static <F extends Fragment> F tab(Class<? extends FragmentActivity> screen, Class<F> cls) {
        // Each call starts a new activity, so two calls on one screen class give two separate
        // instances.
        FragmentActivity activity = Host.start(screen, new Intent());
        Ui.advance(100);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        // Failing here means the screen created no fragment of that class within the 100 ms
        // advance.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The ranking's first topic opened from the head of the topic tab. */
    static TopicRankDetailsActivity openFirst() {
        Session.login("13800000003");
        TopicRankFragment topics = tab(TopicRankActivity.class, TopicRankFragment.class);
        View head = Host.waitForRow(topics.mRecyclerView, "婚纱"); // the list shows once more than three topics came
        assertEquals("婚纱", ((TextView) head.findViewById(R.id.tv_title_first)).getText().toString());
        // rel_top_first is the clickable area of the first-ranked topic in the head row.
        return Host.click(head.findViewById(R.id.rel_top_first), TopicRankDetailsActivity.class);
    }

    @Test
    public void bothRankingScreensHoldTheCircleAndTopicTabs() {
        // A raw Class array is used because generic array creation is not allowed, and each
        // element is read as a FragmentActivity class.
        for (Class<? extends FragmentActivity> screen : new Class[]{TopicRankActivity.class, CommunityRankActivity.class}) {
            CircleRankFragment circles = tab(screen, CircleRankFragment.class);
            ViewPager pager = (ViewPager) circles.getActivity().findViewById(R.id.view_pager);
            assertEquals(2, pager.getAdapter().getCount());
            // The circle tab, at index 0, is the one shown first.
            assertEquals(0, pager.getCurrentItem());
            // Called only for its check that the topic tab exists, since tab() throws when it does
            // not.
            tab(screen, TopicRankFragment.class);
        }
    }

    @Test
    public void circleRankingShowsEveryCircleInItsHeadOrList() {
        CircleRankFragment circles = tab(TopicRankActivity.class, CircleRankFragment.class);
        // Any circle may sit in the head or in the list below it, and waitForRow finds it either
        // way.
        for (Row c : CosmoTestRunner.store().table("circles")) {
            Host.waitForRow(circles.mRecyclerView, c.str("name"));
        }
    }

    @Test
    public void circleRankingRefreshedDownToTwoCirclesShowsTheEmptyView() {
        CircleRankFragment circles = tab(TopicRankActivity.class, CircleRankFragment.class);
        // Waiting for the full list first ensures the refresh below replaces data that had already
        // loaded.
        Host.waitForRow(circles.mRecyclerView, "户外婚礼圈");
        java.util.List<Row> all = CosmoTestRunner.store().table("circles");
        // The removed circles, from index 2 to the end, are copied out of the sublist view. The
        // store removals change the backing table, and the finally block appends the copies to the
        // same list so the shared rows come back in their order.
        java.util.List<Row> gone = new java.util.ArrayList<>(all.subList(2, all.size()));
        for (Row c : gone) {
            CosmoTestRunner.store().remove("circles", c);
        }
        try {
            // The refresh listener is pulled out of the layout by reflection and called directly,
            // as a pull gesture would.
            ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(circles.mSwipeRefreshLayout, "mListener").onRefresh();
            Ui.until("the empty view", () -> circles.clEmpty.getVisibility() == View.VISIBLE);
            // Lets the rest of the refresh's work run before the circles are restored.
            Ui.advance(100);
        } finally {
            // the store is shared by every test: the circles go back, in their order
            all.addAll(gone);
        }
    }

    @Test
    public void topicRankingLeadsWithTheMostPraisedTopicAndOpensIt() {
        // The first-ranked topic must be opened with topicId 1, and 0 is the fallback when the
        // extra is missing.
        assertEquals(1L, openFirst().getIntent().getLongExtra("topicId", 0));
    }
}
