/*
 * Tests saving a visual tag through MarkInfoPoster and reading its click statistics through
 * BarChartPoster, both needing an analytics session. Each test starts with the sessions table
 * cleared, so the first request fails and starts LoginActivity from the host page. login() takes
 * that started intent, checks its reason, builds the screen, types the account and clicks send.
 * The shared callback keeps only the latest success data and failure message.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.bratador.analysis.PrefStore.PrefKey;

import love.cosmo.android.Ui;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Visual tags: saved through MarkInfoPoster and their click statistics read through
 * BarChartPoster, both behind the analytics login (LoginActivity) that a 1001 answer opens.
 */
@RunWith(CosmoTestRunner.class)
public class MarkInfoPosterTest {

    /**
     * The backend's data, read to clear sessions and to count the page events the statistics
     * should report.
     */
    private final Store store = CosmoTestRunner.store();
    private Activity page;
    private String success;
    private String failure;
    /**
     * Overwrites its fields on each answer, so a test resets success before a second request whose
     * result it reads.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(String msg, String data) {
            success = data;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }
    };

    @Before
    public void noAnalyticsSession() {
        // With no session left, the first post of each test is answered with the login-needed
        // failure.
        store.table("analyticsSessions").clear();
        // The host page; its shadow records the LoginActivity that a failed request starts.
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tagIsSavedAfterTheLoginItAsksForAndItsClickStatsRead() throws Exception {
        // The nanoTime suffix makes the tag unique, so the contains check on the saved JSON
        // matches only this run's tag.
        TagInfo tag = tag("love.cosmo.android.vip.VIPIntroduceActivity", "tv_join_" + System.nanoTime());
        new MarkInfoPoster(page, callback).postMarkInfo(tag);
        assertEquals("请先登录", failure);
        LoginActivity login = login(LoginActivity.LoginReason.UploadLogin, "analyst", "analyst123");
        // The second post is sent only after the login screen has finished itself.
        Ui.until("the analytics login", login::isFinishing);

        new MarkInfoPoster(page, callback).postMarkInfo(tag);
        // The success data is JSON whose "tags" array starts with the saved tag.
        assertEquals(tag.getTag(), new JSONObject(success).getJSONArray("tags").getString(0));
        assertTrue(PrefStore.getInstance().getString(PrefKey.SAVED_TAG_JSON).contains(tag.getTag()));

        // Cleared so that the JSON parsed below can only come from BarChartPoster.
        success = null;
        new BarChartPoster(page, callback).postBarChartJson(tag);
        JSONObject stats = new JSONObject(success);
        assertEquals(tag.getTag(), stats.getString("tag"));
        // The expected view count is the number of analyticsEvents rows for the tag's url whose
        // eventType is "page"; for example, two page rows and one click row give 2.
        int views = 0;
        for (love.cosmo.server.Row e : store.where("analyticsEvents", "url", tag.getUrl())) {
            views += e.str("eventType").equals("page") ? 1 : 0;
        }
        assertEquals(views, stats.getInt("view"));
    }

    @Test
    public void statsWithoutSessionOpenTheLoginWhichRefusesAWrongPassword() {
        new BarChartPoster(page, callback).postBarChartJson(tag("love.cosmo.android.main.MainActivity", "tab1"));
        assertEquals("请先登录", failure);
        assertNull(success);
        // A wrong password must leave the login screen open and show the refusal toast.
        LoginActivity login = login(LoginActivity.LoginReason.BarChartLogin, "analyst", "wrong");
        Ui.until("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    private static TagInfo tag(String url, String tag) {
        TagInfo info = new TagInfo();
        info.setUrl(url);
        info.setTagType("1");
        info.setTag(tag);
        info.setTagName(tag);
        return info;
    }

    /** The login screen the 1001 answer opened, with the account typed in and sent. */
    private LoginActivity login(LoginActivity.LoginReason reason, String user, String password) {
        // getNextStartedActivity consumes the intent, so this helper reads the login screen only
        // once per refusal.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(reason.name(), intent.getStringExtra(LoginActivity.EXTRA_REASON));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The form is the content view's first child; its children 1 and 2 are the account and
        // password fields and child 3 is the send button. Reordering that layout breaks these
        // casts.
        ViewGroup form = (ViewGroup) login.findViewById(android.R.id.content);
        form = (ViewGroup) form.getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(user);
        ((EditText) form.getChildAt(2)).setText(password);
        form.getChildAt(3).performClick();
        return login;
    }
}
