/*
 * Exercises the article screen reached from the home feed: the author line, praise, follow and
 * collect, reporting and unliking top comments, and the link footer that opens an in-app web page.
 * Most tests go through article(), which logs in, taps the feed's second card and waits for the
 * author's name, so the screen has loaded before any tap. Each tap is checked against the matching
 * mark or row in the runner's store. The mark is read before the tap and polled after it, because
 * the requests complete later.
 */
package love.cosmo.android.home;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class InfoArticleActivityTest {

    /**
     * Shared store whose marks and rows hold the server state that tests set up and check.
     */
    private final Store store = CosmoTestRunner.store();

    /** The feed's second card, p-0005, an article whose link opens a page in the app. */
    private InfoArticleActivity article() {
        Session.login("13800000003");
        Home.tapFeedRow(Home.feed(), 2);
        InfoArticleActivity a = Home.next(InfoArticleActivity.class);
        // Waiting for the author's nickname makes sure the article details have arrived before a
        // caller taps like, follow or collect.
        Home.waitText(a.getWindow().getDecorView(), R.id.tv_nickname, "Cosmo编辑部");
        return a;
    }

    @Test
    public void articleShowsItsAuthorAndPraiseGoesToTheStore() {
        InfoArticleActivity a = article();
        // The prior mark is read first, so the test holds whether the click praises or unpraises;
        // it only needs the mark to flip.
        final boolean before = store.marked("praise", Home.LILY, "p-0005");
        a.findViewById(R.id.ll_like).performClick();
        Ui.until("the praise", () -> store.marked("praise", Home.LILY, "p-0005") != before);
        // After the toggle, the count on screen must equal the store's praise count for the
        // poster.
        Home.waitText(a.getWindow().getDecorView(), R.id.tv_like_num, String.valueOf(store.count("praise", "p-0005")));
    }

    /** The user follows the article's author: the icon says so; the star itself collects. */
    @Test
    public void aFollowedAuthorShowsFollowedAndTheStarCollects() {
        // The follow mark is set before the screen opens, so the icon reflects the loaded state
        // and not a tap.
        store.mark("follow", Home.LILY, "u-0001-editor", true);
        InfoArticleActivity a = article();
        assertEquals(R.drawable.ic_already_followed, shadowOf(((ImageView) a.findViewById(R.id.iv_follow)).getDrawable()).getCreatedFromResId());
        final boolean before = store.marked("collect", Home.LILY, "p-0005");
        a.findViewById(R.id.iv_collect).performClick();
        Ui.until("the collect", () -> store.marked("collect", Home.LILY, "p-0005") != before);
    }

    @Test
    public void aTopCommentIsReportedAsThatCommentOfItsAuthorByTheUser() {
        // A second user opens card 6, whose top comment 101 was written by Home.LILY. The report
        // row must name both the reporter and that author.
        Session.login("13800000004");
        Home.tapFeedRow(Home.feed(), 6);
        InfoArticleActivity a = Home.next(InfoArticleActivity.class);
        Ui.until("the top comments", () -> a.rvTopComment.getAdapter() != null && a.rvTopComment.getAdapter().getItemCount() > 0);
        love.cosmo.android.community.Host.row(a.rvTopComment, 0).performClick();
        // Clicking tvOption3 after tapping the comment row is what creates the report row.
        a.tvOption3.performClick();
        Ui.until("the report", () -> store.find("reports", "commentId", 101) != null);
        Row report = store.find("reports", "commentId", 101);
        assertEquals("u-0004-jack", report.str("userUuid"));
        assertEquals(Home.LILY, report.str("authorUuid"));
    }

    /** Two top comments, the first liked by the user and bound before the unliked second. */
    @Test
    public void aLikedTopCommentAboveAnUnlikedOneIsUnliked() {
        // Copies comment 101 without its id and uuid to give the article a second top comment. The
        // finally block removes the copy so later tests see the usual data.
        Row other = store.add("comments", store.find("comments", "id", 101).without("id", "uuid"));
        // Only comment 101 is marked liked by this user, so row 0 starts liked and its like tap
        // must unlike it.
        store.mark("praiseComment", "u-0004-jack", "101", true);
        try {
            Session.login("13800000004");
            Home.tapFeedRow(Home.feed(), 6);
            InfoArticleActivity a = Home.next(InfoArticleActivity.class);
            Ui.until("the top comments", () -> a.rvTopComment.getAdapter() != null && a.rvTopComment.getAdapter().getItemCount() > 1);
            love.cosmo.android.community.Host.row(a.rvTopComment, 0).findViewById(R.id.iv_like).performClick();
            Ui.until("the unlike", () -> !store.marked("praiseComment", "u-0004-jack", "101"));
        } finally {
            store.remove("comments", other);
        }
    }

    @Test
    public void aLinkOfType4OpensItsPageInInfoArticleWebActivity() {
        InfoArticleActivity a = article();
        // The footer may start hidden, so the test waits for VISIBLE before clicking its button.
        final View footer = a.findViewById(R.id.pay_footer_layout);
        Ui.until("the link footer", () -> footer.getVisibility() == View.VISIBLE);
        a.findViewById(R.id.pay_footer_button).performClick();
        InfoArticleWebActivity web = Home.next(InfoArticleWebActivity.class);
        // The WebView is the container's first child, not the container itself.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.info_article_web)).getChildAt(0);
        // Only the path suffix is checked, so the host can be any base URL. The loaded URL doubles
        // as the failure message.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/rest/honeymoon.html"));
    }
}
