/*
 * Covers the my-articles screen and its two tabs, each reached through TopicRankActivityTest.tab
 * with the activity and fragment classes. drafts() logs in and waits for the seed draft. One test
 * writes a long post for the logged-in user straight into the store. It deletes the post by a long
 * press and the dialog's positive button, then waits for it to leave both the store and the list.
 */
package love.cosmo.android.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.*;

/** My articles and my drafts (the screen is built by its Intent: its callers are unreached). */
@RunWith(CosmoTestRunner.class)
public class MyArticleActivityTest {

    /** 13800000003's drafts tab with the seed draft listed. */
    static MyDraftFragment drafts() {
        Session.login("13800000003");
        MyDraftFragment drafts = TopicRankActivityTest.tab(MyArticleActivity.class, MyDraftFragment.class);
        Host.waitForRow(drafts.mRecyclerView, "我的婚礼筹备日记（草稿）");
        return drafts;
    }

    @Test
    public void holdsTheArticleAndDraftTabs() {
        MyArticleFragment articles = TopicRankActivityTest.tab(MyArticleActivity.class, MyArticleFragment.class);
        assertEquals(2, ((ViewPager) articles.getActivity().findViewById(R.id.view_pager)).getAdapter().getCount());
        // The draft tab is fetched only to show it can be reached; nothing more is asserted on it.
        TopicRankActivityTest.tab(MyArticleActivity.class, MyDraftFragment.class);
    }

    @Test
    public void myLongArticleIsListedAndDeletedOnALongPress() {
        Store store = CosmoTestRunner.store();
        String me = Session.login("13800000004").getUuid();
        // The row is written directly with the fields the editor stores for a published long
        // article, so the list has one of this user's posts without going through the editor.
        store.add("communityPosts", Row.of("authorUuid", me, "title", "要删掉的长文", "content", "<p>正文</p>",
                "cover", "http://{host}/img/cp_1.png", "topicIds", "3", "longShort", 1, "updateTime", Store.now()));
        MyArticleFragment articles = TopicRankActivityTest.tab(MyArticleActivity.class, MyArticleFragment.class);
        Host.waitForRow(articles.mRecyclerView, "要删掉的长文").findViewById(R.id.rel_root_view).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.until("the delete", () -> store.find("communityPosts", "title", "要删掉的长文") == null);
        // Two separate waits, because the store losing the row does not by itself mean the list
        // has refreshed.
        Ui.until("the row to go", () -> !Host.shows(articles.mRecyclerView, "要删掉的长文"));
    }

    @Test
    public void listsMyDraftsWithTheirTopic() {
        // The topic name in the row shows the draft's topic is resolved to a name.
        Host.rowShowing(drafts().mRecyclerView, "备婚清单");
    }
}
