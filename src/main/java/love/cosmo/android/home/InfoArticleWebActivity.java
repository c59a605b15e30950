/*
 * Shows a web page whose address comes from the "key_intent_poster_uuid" intent extra, inside a
 * WebView built in code and added to a bound layout. onCreate binds the views, creates and
 * configures the WebView, and installs a client that drives the progress bar, the progress dialog
 * and the close button on page start and finish; initView then wires up back navigation. The
 * lifecycle overrides pass resume, pause and state saving on to the WebView and destroy it at the
 * end. JavaScript alerts appear in a SelfDialog whose buttons answer the page's alert.
 */
package love.cosmo.android.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.main.base.BaseActivity;

public class InfoArticleWebActivity extends BaseActivity {
    @Bind(R.id.info_article_web)
    RelativeLayout infoArticleLayout;
    @Bind(R.id.base_ui_header_left_view)
    View mLeftView;
    @Bind(R.id.base_ui_close_view)
    View mCloseView;
    @Bind(R.id.horizontal_scoll_view)
    View horizontalScrollView;
    @Bind(R.id.pb_web_base)
    ProgressBar pbWebBase;

    private WebView infoArticleWeb;
    String mPosterUuid;

    private SelfDialog myDialog;
    private JsResult result_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_article_web);
        ButterKnife.bind(this);

        // The WebView is created with the application context rather than the activity, and it is
        // sized to fill the bound layout.
        infoArticleWeb = new WebView(getApplicationContext());
        infoArticleLayout.addView(infoArticleWeb, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        horizontalScrollView.setVisibility(View.GONE);
        pbWebBase.setMax(100);

        // Without this extra no settings, clients or URL are applied, so the WebView stays blank,
        // though initView still runs.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            mPosterUuid = getIntent().getStringExtra("key_intent_poster_uuid");

            //设置WEB属性
            infoArticleWeb.getSettings().setDomStorageEnabled(true);
            infoArticleWeb.getSettings().setBuiltInZoomControls(false);
            infoArticleWeb.getSettings().setJavaScriptEnabled(true);
            infoArticleWeb.getSettings().setBlockNetworkImage(false);
            infoArticleWeb.setWebChromeClient(new MyWebChromeClient());// 默认的TheWebChrome的web，我们增强它
            // The extra's string goes straight to loadUrl, so it has to be a full page address.
            infoArticleWeb.loadUrl(mPosterUuid);
            infoArticleWeb.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    pbWebBase.setVisibility(View.VISIBLE);
                    showProgressDialog();

                    // The close button appears only when there is history to step back through, so
                    // on the first page only the left view exits.
                    if (infoArticleWeb.canGoBack()) {
                        mCloseView.setVisibility(View.VISIBLE);
                    } else {
                        mCloseView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideProgressDialog();
                    // Turns automatic image loading back on if it was off, so images are fetched
                    // once a page has finished.
                    if (!infoArticleWeb.getSettings().getLoadsImagesAutomatically()) {
                        infoArticleWeb.getSettings().setLoadsImagesAutomatically(true);
                    }
                    pbWebBase.setVisibility(View.GONE);
                    if (infoArticleWeb.canGoBack()) {
                        mCloseView.setVisibility(View.VISIBLE);
                    } else {
                        mCloseView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the load instead of proceeding.
                    handler.cancel();
                }
            });

        }
        initView();
    }

    private void initView() {
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The left view steps back one page in history and finishes the activity only when there
        // is no earlier page.
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoArticleWeb.canGoBack()) {
                    infoArticleWeb.goBack(); // goBack()表示返回webView的上一页面
                } else {
                    finish();
                }
            }
        });

        infoArticleWeb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a key-down back press is consumed, and only while history exists; returning
                // false otherwise passes the key on to the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && infoArticleWeb.canGoBack()) {
                        infoArticleWeb.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        // The null checks cover calls that arrive after onDestroy has cleared the field.
        if (infoArticleWeb != null) {
            infoArticleWeb.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (infoArticleWeb != null) {
            infoArticleWeb.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (infoArticleWeb != null) {
            infoArticleWeb.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (infoArticleWeb != null) {
            // The WebView is destroyed and cleared before super.onDestroy, so any later lifecycle
            // call skips it.
            infoArticleWeb.destroy();
            infoArticleWeb = null;
        }
        super.onDestroy();
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // 自定义的window alert
            result_ = result;
            myDialog = new SelfDialog(mContext);
            myDialog.setMessage(message);
            myDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    result.confirm();
                    myDialog.dismiss();
                }
            });
            myDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    result.cancel();
                    myDialog.dismiss();
                }
            });
            myDialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, which matches the bar's max of 100 set in onCreate.
            pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

}
