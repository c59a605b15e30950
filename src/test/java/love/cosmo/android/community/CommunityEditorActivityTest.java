/*
 * Covers the long-article editor. write() takes the request filled in by the cover step and starts
 * the editor with it. It then lets the editor fragment's view come up and types into the first
 * EditText found there. One test publishes and checks the stored post's fields and the screen
 * started next; the other saves a draft and polls the drafts table. text() strips the stored HTML
 * so both tests can compare plain text.
 */
package love.cosmo.android.community;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class CommunityEditorActivityTest {

    static CommunityEditorActivity write(String text) throws Exception {
        android.content.Intent request = CommunityCoverActivityTest.filledIn();
        CommunityEditorActivity editor = Host.start(CommunityEditorActivity.class, request);
        // Without this advance the fragment's view may not exist yet, and the EditText lookup
        // would find nothing.
        Ui.advance(100);
        EditText content = Host.first(editor.getFragmentManager().findFragmentById(R.id.editor_fragment).getView(), EditText.class);
        content.setText(text);
        return editor;
    }

    /** The text of the HTML the editor sent. */
    static String text(Row post) {
        return android.text.Html.fromHtml(post.str("content")).toString();
    }

    @Test
    public void articleIsPublishedAndShown() throws Exception {
        Store store = CosmoTestRunner.store();
        CommunityEditorActivity editor = write("从早到晚的海岛婚礼");
        editor.lin_publish.performClick();
        // No title is typed here, so the title searched for must come from the request built by
        // the cover step.
        Ui.until("the article", () -> store.find("communityPosts", "title", "海岛婚礼的一天") != null);
        Row post = store.find("communityPosts", "title", "海岛婚礼的一天");
        assertTrue(post.str("content"), text(post).contains("从早到晚的海岛婚礼"));
        // The topic picked earlier travels in the flowTagId extra and ends up as the post's
        // topicIds.
        assertEquals(editor.getIntent().getStringExtra("flowTagId"), post.str("topicIds"));
        assertEquals(1, post.num("longShort"));
        assertEquals(store.userByPhone("13800000004").str("uuid"), post.str("authorUuid"));
        Ui.until("the editor to close", editor::isFinishing);
        assertEquals(MyDraftDetailsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleIsSavedAsADraft() throws Exception {
        Store store = CosmoTestRunner.store();
        CommunityEditorActivity editor = write("还在写的海岛婚礼");
        editor.mEditBtnSave.performClick();
        Ui.until("the draft", () -> {
            // Several drafts can share the title, so each one is checked for the typed text
            // instead of taking the first match.
            for (Row d : store.where("drafts", "title", "海岛婚礼的一天")) {
                if (text(d).contains("还在写的海岛婚礼")) {
                    return true;
                }
            }
            return false;
        });
    }
}
