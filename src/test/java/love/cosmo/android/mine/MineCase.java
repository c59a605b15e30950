package love.cosmo.android.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.Favorite;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.show.adapter.TabPagerAdapter;
import love.cosmo.android.web.WebBusiness;
import love.cosmo.android.web.WebUser;
import love.cosmo.android.web.WebUtils;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the mine tests: the backend stand-in's store, users (seed ones, or new ones registered
 * through the app's own calls), the screens that clicks start, typing, list rows and toasts.
 */
@RunWith(CosmoTestRunner.class)
public abstract class MineCase extends Assert {

    private static long seq = System.currentTimeMillis() % 10000000L;

    protected final Store store = CosmoTestRunner.store();

    protected static void until(String what, Callable<Boolean> condition) {
        Ui.until(what, condition);
    }

    protected static void advance(long millis) {
        Ui.advance(millis);
    }

    /** A phone number that no user has and no pin was sent to. */
    protected static synchronized String newPhone() {
        Store store = CosmoTestRunner.store();
        String phone;
        do {
            phone = String.format("137%08d", ++seq);
        } while (store.userByPhone(phone) != null || store.lastPin(phone) != null);
        return phone;
    }

    /** A new user registered through the app's own register call (password 123456), not logged in. */
    protected static User newUser(String nick) {
        final User[] made = new User[1];
        new WebUser(CosmoApp.getInstance()).registerUserWithStatus(newPhone(), "123456", nick, "", 2, "test",
                "5.2.5", 3, (s, o, m) -> made[0] = new User(o.getJSONObject("data")));
        until("the registration of " + nick, () -> made[0] != null);
        return made[0];
    }

    /** Logs a seed user in by the phone (password login). */
    protected static User as(String phone) {
        return Session.login(phone);
    }

    /** Makes the user the current one, as the login screens do. */
    protected static User as(User user) {
        CosmoApp.getInstance().setCurrentUser(user);
        return user;
    }

    protected static void logOut() {
        as((User) null);
    }

    protected static User current() {
        return CosmoApp.getInstance().getCurrentUser();
    }

    /** Types the phone, asks for a pin and returns the pin the stand-in "sent by SMS". */
    protected String sendPin(Activity a, int phoneId, int sendId, final String phone) {
        final String before = store.lastPin(phone);
        type(a, phoneId, phone);
        click(a, sendId);
        until("the pin", () -> store.lastPin(phone) != null && !store.lastPin(phone).equals(before));
        return store.lastPin(phone);
    }

    /** The app's own follow call: one user follows another. */
    protected static void follow(User from, User to) {
        final boolean[] done = new boolean[1];
        new WebUser(CosmoApp.getInstance()).focuseUser(from.getUuid(), to.getUuid(), 1, (s, o, m) -> done[0] = s == 0);
        until("the follow", () -> done[0]);
    }

    /** A picture folder of the user (the app's own calls), with a picture and its remark if given. */
    protected static long folder(User user, String name, String galleryUuid, String remark) {
        final Favorite[] folder = new Favorite[1];
        new WebUser(CosmoApp.getInstance()).createFavorite(user.getUuid(), name,
                (s, o, m) -> folder[0] = new Favorite(o.getJSONObject("data")));
        until("the folder", () -> folder[0] != null);
        final boolean[] done = {galleryUuid == null};
        if (galleryUuid != null) {
            new WebBusiness(CosmoApp.getInstance()).collectPicture(galleryUuid, user.getUuid(), 1, remark,
                    folder[0].getId(), (s, o, m) -> done[0] = s == 0);
        }
        until("the collect", () -> done[0]);
        return folder[0].getId();
    }

    /** A post in the app's own form (xUtils through web.WebUtils), waited for. */
    protected static void post(String url, String... kv) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < kv.length; i += 2) {
            params.addBodyParameter(kv[i], kv[i + 1]);
        }
        final boolean[] done = new boolean[1];
        WebUtils.getPostResultString(params, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo info) {
                done[0] = true;
            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
        until("the answer of " + url, () -> done[0]);
    }

    protected static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** A screen started by the Intent its caller builds. */
    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(CosmoApp.getInstance(), cls)).setup().get();
    }

    /** Waits for a screen of this class to be started and builds it from the started Intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        return nextController(from, cls).get();
    }

    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** Builds the screen from the Intent the caller started it with for a result. */
    protected static <T extends Activity> T forResult(Activity caller, Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        return controller.setup().get();
    }

    /** Waits for the start of a screen of this class; other starts (e.g. permission asks) are passed over. */
    protected static Intent started(final Activity from, final Class<?> cls) {
        final Intent[] found = new Intent[1];
        until(cls.getSimpleName() + " to start", () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A plain support activity showing the fragment. */
    protected static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The me tab of this user (logged in now), in a plain host. */
    protected static MeFragment meTab(User user) {
        as(user);
        MeFragment me = new MeFragment();
        host(me);
        return me;
    }

    /** Clicks a view of the me tab and builds the screen the click starts. */
    protected static <T extends Activity> T fromMe(MeFragment me, int id, Class<T> cls) {
        me.getView().findViewById(id).performClick();
        return next(me.getActivity(), cls);
    }

    /** The view of a page of the screen's tab pager. */
    protected static View page(Activity a, int pagerId, int index) {
        return ((TabPagerAdapter) ((ViewPager) a.findViewById(pagerId)).getAdapter()).getItem(index).getView();
    }

    /** Types into the fields: pairs of view id and text. */
    protected static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            ((TextView) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Types the (id, text) pairs, clicks the button and waits for the toast the check shows. */
    protected static void refused(Activity a, int button, String toast, Object... idText) {
        type(a, idText);
        click(a, button);
        toastShows(toast);
    }

    protected static String str(int id, Object... args) {
        return CosmoApp.getInstance().getString(id, args);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static boolean shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    protected static int imageRes(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The texts with this id in every row of the list, each row bound as the list would show it
     *  (the small test screen lays out only the first rows). */
    protected static List<String> rows(View root, int listId, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(listId)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            addTexts(row(root, listId, i), id, out);
        }
        return out;
    }

    protected static List<String> rows(Activity a, int listId, int id) {
        return rows(a.getWindow().getDecorView(), listId, id);
    }

    private static void addTexts(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            addTexts(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The list's row at this position, bound as the list shows it (with its click listeners). */
    protected static View row(View root, int listId, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static View row(Activity a, int listId, int position) {
        return row(a.getWindow().getDecorView(), listId, position);
    }

    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Waits for a toast with this text: the app's own toast view or a plain one. */
    protected static void toastShows(final String text) {
        until("the toast \"" + text + "\"", () -> {
            Toast t = ShadowToast.getLatestToast();
            View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.cosmo_toast_text);
            String shown = v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
            return text.equals(shown);
        });
    }
}
