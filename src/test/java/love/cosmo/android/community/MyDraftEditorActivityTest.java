/*
 * Reopens the seed draft in its editor from the drafts tab. content() waits briefly, then finds
 * the first EditText in the editor fragment. The tests check that the editor starts with the
 * draft's text, and that saving updates draft 24 with the appended text while its title stays the
 * same.
 */
package love.cosmo.android.community;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import static org.junit.Assert.*;


@RunWith(CosmoTestRunner.class)
public class MyDraftEditorActivityTest {

    /** The seed draft opened from its row in my drafts. */
    static MyDraftEditorActivity open() {
        MyDraftFragment drafts = MyArticleActivityTest.drafts();
        return Host.click(Host.rowShowing(drafts.mRecyclerView, "我的婚礼筹备日记（草稿）").findViewById(R.id.rel_root),
                MyDraftEditorActivity.class);
    }

    static EditText content(MyDraftEditorActivity editor) {
        Ui.advance(100);
        MyDraftEditorOldFragment fragment = (MyDraftEditorOldFragment) editor.getFragmentManager().findFragmentById(R.id.frame_layout);
        return Host.first(fragment.getView(), EditText.class);
    }

    @Test
    public void editedDraftIsSavedBackToTheSameDraft() {
        MyDraftEditorActivity editor = open();
        content(editor).append("今天定了场地。");
        editor.mEditBtnSave.performClick();
        // Draft 24 is the one opened, and the save must land on this id rather than on a new
        // draft.
        Row draft = CosmoTestRunner.store().find("drafts", "id", 24);
        Ui.until("the draft to be saved", () -> CommunityEditorActivityTest.text(draft).contains("今天定了场地。"));
        // The old text still being there shows the save kept the draft's body and appended to it.
        assertTrue(CommunityEditorActivityTest.text(draft).contains("还没写完"));
        assertEquals("我的婚礼筹备日记（草稿）", draft.str("title"));
    }

    @Test
    public void editorStartsWithTheDraftText() {
        MyDraftEditorActivity editor = open();
        assertTrue(content(editor).getText().toString().contains("还没写完"));
    }
}
