package love.cosmo.android.ebook;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.User;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the e-book and horoscope screens: hosting, clicks that start screens, texts shown. */
public final class Screens {

    private Screens() {
    }

    /** Shows the fragment in a plain support activity, as a tab would. */
    public static <F extends Fragment> F show(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.advance(100);
        return fragment;
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Builds the screen resumed but with no window attached, so no layout pass runs: the report
     * screens resize their bars in layout listeners that lay the screen out again on every pass,
     * which would keep the looper busy for ever.
     */
    public static <A extends Activity> A startUnlaid(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
    }

    /** Clicks the view and returns the Intent of the screen the click started. */
    public static Intent clickStarts(final View view, Class<?> cls) {
        return startedBy(new Runnable() {
            @Override
            public void run() {
                view.performClick();
            }
        }, cls);
    }

    /** Runs the action and returns the Intent of the screen it started. */
    public static Intent startedBy(Runnable action, Class<?> cls) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        action.run();
        Ui.until(cls.getSimpleName() + " to be started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view and builds the screen the click started. */
    public static <A extends Activity> A click(View view, Class<A> cls) {
        return start(cls, clickStarts(view, cls));
    }

    /** Logs in a new user of the store: seed user 13800000003 copied under a fresh phone and uuid. */
    public static User freshUser() {
        Store store = CosmoTestRunner.store();
        String phone = String.format("139%08d", store.nextId());
        Row user = store.userByPhone("13800000003").copy();
        user.remove("id");
        user.put("uuid", Store.newUuid());
        user.put("telephone", phone);
        store.add("users", user);
        return Session.login(phone);
    }

    /** Waits until the view tree shows a text containing the given one. */
    public static void waitShows(final View root, final String text) {
        Ui.until("\"" + text + "\" to show", () -> shows(root, text));
    }

    public static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    /** The first text view in the tree whose text contains the given one, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a toast with this text. */
    public static void waitToast(final String text) {
        Ui.until("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the view out at a phone's size, so lists bind their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
