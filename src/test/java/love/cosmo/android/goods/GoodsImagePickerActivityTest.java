/*
 * Checks that a photo chosen in the image picker joins the review page's grid and is uploaded with
 * the review. A PNG is first written into the media store, then the picker is opened from a
 * received order's review page, the photo is picked and confirmed, and the result is handed back
 * before the review is sent.
 */
package love.cosmo.android.goods;

import android.content.*;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsImagePickerActivityTest {

    @Test
    public void aPickedPhotoIsUploadedWithTheReview() throws Exception {
        // the phone's gallery holds one photo
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        // The insert returns the new photo's Uri, whose stream gets a real PNG.
        try (OutputStream out = media.openOutputStream(media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String user = Shop.freshUser();
        GoodsCommentListActivity review = GoodsCommentListActivityTest.reviewOf(Shop.orderPage(Shop.order(user, 4)));
        ((ViewGroup) review.findViewById(R.id.grid_view)).getChildAt(0).performClick();
        GoodsImagePickerActivity picker = Shop.forResult(review, GoodsImagePickerActivity.class);
        // Picks the gallery photo in row 1 of the picker's list.
        Shop.row(picker, R.id.picker_recycler_view, 1).findViewById(R.id.image_picker_image_half).performClick();
        // The header's right text confirms the picked photos and ends the picker with them.
        Shop.click(picker, R.id.base_ui_header_right_text);
        Shop.answer(review, picker);
        // Two cells: the picked photo and the add cell.
        assertEquals(2, ((ViewGroup) review.findViewById(R.id.grid_view)).getChildCount());
        Shop.click(review, R.id.confirm_btn);
        Shop.waitToast("评论成功");
        // The stored comment carries one image, the picked photo.
        assertEquals(1, CosmoTestRunner.store().find("comments", "ownerUuid", user).list("imgList").size());
    }
}
