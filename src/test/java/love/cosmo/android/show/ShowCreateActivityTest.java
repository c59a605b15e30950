package love.cosmo.android.show;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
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

/** Publishing a photo picked in the image picker for a topic: uploaded, published, then shown. */
@RunWith(CosmoTestRunner.class)
public class ShowCreateActivityTest {

    @Test
    public void publishesThePickedPhotoToTheTopic() throws Exception {
        final Store store = CosmoTestRunner.store();
        final String me = Session.login("13800000003").getUuid();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picked = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // as common.ImagePickerActivity's "next" does for a picker opened from topic 2
        AppUtils.jumpToShowCreateActivityNews(host, paths, 2L, "婚礼现场");
        final ShowCreateActivity create = Robolectric.buildActivity(ShowCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Ui.until("the picture decoded", () -> ((android.support.v4.view.ViewPager) create.findViewById(R.id.show_create_view_pager)).getAdapter() != null);

        ((EditText) create.findViewById(R.id.show_create_content_edit)).setText("我们的婚礼");
        create.findViewById(R.id.base_ui_header_right_text).performClick();
        Ui.until("the published photo", () -> store.find("photos", "description", "我们的婚礼") != null && create.isFinishing());
        Row photo = store.find("photos", "description", "我们的婚礼");
        assertEquals(me, photo.str("ownerUuid"));
        assertEquals(2, photo.num("topicId"));
        assertEquals(1, photo.list("urlList").size());
        Intent shown = shadowOf(create).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), shown.getComponent().getClassName());
    }
}
