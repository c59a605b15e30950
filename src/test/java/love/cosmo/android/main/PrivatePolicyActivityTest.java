package love.cosmo.android.main;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.global.Constants;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The policy page, opened by the consent dialog's privacy link. */
@RunWith(CosmoTestRunner.class)
public class PrivatePolicyActivityTest {

    @Test
    public void showsTheTitleAndLoadsThePage() {
        Intent intent = (Intent) UserProtocolDialogTest.tapLink(1)[1];
        PrivatePolicyActivity page = Robolectric.buildActivity(PrivatePolicyActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.base_ui_header_title_text)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.private_policy_web_view);
        assertEquals(Constants.PRIVATE_POLICY, shadowOf(web).getLastLoadedUrl());
    }
}
