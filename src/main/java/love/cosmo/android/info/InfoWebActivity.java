/*
 * Shows a poster's web page in a WebView, for a poster id passed in the launching intent. onCreate
 * reads the id, asks PosterApi for the poster, and sets up the WebView and its two clients. When
 * the response arrives, the callback loads the poster's share URL and wires up the camera, share
 * and comment-count views from the poster data. JavaScript alerts appear as a ConfirmDialog while
 * a background image view is shown, and the dialog and pending JsResult are kept in fields so a
 * key press can close them. Lifecycle callbacks are passed on to the WebView, and activity results
 * are passed on to the share SDK.
 */
package love.cosmo.android.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import love.cosmo.android.R;
import love.cosmo.android.api.PosterApi;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.common.AppUtils;
import love.cosmo.android.common.Navigator;
import love.cosmo.android.entity.H5Content;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.marry.myviews.ConfirmDialog;
import love.cosmo.android.main.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoWebActivity extends BaseActivity {
    @Bind(R.id.info_web_left_image)
    View mLeftView;
    @Bind(R.id.info_web_camera_image)
    View mCameraView;
    @Bind(R.id.info_web_share_image)
    View mShareView;
    @Bind(R.id.info_web_comment_layout)
    View mCommentView;
    @Bind(R.id.info_web_comment_num_text)
    TextView mCommentNumText;
    @Bind(R.id.info_web_web_view)
    WebView mWebView;
    @Bind(R.id.web_back_ground)
    ImageView background;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.pb_web_base)
    ProgressBar pbWebBase;
    /**
     * Poster id taken from the intent extra; it is used to fetch the poster, open its comments and
     * count shares.
     */
    private String posterUuid;
    private PosterApi posterApi;
    /**
     * Holds only the most recent alert dialog, and each new alert replaces it; onKeyDown reads it
     * to dismiss the dialog.
     */
    private ConfirmDialog posterDialog;
    /**
     * Pending result of the latest JavaScript alert, kept so that onKeyDown can cancel it.
     */
    private JsResult jsResult;

    /**
     * Drives the progress bar from load progress and replaces the WebView's default alert with the
     * app's own dialog.
     */
    final class InfoWebChromeClient extends WebChromeClient {

        /**
         * Tell the host application the current progress of loading a page.
         *
         * @param view        The WebView that initiated the callback.
         * @param newProgress Current page loading progress, represented by
         *                    an integer between 0 and 100.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, which matches the setMax(100) call in onCreate, so
            // the bar fills exactly at 100.
            pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Returning true tells the WebView that the app handles the alert itself, so the page
         * waits until confirm or cancel is called on the JsResult.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            jsResult = result;
            posterDialog = new ConfirmDialog(context);
            posterDialog.setMessage(message);
            posterDialog.setConfirmButton("确定", new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming releases the page's script; both buttons also dismiss the dialog
                    // and hide the background image again.
                    result.confirm();
                    posterDialog.dismiss();
                    background.setVisibility(View.GONE);
                }
            });
            posterDialog.setCancelButton("取消", new ConfirmDialog.CancelListener() {
                @Override
                public void onCancel() {
                    result.cancel();
                    background.setVisibility(View.GONE);
                    posterDialog.dismiss();
                }
            });
            posterDialog.show();
            // The background image is shown only while the dialog is up; the two button handlers
            // and onKeyDown hide it again.
            background.setVisibility(View.VISIBLE);
            return true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife looks the views up in the content view, so bind has to come after
        // setContentView or every required lookup fails.
        this.setContentView(R.layout.activity_info_web);
        ButterKnife.bind(this);

        posterApi = new PosterApi(context);

        // A maximum of 100 lets the 0 to 100 values from onProgressChanged go straight onto the
        // bar.
        pbWebBase.setMax(100);

        // If the extra is missing or the id is empty, nothing is loaded and the WebView keeps its
        // default settings. In that case only the back button gets a listener, and the camera,
        // share and comment views do nothing.
        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            posterUuid = getIntent().getStringExtra("key_intent_poster_uuid");

            if (!TextUtils.isEmpty(posterUuid)) {
                // The page itself is not loaded here; loadPosterData loads the poster's share URL
                // from inside its response callback.
                loadPosterData();

                WebSettings refWebSettings = mWebView.getSettings();
                refWebSettings.setJavaScriptEnabled(true);
                refWebSettings.setDomStorageEnabled(true);
                refWebSettings.setBuiltInZoomControls(false);
                refWebSettings.setBlockNetworkImage(false);
                refWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                refWebSettings.setAllowFileAccess(true);
                // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to
                // the network only when nothing is cached.
                refWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                refWebSettings.setDatabaseEnabled(true);
                mWebView.setWebChromeClient(new InfoWebChromeClient());
                mWebView.setWebViewClient(new WebViewClient() {

                    /**
                     * Give the host application a chance to take over the control when a new url
                     * is about to be loaded in the current WebView.
                     *
                     * @param view The WebView that is initiating the callback.
                     * @param url  The url to be loaded.
                     * @return True if the host application wants to leave the current WebView
                     * and handle the url itself, otherwise return false.
                     */
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Every link is loaded into this same WebView, and returning true stops
                        // the system from passing the URL to another app.
                        view.loadUrl(url);//在网页里打开
                        return true;//返回true
                    }

                    /**
                     * Notify the host application that a page has started loading.
                     *
                     * @param view    The WebView that initiated the callback.
                     * @param url     The url of the page.
                     * @param favicon A Bitmap containing the favicon for this page if it has
                     */
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // The bar is shown when each page starts and hidden again in
                        // onPageFinished.
                        pbWebBase.setVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                    }

                    /**
                     * Notify the host application that a page has finished loading.
                     *
                     * @param view The WebView that initiated the callback.
                     * @param url  The url of the page.
                     */
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Turns automatic image loading on after a page finishes if it is off, so
                        // later loads fetch images without being asked.
                        if (!mWebView.getSettings().getLoadsImagesAutomatically())
                            mWebView.getSettings().setLoadsImagesAutomatically(true);
                        pbWebBase.setVisibility(View.GONE);
                    }
                });

                mCommentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the comment screen for the same poster id that was used to load
                        // the page.
                        Navigator.toPosterComments(context, posterUuid);
                    }
                });

            }
        }

        initBackButton();
    }

    private void initBackButton() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check makes a second tap during closing a no-op instead of a
                // second finish call.
                if (!isFinishing())
                    finish();
            }
        });
    }

    private void loadPosterData() {
        // Only statusCode 0 is handled, and any other code is silently ignored. getJSONObject
        // throws JSONException when "data" is absent, which onResponse declares.
        posterApi.getPoster(posterUuid, new ResponseCallback() {
            @Override
            public void onResponse(int statusCode, JSONObject response, String errorMessage) throws JSONException {
                if (statusCode == 0) {
                    final Poster poster = new Poster(response.getJSONObject("data"));
                    final H5Content h5Content = poster.getH5Content();

                    // The null check matters because onDestroy sets mWebView to null, and the
                    // response can still arrive after that.
                    if (!TextUtils.isEmpty(poster.getShareUrl()) && null != mWebView) {
                        mWebView.loadUrl(poster.getShareUrl());
                    }

                    // The camera button is visible only for a positive topic id; INVISIBLE rather
                    // than GONE keeps its space in the layout.
                    if (0 < h5Content.getTopicId()) {
                        mCameraView.setVisibility(View.VISIBLE);
                    } else {
                        mCameraView.setVisibility(View.INVISIBLE);
                    }
                    mCameraView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Login is checked at click time, so a user who logs in after the page
                            // opens reaches topic publishing on the next tap.
                            if (Navigator.isLoggedIn()) {
                                Navigator.toTopicPublish(context, h5Content.getTopicId(), h5Content.getTopicTitle());
                            } else {
                                Navigator.toLogin(context);
                            }
                        }
                    });

                    mShareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share content is built from the poster: its topic title, title,
                            // subtitle, cover and share URL.
                            AppUtils.share(InfoWebActivity.this,
                                    4,
                                    poster.getH5Content().getTopicTitle(),
                                    poster.getTitle(),
                                    poster.getSubTitle(),
                                    poster.getCover(),
                                    poster.getShareUrl(),
                                    new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platForm) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platForm) {
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platForm, Throwable t) {
                                            // Errors are matched on the platform's name, and a tip
                                            // to install the matching client app is shown only for
                                            // the three names listed; other platforms fail
                                            // silently.
                                            String s = platForm.toString();
                                            if (s.equals("WEIXIN") || s.equals("WEIXIN_CIRCLE")) {
                                                AppUtils.showTip(context, mLayout, "请安装微信客户端");
                                            } else if (s.equals("SINA")) {
                                                AppUtils.showTip(context, mLayout, "请安装新浪微博客户端");
                                            } else if (s.equals("QQ")) {
                                                AppUtils.showTip(context, mLayout, "请安装QQ客户端");
                                            }
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platForm) {
                                        }

                                    });

                            // The share count is sent as soon as the share call returns, whatever
                            // the share's later result or cancellation.
                            posterApi.addShareCount(posterUuid);
                        }
                    });

                    // A count of zero or less leaves the text at whatever the layout sets.
                    if (0 < poster.getCommentNumber()) {
                        mCommentNumText.setText(String.valueOf(poster.getCommentNumber()));
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The null checks here and below guard against calls after onDestroy has cleared mWebView.
        if (null != mWebView) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (null != mWebView) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (null != mWebView) {
            // Writes the WebView's back and forward history into the same bundle that the
            // superclass saves into.
            mWebView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // The WebView is destroyed, then its field is set to null, so the response callback
            // and the lifecycle methods above skip it.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so it can finish share flows that AppUtils.share started
        // through other activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press closes the alert dialog, hides the background and cancels the stored
        // JsResult, before the default key handling such as back-to-finish runs.
        if (posterDialog != null)
            posterDialog.dismiss();
        background.setVisibility(View.GONE);
        if (jsResult != null)
            jsResult.cancel();
        return super.onKeyDown(keyCode, event);
    }
}
