/*
 * Shows one poster's web page in a WebView and wires the toolbar around it, with the poster
 * identified by a uuid in the launching Intent. onCreate binds the views and always wires the back
 * button. Only when the uuid extra is present and non-empty does it request the poster detail and
 * configure the WebView and comment button. The detail callback loads the poster's share URL and
 * sets up the camera, share and comment-count views from the response. JavaScript alerts appear in
 * a custom dialog over a background overlay, and the pending JsResult is kept so a key press can
 * cancel it.
 */
package love.cosmo.android.home;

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

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import love.cosmo.android.R;
import love.cosmo.android.entity.H5Content;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.marry.myviews.SelfDialog;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebHome;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoWebActivity extends BaseActivity {
    View mLeftView;
    View mCameraView;
    View mShareView;
    View mCommentView;
    TextView mCommentNumText;
    WebView mWebView;
    ImageView background;
    RelativeLayout mLayout;
    ProgressBar pbWebBase;

    /**
     * The JsResult of the most recent onJsAlert; onKeyDown cancels it.
     */
    private JsResult result_;
    private String mPosterUuid;
    /**
     * Replaced by a new dialog on each alert, so onKeyDown only reaches the latest one.
     */
    private SelfDialog myDialog;
    private WebHome mWebHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_web);
        // Must follow setContentView, since it fills the view fields from the inflated layout and
        // everything below uses them.
        ButterKnife.bind(this);

        mWebHome = new WebHome(mContext);
        // Matches the 0 to 100 range that WebChromeClient.onProgressChanged reports.
        pbWebBase.setMax(100);

        if (getIntent().hasExtra("key_intent_poster_uuid")) {
            mPosterUuid = getIntent().getStringExtra("key_intent_poster_uuid");

            if (!TextUtils.isEmpty(mPosterUuid)) {
                // The page URL only arrives in the poster detail response, so the WebView is
                // loaded inside that callback and not here.
                getWebData();

                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.getSettings().setDomStorageEnabled(true);
                mWebView.getSettings().setBuiltInZoomControls(false);
                mWebView.getSettings().setBlockNetworkImage(false);
                mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                mWebView.getSettings().setAllowFileAccess(true);
                // Uses cached content even if it is stale, and goes to the network only when
                // nothing is cached.
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                mWebView.getSettings().setDatabaseEnabled(true);

                mWebView.setWebChromeClient(new MyWebChromeClient());
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Loading the URL in this same view and returning true keeps link
                        // navigation inside the activity instead of handing it to another app.
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        pbWebBase.setVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Turns automatic image loading on once a page finishes, in case it was
                        // off.
                        if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                            mWebView.getSettings().setLoadsImagesAutomatically(true);
                        }
                        pbWebBase.setVisibility(View.GONE);
                    }
                });

                mCommentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.jumpToInfoCommentActivity(mContext, mPosterUuid);
                    }
                });
            }
        }
        // Runs outside the uuid check so the back button works even when no poster was passed.
        initView();
    }

    private void initView(){
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against calling finish again on repeated taps while the activity is
                // already closing.
                if (!InfoWebActivity.this.isFinishing()) {
                    InfoWebActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onResume(){
        if (mWebView !=null){
            // Forwards the lifecycle to the WebView so it resumes the processing that onPause
            // suspended.
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if(mWebView!=null){
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(mWebView!=null){
            // Stores the WebView's navigation state in the same bundle the activity saves.
            mWebView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling after destroy makes the null checks in the lifecycle methods and in the
            // detail callback skip the destroyed view.
            mWebView = null;
        }
        super.onDestroy();
    }

    private void getWebData() {

        mWebHome.getPosterDetail(mPosterUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String dataList) throws JSONException {
                // Only status 0 fills the views; any other status leaves them as the layout
                // defines them.
                if (status == 0) {
                    JSONObject jsonObject = dataObj.getJSONObject("data");
                    final Poster poster = new Poster(jsonObject);

                    final H5Content h5Content = poster.getH5Content();

                    if (!TextUtils.isEmpty(poster.getShareUrl())) {
                        // The response can arrive after onDestroy has nulled the WebView.
                        if (mWebView != null) {
                            mWebView.loadUrl(poster.getShareUrl());
                        }
                    }

                    // With a topicId of 0 the camera becomes INVISIBLE, which keeps its space in
                    // the layout; any positive id, such as 12, shows it.
                    if (h5Content.getTopicId() > 0) {
                        mCameraView.setVisibility(View.VISIBLE);
                    } else {
                        mCameraView.setVisibility(View.INVISIBLE);
                    }

                    // The listener is attached whether or not the camera is visible.
                    mCameraView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logged-in users go to the image picker for this topic id and title;
                            // others are sent to registration.
                            if (AppUtils.isLoggedIn()) {
                                AppUtils.jumpToShowImagePickerActivity(mContext, h5Content.getTopicId(), h5Content.getTopicTitle());
                            } else {
                                AppUtils.jumpToMyRegisterActivity(mContext);
                            }
                        }
                    });

                    mShareView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the share dialog the poster's topic title, title, subtitle,
                            // cover and share URL, along with this listener.
                            CommonUtils.showUMShareDialog(InfoWebActivity.this, 4, poster.getH5Content().getTopicTitle(),
                                    poster.getTitle(), poster.getSubTitle(), poster.getCover(), poster.getShareUrl(), new UMShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            // Picks the message by the SHARE_MEDIA name. The two
                                            // WEIXIN values share one message, SINA and QQ each
                                            // have their own, and any other platform shows
                                            // nothing.
                                            String platform = share_media.toString();
                                            if (platform.equals("WEIXIN") || platform.equals("WEIXIN_CIRCLE")) {
                                                CommonUtils.cosmoToast(mContext, mLayout, "请安装微信客户端");
                                            } else if (platform.equals("SINA")) {
                                                CommonUtils.cosmoToast(mContext, mLayout, "请安装新浪微博客户端");
                                            } else if (platform.equals("QQ")) {
                                                CommonUtils.cosmoToast(mContext, mLayout, "请安装QQ客户端");
                                            }
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }
                                    });
                            // Reported to the server as soon as the dialog is opened, not when a
                            // share completes.
                            mWebHome.sharePoster(mPosterUuid);
                        }
                    });

                    // A count of 0 leaves the text view with its layout default instead of showing
                    // "0".
                    if (poster.getCommentNumber() > 0) {
                        mCommentNumText.setText(String.valueOf(poster.getCommentNumber()));
                    }
                }
            }
        });
    }

    /**
     * Shows page alerts in SelfDialog instead of the WebView's default dialog, and feeds page
     * progress to the progress bar.
     */
    final class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            // Kept so that onKeyDown can cancel an alert the user dismisses with a key.
            result_ = result;
            myDialog = new SelfDialog(mContext);
            myDialog.setMessage(message);
            myDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // Confirming or cancelling resolves the alert; the page's script waits until
                    // one of them is called.
                    result.confirm();
                    myDialog.dismiss();
                    background.setVisibility(View.GONE);
                }
            });
            myDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    result.cancel();
                    background.setVisibility(View.GONE);
                    myDialog.dismiss();
                }
            });
            myDialog.show();
            // The overlay is shown together with the dialog, and each button hides it again.
            background.setVisibility(View.VISIBLE);

            // Returning true tells the WebView the alert is handled here, so its own dialog is not
            // shown.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Progress runs from 0 to 100, matching the max set in onCreate.
            pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK so it receives the outcome of any platform
        // screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any key press, the alert dialog is closed, the overlay hidden and the pending alert
        // cancelled before normal key handling such as back runs.
        if (myDialog != null) {
            myDialog.dismiss();
        }
        background.setVisibility(View.GONE);
        if (result_ != null) {
            result_.cancel();
        }
        return super.onKeyDown(keyCode, event);
    }

}
