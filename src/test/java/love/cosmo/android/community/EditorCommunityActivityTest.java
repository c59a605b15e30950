/*
 * Posts a comment with a picture from the long article. The picture editor is opened from the
 * select button, and the image picker's result is fed back through the activity's result path
 * instead of running the picker. The test then checks the stored comment's target and uploaded
 * image URL. Finally it checks that the editor closed with a success flag in its result.
 */
package love.cosmo.android.community;

import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class EditorCommunityActivityTest {

    @Test
    public void commentWithAPictureIsUploadedAndAdded() throws Exception {
        CommunityDetailsActivity details = CommunityDetailsActivityTest.open();
        EditorCommunityActivity editor = Host.click(details.im_select_pic, EditorCommunityActivity.class);
        ImageItem picked = new ImageItem();
        picked.path = WriteArticleActivityTest.picture().getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        // Tapping the add cell must start the picker grid; its intent is kept so the result can be
        // delivered against it.
        Intent grid = Host.clickIntent(Host.row(editor.recyclerView, 0), ImageGridActivity.class); // the "add" cell
        // receiveResult hands the one-item pick to the editor as if the grid screen had returned
        // it, so no picker screen runs.
        shadowOf(editor).receiveResult(grid, 1004, new Intent().putExtra("extra_result_items", items));
        editor.ed_input.setText("带图的评论");
        editor.tv_publish.performClick();
        Ui.until("the comment", () -> CosmoTestRunner.store().find("comments", "content", "带图的评论") != null);
        Row comment = CosmoTestRunner.store().find("comments", "content", "带图的评论");
        assertEquals("cp-p-0001", comment.str("target"));
        List<Object> images = comment.list("imgList");
        assertEquals(1, images.size());
        String url = ((Row) images.get(0)).str("url");
        // A path under img/community/comment/ shows the picture was uploaded rather than kept as
        // the local file path.
        assertTrue(url, url.contains("img/community/comment/"));
        Ui.until("the editor to close", editor::isFinishing);
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("ifSuccess", false));
    }
}
