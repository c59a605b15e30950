/*
 * Opens the full-screen photo screen through the app's own jump helper with a picture URL on the
 * test server host. It then feeds the photo view a short tap and expects the activity to finish.
 */
package love.cosmo.android.common;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.Ui;
import love.cosmo.android.community.Host;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.CosmoTestRunner;

import me.relex.photodraweeview.PhotoDraweeView;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class BigPhotoActivityTest {

    @Test
    public void pictureShowsFullScreenAndATapCloses() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The host comes from the cosmo.server system property, so the URL points at whatever
        // server the runner brings up.
        AppUtils.jumpToBigPhotoActivity(from, "http://" + System.getProperty("cosmo.server") + "/img/avatar_lily.png");
        BigPhotoActivity big = Host.start(BigPhotoActivity.class, Host.started());
        PhotoDraweeView picture = Host.first(big.getWindow().getDecorView(), PhotoDraweeView.class);
        assertNotNull(picture);
        // Down and up share one downTime, lie 50 ms apart and hit the same point, which reads as a
        // single tap rather than a drag or a long press. The 500 ms clock advance lets delayed tap
        // handling run before finishing is checked.
        long t = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Ui.advance(500);
        assertTrue(big.isFinishing());
    }
}
