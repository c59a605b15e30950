/*
 * Opens the first community banner and checks that it leads to the article screen for the seed
 * post. The screen must list comments, and its head must show the post title and the author's
 * nickname from the store.
 */
package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class MyDraftDetailsActivityTest {

    @Test
    public void communityBannerOpensItsArticleWithComments() {
        Session.login("13800000003");
        CommunityFragment community = CommunityFragmentTest.shown();
        // The banner pager has no pages until the head data arrives, so a child is awaited before
        // clicking.
        Ui.until("the banner page", () -> community.mUltraViewPager.getChildCount() > 0);
        MyDraftDetailsActivity article = Host.click(community.mUltraViewPager.getChildAt(0), MyDraftDetailsActivity.class);
        assertEquals("cp-p-0001", article.getIntent().getStringExtra("posterUuid"));
        Host.waitForRow(article.recyclerView, "好美的布置！");
        // the head shows the post and its author from the detail
        Host.waitFor(Host.row(article.recyclerView, 0), "草坪婚礼全记录");
        Host.waitFor(Host.row(article.recyclerView, 0), CosmoTestRunner.store().user("u-0001-editor").str("nickname"));
    }
}
