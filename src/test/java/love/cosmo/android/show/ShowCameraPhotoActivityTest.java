/*
 * Opens the photo viewer with three file paths at position 1, then checks that the pager holds all
 * three and shows the second. It then sends a single tap to a photo view and checks that the
 * activity is finishing.
 */
package love.cosmo.android.show;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image picker's photo viewer: the picked files at the tapped position; a tap closes it. */
@RunWith(CosmoTestRunner.class)
public class ShowCameraPhotoActivityTest {

    @Test
    public void opensAtThePositionAndClosesOnATap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Index 1 of the three paths is the second picture, which the assertion below expects as
        // the pager's current item.
        AppUtils.jumpToCameraPhotoActivity(host, new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg")), 1);
        ShowCameraPhotoActivity viewer = Robolectric.buildActivity(ShowCameraPhotoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.show_big_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        View photo = pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down at (5, 5) followed by an up at the same point 50 ms later makes a short tap with
        // no movement.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advancing the clock 500 ms lets any delayed tap handling run before the test checks that
        // the activity is finishing.
        Ui.advance(500);
        assertTrue(viewer.isFinishing());
    }
}
