package love.cosmo.android.main;

import org.robolectric.Robolectric;

import love.cosmo.android.Session;

/**
 * Starts MainActivity as the launcher does, on a later run (the guide seen before) with a user
 * logged in (the me tab would otherwise open the register screen).
 */
public final class Launcher {

    private Launcher() {
    }

    public static MainActivity start() {
        CosmoApp.getInstance().setIsFirstLaunch(false);
        Session.login("13800000003");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
