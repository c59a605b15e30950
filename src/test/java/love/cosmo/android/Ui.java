package love.cosmo.android;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for the app's background requests: runs the main looper's due tasks until the
 * condition holds, or fails after ten seconds.
 */
public final class Ui {

    private Ui() {
    }

    public static void until(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError("while waiting for " + what, e);
        }
    }

    /** Lets the main looper's clock run on, e.g. through a splash screen's delay. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /**
     * Run by CosmoTestRunner after each test, before Robolectric resets the main looper: runs the
     * main looper until the stand-in has answered every request it got and 20 rounds of 10 ms went
     * by without a new one (rounds, not a clock, so a pause of the whole JVM does not cut the wait
     * short; at most 5 s), so what the answers post runs in this test, not in the next one's setup.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000, seen = -2;
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; quiet++) {
            long answered = love.cosmo.server.CosmoTestRunner.server().answered();
            if (answered < 0 || answered != seen) {
                quiet = 0;
                seen = answered;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Run by CosmoTestRunner after settle(): destroys the screens that the test left open and
     * takes their windows away, as leaving them does on a device, so that a countdown that a
     * screen stops in onDestroy (the PIN screens' Timer, one tick a second for a minute) does not
     * go on posting into later tests, where a tick landing in the next test's set-up ran a stale
     * layout before Robolectric had an ActivityThread.
     */
    public static void closeScreens() {
        List<Activity> open = new ArrayList<>();
        for (Stage stage : Stage.values()) {
            if (stage != Stage.PRE_ON_CREATE && stage != Stage.DESTROYED) {
                open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
            }
        }
        for (Activity activity : open) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.getParent() != null) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
    }
}
