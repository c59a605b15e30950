/*
 * Robolectric tests of the short-post detail screen, which is reached from a circle list through
 * open(). The first test publishes a reply and follows it in the shared store to its comment
 * thread, whose target must be the post. It then toggles the post's heart and waits for the stored
 * mark to change. The second test publishes two replies in a row and checks that the second one is
 * not linked to the first.
 */
package love.cosmo.android.community;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class ShowLoveDetailActivityTest {

    /** The short post 试纱第一天 opened from its row in the circle of topic 1. */
    static ShowLoveDetailActivity open() {
        // The row is found by the post's text, and its show_single_item view is the part that
        // opens the detail screen.
        MoreCircleActivity circle = MoreCircleActivityTest.open();
        View row = Host.rowShowing(circle.mRecyclerView, "试纱第一天，选了鱼尾款");
        ShowLoveDetailActivity detail = Host.click(row.findViewById(R.id.show_single_item), ShowLoveDetailActivity.class);
        // Waits until row 0 shows the post text, so every caller gets a screen whose data has
        // already loaded.
        Host.waitFor(Host.row(detail.recyclerView, 0), "试纱第一天，选了鱼尾款");
        return detail;
    }

    @Test
    public void shortPostTakesARepliesAndAHeart() {
        Store store = CosmoTestRunner.store();
        ShowLoveDetailActivity detail = open();
        detail.ed_community.setText("鱼尾款真好看");
        detail.tv_publish.performClick();
        Ui.until("the reply", () -> store.find("replies", "content", "鱼尾款真好看") != null);
        // The reply's commentId leads to its comment row, and that row's target must be the post's
        // id.
        Row thread = store.find("comments", "id", store.find("replies", "content", "鱼尾款真好看").num("commentId"));
        assertEquals("cp-p-0003", thread.str("target"));
        Host.waitForRow(detail.recyclerView, "鱼尾款真好看");

        String me = love.cosmo.android.main.CosmoApp.getInstance().getCurrentUser().getUuid();
        // The heart is a toggle, so the current mark is recorded and the test waits for it to flip
        // instead of assuming it starts unset.
        boolean before = store.marked("praiseCommunity", me, "cp-p-0003");
        Host.row(detail.recyclerView, 0).findViewById(R.id.show_zan_layout).performClick();
        Ui.until("the heart", () -> store.marked("praiseCommunity", me, "cp-p-0003") != before);
    }

    @Test
    public void aCommentWithNoReplyChosenAnswersNoReply() {
        Store store = CosmoTestRunner.store();
        ShowLoveDetailActivity detail = open();
        detail.ed_community.setText("第一条");
        detail.tv_publish.performClick();
        Host.waitForRow(detail.recyclerView, "第一条");
        detail.ed_community.setText("第二条");
        detail.tv_publish.performClick();
        Ui.until("the second reply", () -> store.find("replies", "content", "第二条") != null);
        // replyTo 0 shows that the second reply went out as a fresh reply, not as an answer to the
        // first.
        assertEquals(0, store.find("replies", "content", "第二条").num("replyTo"));
    }
}
