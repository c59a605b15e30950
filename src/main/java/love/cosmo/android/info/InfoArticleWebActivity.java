/*
 * Shows a web page whose address arrives as an intent extra, inside a WebView built in code and
 * added to a layout container. The page client toggles the progress bar and close button as pages
 * start and finish. The chrome client feeds load progress to the bar and turns JavaScript alerts
 * into a confirm dialog. The header back button and the hardware back key walk the WebView history
 * before closing the screen. The lifecycle overrides forward resume, pause, state saving and
 * destruction to the WebView.
 */
package love.cosmo.android.info;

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
import love.cosmo.android.info.marry.myviews.ConfirmDialog;
import love.cosmo.android.main.base.BaseActivity;

/**
 * 用于显示消息的webView中转界面
 */
public class InfoArticleWebActivity extends BaseActivity {
  private WebView webView;
  @Bind(R.id.info_article_web)
  RelativeLayout infoArticleLayout;

  @Bind(R.id.base_ui_header_left_view)
  View mLeftView;
  @Bind(R.id.base_ui_close_view)
  View mCloseView;
  private JsResult jsResult;
  private ConfirmDialog promptDialog;
  @Bind(R.id.horizontal_scoll_view)
  View horizontalScrollView;
  String url;
  @Bind(R.id.pb_web_base)
  ProgressBar pbWebBase;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_article_web);
    ButterKnife.bind(this);

    horizontalScrollView.setVisibility(View.GONE);
    // Built with the application context rather than the activity and attached in code; onDestroy
    // destroys it and sets it to null.
    webView = new WebView(getApplicationContext());
    infoArticleLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // WebView progress runs from 0 to 100, so a max of 100 makes the bar fill exactly when loading
    // completes.
    pbWebBase.setMax(100);

    // Without this extra no page is loaded and no clients are set, but setListeners still runs
    // below.
    if (getIntent().hasExtra("key_intent_poster_uuid")) {
      url = getIntent().getStringExtra("key_intent_poster_uuid");

      webView.getSettings().setDomStorageEnabled(true);
      webView.getSettings().setBuiltInZoomControls(false);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setBlockNetworkImage(false);
      webView.setWebChromeClient(new InfoArticleChromeClient());
      webView.loadUrl(url);
      webView.setWebViewClient(new WebViewClient() {
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
          pbWebBase.setVisibility(View.VISIBLE);
          showLoading();
          // The close button appears only once there is history to go back through; on the first
          // page the back button already closes the screen.
          if (webView.canGoBack()) {//如果有上一个页面
            mCloseView.setVisibility(View.VISIBLE);
          } else {
            mCloseView.setVisibility(View.GONE);
          }
        }

        @Override public void onPageFinished(WebView view, String url) {
          dismissLoading();
          // Turns automatic image loading back on after a page finishes, if it was switched off.
          if (!webView.getSettings().getLoadsImagesAutomatically()) {
            webView.getSettings().setLoadsImagesAutomatically(true);
          }
          pbWebBase.setVisibility(View.GONE);
          if (webView.canGoBack()) {//如果有上一个页面
            mCloseView.setVisibility(View.VISIBLE);
          } else {
            mCloseView.setVisibility(View.GONE);
          }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
          // Cancelling makes a page with a certificate error stop loading instead of going on.
          handler.cancel();
        }
      });
    }
    setListeners();
  }

  /**
   * 设置关闭键、返回键的监听器
   */
  private void setListeners() {
    mCloseView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    mLeftView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Steps back one page while history exists and closes the activity on the first page; for
        // example, after following two links it takes three taps to leave.
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          finish();
        }
      }
    });
    webView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Only a back key press that has history to return to is consumed; returning false lets
        // the activity handle back and close normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            && webView.canGoBack()) {
          webView.goBack();
          consumed = true;
        }
        return consumed;
      }
    });
  }

  @Override public void onResume() {
    if (webView != null) {
      webView.onResume();
    }
    super.onResume();
  }

  @Override protected void onPause() {
    if (webView != null) {
      webView.onPause();
    }
    super.onPause();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    if (webView != null) {
      webView.saveState(outState);
    }
    super.onSaveInstanceState(outState);
  }

  @Override protected void onDestroy() {
    // Destroying and nulling the WebView releases it; the null checks in the other lifecycle
    // methods guard against this state.
    if (webView != null) {
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }

  /**
   * 处理一些js事件的处理
   */
  final class InfoArticleChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      // Returning true below tells the WebView that the alert is handled here; the page stays
      // blocked until result.confirm or result.cancel is called from a dialog button.
      jsResult = result;
      promptDialog = new ConfirmDialog(mContext);
      promptDialog.setMessage(message);
      promptDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
        @Override
        public void onConfirm() {
          result.confirm();
          promptDialog.dismiss();
        }
      });

      promptDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {

        @Override public void onCancel() {
          result.cancel();
          promptDialog.dismiss();
        }
      });
      promptDialog.show();
      return true;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      // Passes the 0 to 100 load progress straight to the bar whose max onCreate set to 100.
      pbWebBase.setProgress(newProgress);
      super.onProgressChanged(view, newProgress);
    }
  }

}
