/*
 * Robolectric tests of the article writer. The first test runs the whole publish path: from the
 * community tab's camera button through a picked picture to the stored post. It then hands the
 * writer's result back to the main activity and checks that the hot list reloads and that the new
 * post takes a like. The other tests check that a title typed past twenty characters is trimmed
 * with the cursor kept at the end, and that text without a picture is refused with a toast.
 * picture() writes a real PNG so the writer has a readable file to upload.
 */
package love.cosmo.android.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.Launcher;
import love.cosmo.android.main.MainActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class WriteArticleActivityTest {

    /** A picture file as a gallery picker hands it back. */
    public static Uri picture() throws Exception {
        // A temp PNG of 60 by 40 pixels is written, and its file URI stands for what the gallery
        // returns.
        File file = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** The writer opened from the community tab's camera button. */
    static WriteArticleActivity open() {
        // The camera permission is granted first so the button goes on to open the writer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CommunityFragment community = CommunityFragmentTest.shown();
        return Host.click(community.getView().findViewById(R.id.iv_take_pic), WriteArticleActivity.class);
    }

    @Test
    public void pickedPictureAndTextArePublishedShowInTheHotListAndTakeALike() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Launcher.start();
        String me = CosmoApp.getInstance().getCurrentUser().getUuid();
        // The main screen is switched to the community tab, and tab5 is made visible so its
        // fragment has a laid-out view.
        MainActivity.setCurrentTab(2);
        main.findViewById(R.id.tab5).setVisibility(View.VISIBLE);
        CommunityFragment community = (CommunityFragment) main.getSupportFragmentManager().findFragmentById(R.id.tab5);
        ViewPager tabs = (ViewPager) community.getView().findViewById(R.id.stickyContentView);
        // Item 0 of the community pager is the hot list.
        CommunityArticleFragment hot = (CommunityArticleFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0);
        Host.waitForRow(hot.mRecyclerView, "从布置到晚宴");

        community.getView().findViewById(R.id.iv_take_pic).performClick();
        // The camera button starts the writer for a result, and the test starts that activity
        // itself with the recorded intent.
        ShadowActivity.IntentForResult writing = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommunityFragment.REQUEST_WRITE_ARTICLE, writing.requestCode);
        WriteArticleActivity write = Host.start(WriteArticleActivity.class, writing.intent);
        // On start the writer asks for a picture with a GET_CONTENT intent, and the picked file
        // goes back through receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(write).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        write.etTitle.setText("小标题");
        write.etContent.setText("今天的婚纱照拍完啦");
        write.tvPublish.performClick();
        Ui.until("the writer to close", write::isFinishing);
        // The store keeps the body text under title and the typed title under titleText.
        Row post = CosmoTestRunner.store().find("communityPosts", "title", "今天的婚纱照拍完啦");
        assertEquals(me, post.str("authorUuid"));
        assertEquals("小标题", post.str("titleText"));
        // longShort 2 is the value stored for a post published this way.
        assertEquals(2, post.num("longShort"));
        // The screen started after publishing carries the new post's uuid.
        assertEquals(post.str("uuid"), shadowOf(write).getNextStartedActivity().getStringExtra("uuid"));

        // the tab's host hands the result on: the hot list is loaded again and shows the post, which takes a like
        shadowOf(main).receiveResult(writing.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        Host.waitForRow(hot.mRecyclerView, "小标题");
        CommunityArticleFragmentTest.like(hot.mRecyclerView, "小标题", post.str("uuid"), me);
    }

    @Test
    public void aTwentyFirstTitleCharacterIsDroppedAndTheCursorStaysAtTheEnd() {
        Session.login("13800000003");
        WriteArticleActivity write = open();
        // Exactly twenty characters, the limit, with the cursor placed at the end.
        write.etTitle.setText("一二三四五六七八九十一二三四五六七八九十");
        write.etTitle.setSelection(20);
        write.etTitle.getText().insert(20, "多"); // the watcher's own delete calls it again, which reads the new cursor
        assertEquals("一二三四五六七八九十一二三四五六七八九十", write.etTitle.getText().toString());
        // The cursor must stay at 20 after the extra character is removed.
        assertEquals(20, write.etTitle.getSelectionStart());
    }

    @Test
    public void textWithoutPictureIsRefused() {
        Session.login("13800000003");
        WriteArticleActivity write = open();
        write.etContent.setText("没有图片的帖子");
        write.tvPublish.performClick();
        // Gives the refusal toast time to be posted.
        Ui.advance(500);
        assertEquals("内容和图片不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing may have been stored for the refused text.
        assertNull(CosmoTestRunner.store().find("communityPosts", "title", "没有图片的帖子"));
        assertNotNull(write);
    }
}
