/*
 * Checks the older review form: a photo returned by the image picker joins the form's grid, and
 * submitting asks first for the delivery rating and then for the service rating.
 */
package love.cosmo.android.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.*;
import java.util.ArrayList;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.*;

/** The older review form: nothing starts it, so it is opened by its (extra-less) Intent. */
@RunWith(CosmoTestRunner.class)
public class GoodsCommentActivityTest {

    @Test
    public void thePickedPhotoJoinsTheFormAndBothRatingsAreRequired() throws Exception {
        Shop.freshUser();
        GoodsCommentActivity form = Robolectric.buildActivity(GoodsCommentActivity.class).setup().get();
        // The first grid cell opens the image picker.
        Shop.row(form, R.id.grid_view, 0).findViewById(R.id.image).performClick();
        GoodsImagePickerActivity picker = Shop.forResult(form, GoodsImagePickerActivity.class);
        // A real PNG in the cache dir gives the form a path to a file it can decode.
        File photo = new File(form.getCacheDir(), "review.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's result is set by hand, with the picked paths under the "paths" extra.
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", picked));
        picker.finish();
        Shop.answer(form, picker);
        // Two cells: the picked photo and the add cell.
        assertEquals(2, Shop.count(form, R.id.grid_view));
        Shop.click(form, R.id.confirm_btn);
        Shop.waitToast("请对物流进行评分");
        ((MaterialRatingBar) form.findViewById(R.id.post_rating_bar)).setRating(5);
        Shop.click(form, R.id.confirm_btn);
        Shop.waitToast("请对服务进行评分");
    }
}
