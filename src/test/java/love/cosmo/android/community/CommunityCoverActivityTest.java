/*
 * Covers the cover step of writing an article, reached from my articles: picking a cover, typing a
 * title and choosing a topic tag before pressing sure. filledIn walks the full path and returns
 * the intent for the editor. The other test presses sure with only a title and expects a prompt.
 * The activity's private upload state is read by reflection so the test can wait on it.
 */
package love.cosmo.android.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class CommunityCoverActivityTest {

    /** The cover step opened from my articles' write button. */
    static CommunityCoverActivity open() {
        Session.login("13800000004");
        MyArticleFragment articles = TopicRankActivityTest.tab(MyArticleActivity.class, MyArticleFragment.class);
        return Host.click(articles.tvWriteArticle, CommunityCoverActivity.class);
    }

    /** Cover uploaded, title typed and the first offered topic chosen; sure opens the editor with them. */
    static Intent filledIn() throws Exception {
        CommunityCoverActivity cover = open();
        // null as the class: the started intent is a system chooser, not one of the app's
        // activities, so only its action is checked.
        Intent pick = Host.clickIntent(cover.cover_layout, null);
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        Ui.until("the upload credentials", () -> field(cover, "ossService") != null); // a user picks after they came
        // The picture is handed back as the chooser's result, which starts the cover upload.
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(WriteArticleActivityTest.picture()));
        // ossImgUrl is set once the upload finishes, so the cover view is checked only after this
        // wait.
        Ui.until("the cover upload", () -> field(cover, "ossImgUrl") != null);
        assertEquals(View.VISIBLE, cover.mCover.getVisibility());
        cover.mEditTitle.setText("海岛婚礼的一天");
        Ui.until("the topic tags", () -> cover.mCosmoTagLayout.getChildCount() > 0);
        android.widget.TextView tag = Host.first(cover.mCosmoTagLayout.getChildAt(0), android.widget.TextView.class);
        cover.mCosmoTagLayout.getChildAt(0).performClick();
        // With an empty topic field, tapping the first tag leaves that tag's text followed by a
        // comma.
        assertEquals(tag.getText() + ",", cover.mEditTopic.getText().toString());
        Intent editor = Host.clickIntent(cover.butt_sure, CommunityEditorActivity.class);
        // Pressing sure both starts the editor and finishes the cover screen.
        assertTrue(cover.isFinishing());
        return editor;
    }

    /**
     * Looks up the field on the object's own class only, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void coverTitleAndTopicGoToTheEditor() throws Exception {
        Intent editor = filledIn();
        assertEquals("海岛婚礼的一天", editor.getStringExtra("editTitle"));
        String topic = editor.getStringArrayListExtra("flowTagList").get(0);
        // flowTagId must be the store id of the topic named in the first flowTagList entry.
        assertEquals(CosmoTestRunner.store().find("topics", "name", topic).str("id"), editor.getStringExtra("flowTagId"));
        // The cover URL is the failure message and must lie under the community cover path the
        // upload writes to.
        assertTrue(editor.getStringExtra("ossImgUrl"), editor.getStringExtra("ossImgUrl").contains("img/community/cover/"));
    }

    @Test
    public void sureWithoutACoverAsksForOne() {
        CommunityCoverActivity cover = open();
        cover.mEditTitle.setText("没有封面");
        cover.butt_sure.performClick();
        // The toast text is compared exactly, and the screen must stay open without a cover.
        assertEquals("请添加封面", ShadowToast.getTextOfLatestToast());
        assertFalse(cover.isFinishing());
    }
}
