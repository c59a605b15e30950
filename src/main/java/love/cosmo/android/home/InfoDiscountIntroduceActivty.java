/*
 * Shows an invite-introduction web page with a load progress bar and three buttons: back, an
 * already button that opens InfoSignInviteFriendsActivity, and invite. On creation it posts an
 * analytics event and sets up the WebView, with one client for the progress value and another for
 * the bar's visibility. Invite posts a share request, opens the share dialog with the returned
 * title, text, image and url, and after a share result posts the share uuid to a success endpoint.
 * The WebView is resumed, paused and destroyed along with the activity.
 */
package love.cosmo.android.home;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import love.cosmo.android.R;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoDiscountIntroduceActivty extends AppCompatActivity {
    @Bind(R.id.image_back)
    ImageView mImageBack;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.btn_already)
    ImageView mBtnAlready;
    @Bind(R.id.btn_invite)
    ImageView mBtnInvite;
    @Bind(R.id.pb_web_base)
    ProgressBar pbWebBase;

    private Context mContext;
    /**
     * Relative paths given to WebUtils.getPostResultString: the first creates a share, and the
     * second reports that it was completed.
     */
    private static final String GOODS_SHARE_URL = "api/live/share/";
    private static final String GOODS_SHARE_SUCCEED_URL = "api/live/shareSuccess/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_discount_introduce_activty);
        ButterKnife.bind(this);
        HashMap<String, String> event_att = new HashMap<String, String>();
        event_att.put("m_welfare_shop_invite_friend_click", "1");
        SjkAgent.postEvent(getApplicationContext(), "welfare_shop_invite_friend", event_att);

        mContext = this;

        // Matches the 0 to 100 range that onProgressChanged reports.
        pbWebBase.setMax(100);

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(WebUtils.BASE_WEB_URL + "inviteIntroduce.html");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The null checks cover callbacks that arrive after ButterKnife.unbind has cleared
                // the field in onDestroy.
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
                // Refuse pages whose certificate fails validation
                handler.cancel();
            }
        });


        mBtnAlready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InfoSignInviteFriendsActivity.class);
                startActivity(intent);
            }
        });
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same type 8 is passed to showUMShareDialog, so the request and the dialog
                // agree on the share type.
                final RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                requestParams.addBodyParameter("type", String.valueOf(8));
                requestParams.addBodyParameter("dataId","2");

                WebUtils.getPostResultString(requestParams, GOODS_SHARE_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        // A non-zero status or malformed JSON ends silently: nothing is shown to
                        // the user. A network failure shows a message (onFailure).
                        String s = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 0) {
                                final ShareResult shareResult = new ShareResult(jsonObject.getJSONObject("data"));
                                // The cast holds because mContext is this activity.
                                CommonUtils.showUMShareDialog((Activity) mContext, 8, "",
                                        shareResult.getTitle(), shareResult.getExplain(),
                                        shareResult.getShareImage(), shareResult.getUrl(), new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    // Only a share result triggers the success report. Errors and
                                    // cancels send nothing, and both outcomes of the report are
                                    // ignored.
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        final RequestParams rp = new RequestParams();
                                        rp.addBodyParameter("shareUuid", shareResult.getUuid());
                                        WebUtils.getPostResultString(rp, GOODS_SHARE_SUCCEED_URL, new RequestCallBack() {
                                            @Override
                                            public void onSuccess(ResponseInfo responseInfo) {

                                            }

                                            @Override
                                            public void onFailure(HttpException e, String s) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        CommonUtils.myToast(mContext, R.string.network_error);
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        // The WebView is resumed before super and paused before super in onPause, keeping its
        // state tied to the activity's.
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
        // Loading is stopped before destroy. The views are unbound last, after super.onDestroy.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Inner class so it can reach pbWebBase; it moves the bar to each progress value while the
     * other client only shows and hides it.
     */
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (pbWebBase != null)
                pbWebBase.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
