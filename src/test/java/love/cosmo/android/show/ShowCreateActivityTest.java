/*
 * Publishes two pictures to topic 2 from the publish screen, checking the thumbnail row on the
 * way. The screen is opened the way the image picker opens it for a topic. The test waits for the
 * pager to be built, checks that the second thumbnail is marked once shown, then enters text and
 * taps publish. It ends when the stored photo row exists and the screen finishes, after which it
 * checks the row's owner, topic and number of URLs, and that the photo's detail screen was
 * started.
 */
package love.cosmo.android.show;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Publishing two photos picked for a topic: thumbnails marked as paged, uploaded, published, then shown. */
@RunWith(CosmoTestRunner.class)
public class ShowCreateActivityTest {

    @Test
    public void publishesThePickedPhotosToTheTopic() throws Exception {
        final Store store = CosmoTestRunner.store();
        final String me = Session.login("13800000003").getUuid();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picked = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A real 60x40 PNG is written because the screen decodes the picked files before it
            // builds its pager.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The same path is added twice, giving two pictures from one file; this is why two
        // thumbnails and two uploaded URLs are expected.
        paths.add(picked.getPath());
        // as common.ImagePickerActivity's "next" does for a picker opened from topic 2
        AppUtils.jumpToShowCreateActivityNews(host, paths, 2L, "婚礼现场");
        final ShowCreateActivity create = Robolectric.buildActivity(ShowCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final ViewPager pager = (ViewPager) create.findViewById(R.id.show_create_view_pager);
        // The pager gets its adapter only once decoding is done, so a null adapter means the
        // pictures are not ready yet.
        Ui.until("the pictures decoded", () -> pager.getAdapter() != null);
        // the top bar's row holds one thumbnail per picture, the shown one marked
        ViewGroup thumbs = (ViewGroup) create.findViewById(R.id.show_images_layout);
        assertEquals(2, thumbs.getChildCount());
        pager.setCurrentItem(1);
        // After the pager moves to item 1, the second thumbnail's background is the
        // show_create_back drawable, the one that marks the shown picture.
        assertEquals(R.drawable.show_create_back, shadowOf(thumbs.getChildAt(1).getBackground()).getCreatedFromResId());

        ((EditText) create.findViewById(R.id.show_create_content_edit)).setText("我们的婚礼");
        // The header's right text is the publish action.
        create.findViewById(R.id.base_ui_header_right_text).performClick();
        // Publishing both stores the photo and finishes the screen, so the wait needs both; the
        // description is unique to this test, which lets it find the row.
        Ui.until("the published photo", () -> store.find("photos", "description", "我们的婚礼") != null && create.isFinishing());
        Row photo = store.find("photos", "description", "我们的婚礼");
        assertEquals(me, photo.str("ownerUuid"));
        assertEquals(2, photo.num("topicId"));
        // One URL for each picture, so both uploads reached the published row.
        assertEquals(2, photo.list("urlList").size());
        Intent shown = shadowOf(create).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), shown.getComponent().getClassName());
    }
}
