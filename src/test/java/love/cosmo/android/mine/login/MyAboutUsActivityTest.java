/*
 * Opens the about screen from the settings reached through the me tab. It checks that the body
 * equals the stored about entry and that the version label is shown.
 */
package love.cosmo.android.mine.login;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.mine.MineCase;

/** About us from the settings: the text from the backend and the version. */
public class MyAboutUsActivityTest extends MineCase {

    @Test
    public void showsTheAboutTextAndVersion() {
        MySettingActivity settings = fromMe(meTab(as("13800000004")), R.id.my_setting_image, MySettingActivity.class);
        click(settings, R.id.my_logout_about_us_layout);
        final MyAboutUsActivity about = next(settings, MyAboutUsActivity.class);
        final String expected = store.find("texts", "name", "about").str("content");
        // The text arrives asynchronously, so it is polled until it matches the stored content
        // instead of being read once.
        until("the about text", () -> expected.equals(text(about, R.id.my_about_me_content_text)));
        assertEquals("v5.2.5", text(about, R.id.my_about_me_version_text));
    }
}
