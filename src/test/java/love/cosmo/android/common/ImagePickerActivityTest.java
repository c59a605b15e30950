/*
 * Puts one picture in the gallery, opens the image picker from a circle's menu item and selects
 * that picture. It then checks that the header's right button starts the show writer with the
 * picture's path as the first entry of the intent_pic_uri list.
 */
package love.cosmo.android.common;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.android.community.MoreCircleActivityTest;
import love.cosmo.android.show.ShowCreateActivity;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class ImagePickerActivityTest {

    @Test
    public void pickedPictureGoesOnToTheShowWriter() throws Exception {
        String picture = Pictures.one();
        ImagePickerActivity picker = Host.click(MoreCircleActivityTest.menuItem("tag1"), ImagePickerActivity.class);
        // More than one item means the gallery cell has arrived after the camera cell.
        Ui.until("the gallery", () -> picker.mRecyclerView.getAdapter().getItemCount() > 1);
        Host.row(picker.mRecyclerView, 1).findViewById(R.id.image_picker_image_half).performClick(); // cell 0 is the camera
        // The counter reading 1 shows the tap selected a picture rather than opening the camera.
        assertEquals("1", ((TextView) picker.findViewById(R.id.show_selector_num)).getText().toString());
        android.content.Intent create = Host.clickIntent(picker.findViewById(R.id.base_ui_header_right_text), ShowCreateActivity.class);
        ArrayList<?> pics = (ArrayList<?>) create.getSerializableExtra("intent_pic_uri");
        assertEquals(picture, pics.get(0));
    }
}
