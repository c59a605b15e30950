/*
 * Screen that shows one of three informational web pages in a WebView, with a title and a progress
 * bar. The int extra "come" chooses the page: 1 is the coupon page, 2 is any URL passed in the
 * "url" extra, and 3 is the point page for a given "month". A chrome client drives the progress
 * bar. A view client shows the bar while a page loads and hides it when the page finishes. The
 * lifecycle overrides pause, resume and destroy the WebView together with the activity.
 */
package love.cosmo.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.cosmo.android.net.ApiClient;

public class InfoIntroduceWebActivity extends AppCompatActivity {

    private Context context;

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.image_back)
    ImageView mImageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_introduce_web);
        ButterKnife.bind(this);
        context = this;

        // Both int extras default to 0 when absent. With "come" at 0, or any value other than 1 to
        // 3, no page is loaded and the title keeps its layout text.
        String url = getIntent().getStringExtra("url");
        int come = getIntent().getIntExtra("come",0);
        int month = getIntent().getIntExtra("month",0);
        // WebChromeClient reports progress from 0 to 100, so the bar's maximum is set to match.
        pbWebBase.setMax(100);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);//隐藏缩放按钮
        mWebView.getSettings().setJavaScriptEnabled(true);//启用javascript
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new ProgressChromeClient());

        if (come == 2){
            mTitle.setText("福袋详情");
            mWebView.loadUrl(url);
        } else if (come == 1){
            mTitle.setText("优惠券说明");
            mWebView.loadUrl(ApiClient.BASE_URL+"couponIntroduce.html");
        } else if (come == 3){
            mTitle.setText("爱米与经验值说明");
            // The month is passed as a query parameter. For example, month 5 loads BASE_URL +
            // "pointIntroduce.html?month=5".
            mWebView.loadUrl(ApiClient.BASE_URL+"pointIntroduce.html?"+"month="+month);
        }

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pbWebBase.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pbWebBase.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding, so a page with a
                // certificate problem is not shown.
                handler.cancel();
            }
        });

        // 返回响应
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResume(){
        // Forwards the activity's resume and pause to the WebView so its processing follows the
        // screen's visibility.
        mWebView.onResume();
        super.onResume();
    }
    @Override
    protected void onPause(){
        mWebView.onPause();
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before ButterKnife.unbind nulls mWebView, so this
        // order must be kept.
        super.onDestroy();
        mWebView.stopLoading();
        mWebView.destroy();
        ButterKnife.unbind(this);
    }
    /**
     * Inner class so it can reach pbWebBase directly. It copies each progress value from 0 to 100
     * onto the bar.
     */
    final class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
