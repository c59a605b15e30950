/*
 * Tests the consent dialog's two links. tapLink shows UserProtocolDialog over a fresh plain
 * activity, checks that its message holds exactly two ClickableSpans, and taps the requested one.
 * The test then checks the linked text and that the Intent targets PrivatePolicyActivity with url
 * and title extras. It also builds PrivatePolicyActivity from that Intent, which checks that the
 * page puts the title in its header and loads the url into its WebView.
 */
package love.cosmo.android.main;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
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

/** The consent dialog (nothing shows it yet): its two links open the protocol and privacy pages, which load them. */
@RunWith(CosmoTestRunner.class)
public class UserProtocolDialogTest {

    /** Shows the dialog over a plain activity and taps link i; gives the linked text and the page's Intent. */
    private static Object[] tapLink(int i) {
        // A new host for each tap keeps its queue of started activities holding only the Intent of
        // this one click.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserProtocolDialog dialog = new UserProtocolDialog(host);
        dialog.show();
        TextView message = (TextView) dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // The spans are taken over the whole text. The test expects index 0 to be the protocol
        // link and index 1 the privacy link, matching the order of its arrays.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[i].onClick(message);
        // The span's start and end give exactly the clickable characters, brackets included, which
        // the test compares with the shown link text.
        String linked = text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString();
        // Slot 0 holds the linked text and slot 1 the started Intent, which may be null if the tap
        // started nothing.
        return new Object[]{linked, shadowOf(host).getNextStartedActivity()};
    }

    @Test
    public void linksOpenTheServiceProtocolAndThePrivacyPolicy() {
        String[] shown = {"《时尚新娘服务协议》", "《隐私政策》"};
        String[] urls = {Constants.SERVICE_PROTOCOL, Constants.PRIVATE_POLICY};
        String[] titles = {"时尚新娘服务协议", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            Object[] tapped = tapLink(i);
            assertEquals(shown[i], tapped[0]);
            Intent page = (Intent) tapped[1];
            assertEquals(PrivatePolicyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
            assertEquals(titles[i], page.getStringExtra("title"));
            // Building the page from the started Intent checks the receiving side as well: that it
            // reads the same extras the dialog put in.
            PrivatePolicyActivity opened = Robolectric.buildActivity(PrivatePolicyActivity.class, page).setup().get();
            assertEquals(titles[i], ((TextView) opened.findViewById(R.id.base_ui_header_title_text)).getText().toString());
            assertEquals(urls[i], shadowOf((WebView) opened.findViewById(R.id.private_policy_web_view)).getLastLoadedUrl());
        }
    }
}
