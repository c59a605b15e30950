/*
 * Checks the community tab's head and its entry points. shown() hosts the fragment and polls until
 * the first topic name has text, which means the head's data has arrived. topic() maps a shown
 * topic name to its picture by testing the three name views in order, and throws if none matches.
 * The tests compare the head with the store's first topic and the hot tab's rows with a seed post.
 * With no user set, they check that each of three controls leads to the register screen.
 */
package love.cosmo.android.community;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommunityFragmentTest {

    /** The community tab once its head (topics, banners) has come. */
    public static CommunityFragment shown() {
        CommunityFragment fragment = Host.show(new CommunityFragment());
        final TextView topic = (TextView) fragment.getView().findViewById(R.id.circle_name_1);
        // Polls the text rather than the view, since the view exists before any data does.
        Ui.until("the head", () -> topic.getText().length() > 0);
        return fragment;
    }

    /** The head's picture of the named topic (one of three). */
    public static View topic(CommunityFragment fragment, String name) {
        int[] names = {R.id.circle_name_1, R.id.circle_name_2, R.id.circle_name_3};
        int[] images = {R.id.circle_image1, R.id.circle_image2, R.id.circle_image3};
        // names and images are parallel arrays, so index i pairs the i-th name view with its
        // picture.
        for (int i = 0; i < 3; i++) {
            if (((TextView) fragment.getView().findViewById(names[i])).getText().toString().equals(name)) {
                return fragment.getView().findViewById(images[i]);
            }
        }
        throw new AssertionError("the head shows no topic " + name);
    }

    @Test
    public void headShowsTheTopicsAndTheHotTabListsThePosts() {
        Session.login("13800000003");
        CommunityFragment fragment = shown();
        TextView topic = (TextView) fragment.getView().findViewById(R.id.circle_name_1);
        assertEquals(CosmoTestRunner.store().table("topics").get(0).str("name"), topic.getText().toString());
        ViewPager tabs = (ViewPager) fragment.getView().findViewById(R.id.stickyContentView);
        // The sticky pager holds two pages, and page 0 is taken as the hot list.
        assertEquals(2, tabs.getAdapter().getCount());
        CommunityArticleFragment hot = (CommunityArticleFragment) ((android.support.v4.app.FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        Host.waitForRow(hot.mRecyclerView, CosmoTestRunner.store().find("communityPosts", "uuid", "cp-p-0001").str("titleText"));
    }

    @Test
    public void loggedOutUserIsSentToRegisterFromTopicsWriteAndSearch() {
        // With no current user, each tap below must go to register instead of its normal screen.
        love.cosmo.android.main.CosmoApp.getInstance().setCurrentUser(null);
        CommunityFragment fragment = shown();
        for (int id : new int[]{R.id.circle_image1, R.id.iv_take_pic, R.id.lin_search}) {
            // clickIntent asserts both that a screen was started and that it is the register
            // screen, for each of the three views in turn.
            Host.clickIntent(fragment.getView().findViewById(id), love.cosmo.android.mine.login.MineRegisterActivity.class);
        }
    }
}
