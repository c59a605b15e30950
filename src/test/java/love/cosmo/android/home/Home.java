package love.cosmo.android.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Ways into the home part's screens for its tests. */
final class Home {

    static final String LILY = "u-0003-lily";

    private Home() {
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The Intent the app started last (from any activity or the application), checked for its screen. */
    static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen the app started last, built from its Intent. */
    static <T extends Activity> T next(Class<T> cls) {
        return open(cls, started(cls));
    }

    /** A fragment nothing hosts, in a plain support FragmentActivity. */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The fragment of a main-screen tab (the caller must be logged in), its container shown. */
    static Fragment tab(int container) {
        CosmoApp.getInstance().setIsFirstLaunch(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(container).setVisibility(View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    /** Tab 0, once its feed shows the first page of posters. */
    static RecyclerView feed() {
        return rows(list(tab(R.id.tab1).getView(), R.id.cosmo_bride_recycler_view), 8);
    }

    /** Taps the card of feed row i (poster i - 1). */
    static void tapFeedRow(RecyclerView feed, int i) {
        View row = row(feed, i);
        View root = row.findViewById(R.id.item_xianwen_small_root_layout);
        (root != null ? root : row.findViewById(R.id.item_xianwen_large_root_layout)).performClick();
    }

    static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** Waits until the list's adapter holds at least n rows and some are laid out. */
    static RecyclerView rows(final RecyclerView list, final int n) {
        Ui.until(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n
                && list.getChildCount() > 0);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Ui.advance(10);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitText(final View root, final int id, final String text) {
        Ui.until(text, () -> text.equals(text(root, id)));
    }

    /** The text of the last toast, plain or the app's own (R.layout.toast_cosmo). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        View v = t.getView() == null ? null : t.getView().findViewById(R.id.cosmo_toast_text);
        return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
