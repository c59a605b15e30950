package love.cosmo.android.vip;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIActivity;

/**
 * A web page and nothing else (VIP introduction, member rights, limited-time welfare): extras
 * "url" (the page) and "title" (the title bar text).
 */
public class PureWebActivity extends BaseUIActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_pure_web);
        setMyTitle(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.pure_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
