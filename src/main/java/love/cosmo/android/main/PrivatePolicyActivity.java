package love.cosmo.android.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIActivity;

/**
 * Shows a static page (service protocol, privacy policy): extras "url" and "title".
 */
public class PrivatePolicyActivity extends BaseUIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_private_policy);
        setMyTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.private_policy_web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
