package love.cosmo.android.community;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import love.cosmo.android.Ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the community and common screens: hosting, clicks that start screens, text shown. */
public final class Host {

    /** Shows the fragment in a plain support activity, as a tab or pager would. */
    public static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The "data" of a backend stand-in answer, as the app's entities parse it. */
    public static org.json.JSONObject api(String pathAndQuery) throws Exception {
        java.net.URL url = new java.net.URL("http://" + System.getProperty("cosmo.server") + "/rest/api/" + pathAndQuery);
        try (java.util.Scanner in = new java.util.Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            return new org.json.JSONObject(in.next()).getJSONObject("data");
        }
    }

    /** The screen that the last start asked for. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and builds the screen the click started. */
    public static <A extends Activity> A click(View view, Class<A> cls) {
        Intent intent = clickIntent(view, cls);
        return start(cls, intent);
    }

    public static Intent clickIntent(View view, Class<?> cls) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        Ui.advance(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the click starts a screen", intent);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (cls != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** The row view at the position, laid out when the list has not been yet. */
    public static View row(RecyclerView list, int position) {
        View row = laidOut(list, position);
        assertNotNull("row " + position, row);
        return row;
    }

    private static View laidOut(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null && list.isShown()) { // a hidden list is not bound by the app either
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** The row of the list that shows the text. */
    public static View rowShowing(RecyclerView list, String text) {
        View row = find(list, text);
        assertNotNull("no row shows " + text, row);
        return row;
    }

    /** Waits for a row showing the text to come into the list. */
    public static View waitForRow(final RecyclerView list, final String text) {
        final View[] row = new View[1];
        Ui.until("a row showing \"" + text + "\"", () -> {
            Ui.advance(50);
            row[0] = find(list, text);
            return row[0] != null;
        });
        return row[0];
    }

    private static View find(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = laidOut(list, i);
            if (row != null && shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** The first view of the class in the tree. */
    public static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void waitFor(final View root, final String text) {
        Ui.until("\"" + text + "\" to show", () -> {
            Ui.advance(50);
            return shows(root, text);
        });
    }

    public static void waitFor(Activity activity, String text) {
        waitFor(activity.getWindow().getDecorView(), text);
    }
}
