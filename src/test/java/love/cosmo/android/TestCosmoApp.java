package love.cosmo.android;

import com.facebook.soloader.SoLoader;

import love.cosmo.android.main.CosmoApp;

/**
 * The app under Robolectric: the JVM has no native library folder, so SoLoader is put in its
 * test mode before CosmoApp sets Fresco up.
 */
public class TestCosmoApp extends CosmoApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
