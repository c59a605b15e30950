/*
 * Shows an invitation introduction page in a WebView with a progress bar, and lets the user go
 * back, open the invite-friends screen, or share an invite. onCreate binds the views, configures
 * the WebView and wires the click handlers, while ProgressChromeClient and the WebViewClient drive
 * the bar's progress and visibility during loading. The invite button chains two requests: a share
 * request whose result fills the share dialog, then, once sharing reports a result, a
 * share-success request carrying the returned share UUID. The lifecycle methods pass resume, pause
 * and teardown on to the WebView.
 */
package love.cosmo.android.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoDiscountIntroduceActivty extends AppCompatActivity {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.btn_already)
    ImageView mBtnAlready;
    @Bind(R.id.pb_web_base)
    ProgressBar pbWebBase;
    /**
     * Set to this activity in onCreate; the listeners use it for intents, the user lookup, toasts
     * and the cast to Activity for sharing.
     */
    private Context context;
    @Bind(R.id.btn_invite)
    ImageView mBtnInvite;
    @Bind(R.id.image_back)
    ImageView mImageBack;
    /**
     * Relative API paths handed to ApiClient.sendRequest: the first fetches the share content, the
     * second records a completed share.
     */
    private static final String shareApiPath = "api/live/share/";
    private static final String shareSuccessApiPath = "api/live/shareSuccess/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_discount_introduce_activty);
        // Binding must come before any use of the annotated fields below, which are null until
        // then.
        ButterKnife.bind(this);
        context = this;

        // A maximum of 100 matches the 0–100 range that WebChromeClient reports, so progress maps
        // straight onto the bar; a progress of 45 fills it to 45%.
        pbWebBase.setMax( 100 );
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient( new ProgressChromeClient() );
        mWebView.loadUrl(ApiClient.baseUrl + "inviteIntroduce.html");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) { pbWebBase.setVisibility(View.VISIBLE); }
            @Override public void onPageFinished(WebView view, String url) {  pbWebBase.setVisibility(View.GONE); }
            // Any SSL certificate error cancels the load instead of proceeding, so that page stays
            // unloaded.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        mBtnAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoSignInviteFriendsActivity.class);
                startActivity(intent);
            }
        });

        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests share data for type 8 and data ID 2 on behalf of the current user; the
                // same type 8 is passed to AppUtils.share below.
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                params.addBodyParameter("type",String.valueOf(8));
                params.addBodyParameter("dataId", "2");

                ApiClient.sendRequest(params, shareApiPath, new com.lidroid.xutils.http.callback.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                        String result = response.result.toString();
                        try {
                            JSONObject json = new JSONObject(result);
                            int status = json.getInt("status");
                            // Only status 0 opens the share dialog; any other status is ignored
                            // without feedback.
                            if (status == 0) {
                                JSONObject jData = json.getJSONObject("data");
                                final ShareResult shareResult = new ShareResult(jData);
                                AppUtils.share((Activity) context, 8,
                                        "", shareResult.getTitle(), shareResult.getExplain(), shareResult.getShareImage(), shareResult.getUrl(),
                                        new UMShareListener() {
                                            @Override
                                            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {  }

                                            // A share is reported back only on a result, not on
                                            // error or cancel, and the server's replies are
                                            // ignored.
                                            @Override
                                            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
                                                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                                                params.addBodyParameter("shareUuid", shareResult.getUuid());
                                                ApiClient.sendRequest(params, shareSuccessApiPath, new com.lidroid.xutils.http.callback.RequestCallBack() {
                                                    @Override
                                                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) { }

                                                    @Override
                                                    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {  }
                                                });
                                            }

                                            @Override
                                            public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {  }

                                            @Override
                                            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {  }
                                        });
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing status or data key ends up here and
                            // only prints the trace; the user sees nothing.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
                        // Transport failures show the library's message as a short toast.
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    final class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged( WebView view, int newProgress ) {
            // Pushes each progress update into the bar; the bar's visibility is handled separately
            // by the WebViewClient's start and finish callbacks.
            pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onResume() {
        // Resumes the WebView's paused processing together with the activity.
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before the activity's own teardown, and unbinding
        // comes last because it nulls mWebView, which these calls use.
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
