/*
 * Checks the video and H5 poster screens, opened either from home feed rows or from a direct
 * intent. InfoVideoActivity is started for poster p-0007 after a frame is registered with
 * ShadowMediaMetadataRetriever. That frame is keyed by the video URL built from the cosmo.server
 * system property, so the screen has a picture to show. RecordingRetriever is enabled for one test
 * through @Config and notes on each setDataSource call whether it ran on the main looper.
 */
package love.cosmo.android.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.HashMap;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video and H5 poster screens. */
@RunWith(CosmoTestRunner.class)
public class VideoActivityTest {

    private final Store store = CosmoTestRunner.store();

    @Test
    public void aVideoCardOpensTheVideoAndCollectGoesToTheStore() {
        Session.login("13800000003");
        // Feed row 3 is the video card for poster p-0004.
        Home.tapFeedRow(Home.feed(), 3);
        VideoActivity a = Home.next(VideoActivity.class);
        Home.waitText(a.getWindow().getDecorView(), R.id.info_video_title_text, "海岛婚礼快剪");
        assertEquals("花园婚礼策划", Home.text(a.getWindow().getDecorView(), R.id.info_video_nick_text));
        // The collect mark is read first, so the wait passes on a change in either direction.
        final boolean before = store.marked("collect", Home.LILY, "p-0004");
        a.findViewById(R.id.info_video_header_collect_image).performClick();
        Ui.until("the collect", () -> store.marked("collect", Home.LILY, "p-0004") != before);
    }

    @Test
    public void infoVideoActivityShowsThePosterOfItsIntentAndOpensItsComments() {
        Session.login("13800000003");
        // the frame a decoder takes from the video file (the stand-in serves no real video)
        ShadowMediaMetadataRetriever.addFrame("http://" + System.getProperty("cosmo.server") + "/files/video_0007.mp4",
                new HashMap<String, String>(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoVideoActivity.class)
                .putExtra("key_intent_poster_uuid", "p-0007");
        InfoVideoActivity a = Home.open(InfoVideoActivity.class, intent);
        Home.waitText(a.getWindow().getDecorView(), R.id.info_video_content_text, "试穿与挑选");
        a.findViewById(R.id.info_video_comment_image).performClick();
        // The comment screen receives the same poster uuid the video screen was opened with.
        assertEquals("p-0007", Home.started(InfoCommentActivity.class).getStringExtra("key_intent_poster_uuid"));
    }

    /** Records whether the video is opened on the UI thread. */
    @Implements(MediaMetadataRetriever.class)
    public static class RecordingRetriever extends ShadowMediaMetadataRetriever {
        /**
         * Static so the test can read it, and volatile because a background thread may write it.
         * It is null until setDataSource is called.
         */
        static volatile Boolean onUiThread;

        @Implementation
        protected void setDataSource(String uri, Map<String, String> headers) {
            onUiThread = Looper.myLooper() == Looper.getMainLooper();
            // Delegating keeps the registered frames available to the screen.
            super.setDataSource(uri, headers);
        }
    }

    @Test
    @Config(shadows = RecordingRetriever.class)
    public void infoVideoActivityOpensTheVideoOffTheUiThreadAndShowsItsFrame() {
        Session.login("13800000003");
        // Reset because the static value would otherwise carry over from an earlier test.
        RecordingRetriever.onUiThread = null;
        ShadowMediaMetadataRetriever.addFrame("http://" + System.getProperty("cosmo.server") + "/files/video_0007.mp4",
                new HashMap<String, String>(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        InfoVideoActivity a = Home.open(InfoVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InfoVideoActivity.class).putExtra("key_intent_poster_uuid", "p-0007"));
        // The check on the thread only runs after the frame is shown, when setDataSource must
        // already have run.
        Ui.until("the frame", () -> a.mVideoBack.getDrawable() != null);
        assertFalse(RecordingRetriever.onUiThread);
    }

    @Test
    public void anH5CardLoadsItsPageWithThePictureUploadOfItsTopic() {
        Session.login("13800000003");
        // Feed row 5 is the H5 card for poster p-0003.
        Home.tapFeedRow(Home.feed(), 5);
        InfoWebActivity a = Home.next(InfoWebActivity.class);
        final WebView page = (WebView) a.findViewById(R.id.info_web_web_view);
        Ui.until("the page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/rest/poster/p-0003.html"));
        // The camera icon for uploading a picture is expected to be visible for this poster's
        // topic.
        assertEquals(View.VISIBLE, a.findViewById(R.id.info_web_camera_image).getVisibility());
    }
}
