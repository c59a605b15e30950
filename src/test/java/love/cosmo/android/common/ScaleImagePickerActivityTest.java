/*
 * Opens the avatar picker the way the profile editor's avatar row does, with one gallery picture
 * and a logged-in user. The first test checks that confirming uploads the picture: the file lands
 * in the store and becomes the user's avatar both in the app and on the backend. The second test
 * checks that rotating and then dragging keeps the quarter turn in the shown matrix. Native
 * graphics mode is on so that the drawable and image matrix come from real bitmap work.
 */
package love.cosmo.android.common;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.mine.login.MyEditActivity;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaleImagePickerActivityTest {

    @Test
    public void avatarPickedInMyEditIsUploaded() throws Exception {
        ScaleImagePickerActivity picker = openFromMyEdit();
        Ui.advance(500); // the gallery loads
        picker.findViewById(R.id.base_ui_header_right_text).performClick();
        // The result code and the avatar are read only after the picker finishes, which comes
        // after the upload.
        Ui.until("the upload", picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String avatar = CosmoApp.getInstance().getCurrentUser().getAvatar();
        // The store key is whatever follows "/files/" in the avatar URL, and 7 is that marker's
        // length; for example, ".../files/abc.png" gives "abc.png".
        String key = avatar.substring(avatar.indexOf("/files/") + 7);
        // The avatar URL is the failure message, so a missing file shows which URL the key came
        // from.
        assertNotNull(avatar, CosmoTestRunner.store().file(key));
        // and the backend keeps it as the user's avatar
        assertEquals(avatar, CosmoTestRunner.store().user("u-0004-jack").str("avatar"));
    }

    @Test
    public void theTurnedPictureStaysTurnedWhenMoved() throws Exception {
        ScaleImagePickerActivity picker = openFromMyEdit();
        // Rotating needs a drawable to act on, so the test waits for the first picture to load.
        Ui.until("the first picture", () -> picker.mPhotoView.getDrawable() != null);
        turnThenDragStaysTurned(picker.mRotateView, picker.mPhotoView);
    }

    /** The avatar picker as MyEditActivity's avatar row opens it, with one picture in the gallery. */
    private static ScaleImagePickerActivity openFromMyEdit() throws Exception {
        Pictures.one();
        Session.login("13800000004");
        MyEditActivity edit = Robolectric.buildActivity(MyEditActivity.class).setup().get();
        return Host.click(edit.findViewById(R.id.my_edit_avatar_layout), ScaleImagePickerActivity.class);
    }

    /** Taps rotate, drags the picture across the frame, and checks it still shows a quarter turn. */
    public static void turnThenDragStaysTurned(View rotate, View photo) {
        rotate.performClick();
        long down = SystemClock.uptimeMillis();
        // One gesture: a down at (100,100), five moves 40 px to the right every 20 ms up to x=300,
        // and an up there. All events share the down time, so the view reads one continuous 200 px
        // drag.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 5; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, 100 + 40 * i, 100, 0));
        }
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 300, 100, 0));
        // getValues fills the nine entries of the 3x3 matrix. For a 90-degree turn the cosine term
        // is 0, so MSCALE_X is near 0, and the sine times the scale lands in the skew entries.
        float[] shown = new float[9];
        ((ImageView) photo).getImageMatrix().getValues(shown);
        // a quarter turn: the picture's x runs down the screen, so no x scale and a skew
        assertEquals(0f, shown[Matrix.MSCALE_X], 0.001f);
        // A skew above 0.5 in magnitude means the turn survived the drag and the picture was not
        // scaled below half. The whole matrix is printed on failure.
        assertTrue(java.util.Arrays.toString(shown), Math.abs(shown[Matrix.MSKEW_Y]) > 0.5f);
    }
}
