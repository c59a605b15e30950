/*
 * Checks the home feed on the first main tab: a banner header row followed by one row per stored
 * poster, newest first. Tapping a poster card starts either the article screen or the gallery
 * screen, depending on the poster, with its uuid as an extra. Each banner page is clicked in turn,
 * and the started Intents are collected as class, poster uuid and target uuid. The test then only
 * needs the expected entries to be among them, whatever order the pages come in.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class CosmoBrideFragmentTest {

    @Test
    public void feedShowsBannersAndPostersNewestFirstAndOpensThem() {
        Store store = CosmoTestRunner.store();
        Session.login("13800000003");
        RecyclerView feed = Home.feed();
        // The extra row is the banner header at position 0.
        assertEquals(store.table("posters").size() + 1, feed.getAdapter().getItemCount());
        RadioGroup dots = (RadioGroup) Home.row(feed, 0).findViewById(R.id.activity_info_comment_recycler_view_header_viewGroup);
        // The header has one dot per stored banner.
        assertEquals(store.table("banners").size(), dots.getChildCount());
        assertEquals("《婚礼手册》试读：致辞篇", Home.text(Home.row(feed, 1), R.id.item_xianwen_small_title_text));

        // Feed row 1 is the newest poster, p-0006, and row 7 is p-0001, which opens the gallery.
        Home.tapFeedRow(feed, 1);
        Intent article = Home.started(InfoArticleActivity.class);
        assertEquals("p-0006", article.getStringExtra("key_intent_poster_uuid"));
        Home.tapFeedRow(feed, 7);
        assertEquals("p-0001", Home.started(InfoGalleryActivity.class).getStringExtra("key_intent_poster_uuid"));

        // a banner page opens its poster or its pack
        ViewPager banners = (ViewPager) Home.row(feed, 0).findViewById(R.id.activity_info_comment_recycler_view_header_viewPager);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            // The Intent is read from the application, which sees starts from any activity. Taking
            // it right after each click pairs each click with its own start.
            Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened.add(it.getComponent().getShortClassName() + " " + it.getStringExtra("key_intent_poster_uuid")
                    + " " + it.getStringExtra("targetUuid"));
        }
        assertTrue(opened.toString(), opened.contains(".home.InfoArticleActivity p-0002 null"));
        assertTrue(opened.toString(), opened.contains(".home.infobanner.InfoBannerJumpToCompilationActivity null pk-0001"));
    }
}
