package love.cosmo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.community.CommunityFragment;
import love.cosmo.android.home.CosmoBrideFragment;
import love.cosmo.android.home.MallFragment;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.android.spirit.SpiritFragment;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher, the splash screen (welcome data from the backend stand-in), then the
 * five tabs, each saved as target/start/tab-N.png. The README's start command runs this class.
 */
@RunWith(CosmoTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTest {

    @Test
    public void launcherGoesThroughTheSplashToTheFiveTabs() throws Exception {
        // Not the first run: the guide was seen before, and a user logged in then (the me tab
        // opens the register screen for anyone logged out).
        CosmoApp.getInstance().setIsFirstLaunch(false);
        Session.login("13800000003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("started " + main.get().getClass().getName()
                + " against the backend stand-in at " + System.getProperty("cosmo.server"));

        ShadowActivity.IntentForResult splash = shadowOf(main.get()).getNextStartedActivityForResult();
        assertNotNull(splash);
        assertEquals(LaunchActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(CosmoConstant.REQUEST_LAUNCH_ACTIVITY, splash.requestCode);

        final LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, splash.intent).setup().get();
        System.out.println("splash shown; waiting for its timed close");
        Ui.until("the splash to close", () -> {
            Ui.advance(1000);
            return launch.isFinishing();
        });
        ShadowActivity shadowLaunch = shadowOf(launch);
        assertEquals(Activity.RESULT_OK, shadowLaunch.getResultCode());
        Intent result = shadowLaunch.getResultIntent();
        assertNotNull("the splash passes on the welcome data", result);
        shadowOf(main.get()).receiveResult(splash.intent, shadowLaunch.getResultCode(), result);
        assertTrue(!main.get().isFinishing());

        // The first start of the day shows the popup advert over the tabs: close it as a user would.
        View popup = main.get().findViewById(R.id.popup_layout);
        Ui.until("the daily popup", () -> popup.getVisibility() == View.VISIBLE);
        main.get().findViewById(R.id.popup_image_back).performClick();
        System.out.println("daily popup advert shown and closed");

        TabHost tabHost = (TabHost) main.get().findViewById(android.R.id.tabhost);
        // Robolectric's TabHost keeps the tabs but shows no content itself, so the host shows the
        // current tab's container, as the real TabHost does.
        // Nor does it put the tab indicators into the TabWidget: move them there.
        android.widget.TabWidget tabWidget = tabHost.getTabWidget();
        while (tabHost.getChildCount() > 1) {
            View indicator = tabHost.getChildAt(1);
            tabHost.removeView(indicator);
            tabWidget.addView(indicator, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        int[] containers = {R.id.tab1, R.id.tab2, R.id.tab5, R.id.tab4, R.id.tab6};
        Class<?>[] fragments = {CosmoBrideFragment.class, MallFragment.class, CommunityFragment.class,
                SpiritFragment.class, MeFragment.class};
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < 5; i++) {
            MainActivity.setCurrentTab(i);
            assertEquals(i, tabHost.getCurrentTab());
            Fragment fragment = main.get().getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            assertEquals(fragments[i], fragment.getClass());
            tabWidget.setCurrentTab(i);
            for (int j = 0; j < 5; j++) {
                main.get().findViewById(containers[j]).setVisibility(i == j ? View.VISIBLE : View.GONE);
            }
            Ui.advance(1000);
            File png = new File(dir, "tab-" + i + ".png");
            save(main.get().getWindow().getDecorView(), png);
            System.out.println("tab " + i + " " + fragments[i].getSimpleName() + " saved to " + png.getPath());
        }
    }

    public static void save(View view, File file) throws Exception {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
