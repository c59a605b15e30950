/*
 * Shows one web page with a title bar, a back button and a load progress bar, choosing the page
 * from the "come" intent extra. onCreate configures the WebView and picks the URL. It attaches a
 * chrome client that feeds load progress into the bar and a view client that shows the bar while a
 * page loads and hides it when loading finishes. The lifecycle methods pass resume and pause on to
 * the WebView and destroy it before the view fields are unbound.
 */
package love.cosmo.android.home;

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

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.web.WebUtils;

public class InfoIntroduceWebActivity extends AppCompatActivity {

    private Context mContext;

    /**
     * These four fields are filled by ButterKnife.bind in onCreate and set back to null by
     * ButterKnife.unbind in onDestroy.
     */
    ImageView mImageBack;
    TextView mTitle;
    WebView mWebView;
    ProgressBar pbWebBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_introduce_web);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; before this call the view fields are null.
        ButterKnife.bind(this);
        mContext = this;
        String  url = getIntent().getStringExtra("url");
        // "come" and "month" default to 0 when absent; a "come" other than 1, 2 or 3 loads no page
        // and leaves the title as the layout defines it.
        int come = getIntent().getIntExtra("come",0);
        int month = getIntent().getIntExtra("month",0);
        // A maximum of 100 matches the 0 to 100 progress values passed to onProgressChanged.
        pbWebBase.setMax(100);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Only case 2 loads the caller's "url" extra; cases 1 and 3 load fixed pages under
        // WebUtils.BASE_WEB_URL.
        if(come==2){
            mTitle.setText("福袋详情");
            mWebView.loadUrl(url);
        }else if(come==1){//优惠券
            mTitle.setText("优惠券说明");
            mWebView.loadUrl(WebUtils.BASE_WEB_URL+"couponIntroduce.html");
        }else if (come==3){//爱米与经验值
            mTitle.setText("爱米与经验值说明");
            // The month is sent as a query value: month 5 gives "pointIntroduce.html?month=5", and
            // a missing extra gives "?month=0".
            mWebView.loadUrl(WebUtils.BASE_WEB_URL+"pointIntroduce.html?month="+month);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null check guards against callbacks that arrive after onDestroy has unbound
                // the fields.
                if (pbWebBase != null)
                    pbWebBase.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pbWebBase != null)
                    pbWebBase.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means any page with a certificate error is not shown at all.
                handler.cancel();
            }

        });

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    final class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view,int newProgress)
        {
            if (pbWebBase != null)
                pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loading is stopped before destroy, and the null check skips both steps if the
            // WebView was never bound.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
        // Unbinding after super.onDestroy leaves pbWebBase null, which is why the WebView
        // callbacks test it first.
        ButterKnife.unbind(this);
    }
}
