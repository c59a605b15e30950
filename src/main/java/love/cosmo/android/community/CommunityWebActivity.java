package love.cosmo.android.community;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import love.cosmo.android.main.base.BaseUIActivity;

/**
 * Web page of an advert: the header shows the "title" extra and the page below shows "content",
 * loaded as an address when it is one and otherwise shown as HTML.
 */
public class CommunityWebActivity extends BaseUIActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        setMyTitle(title);
        mWebView = new WebView(getApplicationContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setMyContentView(mWebView);

        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            mWebView.loadUrl(content);
        } else {
            mWebView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
        }

        // The header's back button steps back through the pages first.
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
