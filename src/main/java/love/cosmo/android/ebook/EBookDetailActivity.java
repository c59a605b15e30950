/*
 * onCreate loads the layout, binds the views, and runs initView and then getHtmlUrl. initView
 * reads the extras and sets up the WebView. getHtmlUrl posts the item id and the user uuid and
 * then loads the returned address into that WebView. onDestroy tears the WebView down before
 * unbinding the views. Touch, resume and pause events go to AopInterceptor before the platform
 * handles them.
 */
package love.cosmo.android.ebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratador.analysis.AopInterceptor;

import love.cosmo.android.R;
import love.cosmo.android.global.Constants;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 电子刊阅读页: asks the server for the page of the book named by the String extra "itemId" and
 * shows it in a WebView, under the String extra "title". EBookPreviewActivity opens it once the
 * book is bought or redeemed.
 */
public class EBookDetailActivity extends Activity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.wv_ebook)
    WebView wvEBook;

    private String mItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_detail);
        // ButterKnife.bind must come after setContentView, because it looks up the views that the
        // layout has just created.
        ButterKnife.bind(this);
        initView();
        // getHtmlUrl posts mItemId, which initView reads from the intent. Calling getHtmlUrl first
        // would send the request while mItemId is still null.
        getHtmlUrl();
    }

    private void initView() {
        mItemId = getIntent().getStringExtra("itemId");
        tvTitle.setText(getIntent().getStringExtra("title"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The served page needs JavaScript and DOM storage for its scripts and web storage to run
        // inside the WebView.
        wvEBook.getSettings().setJavaScriptEnabled(true);
        wvEBook.getSettings().setDomStorageEnabled(true);
        wvEBook.getSettings().setBuiltInZoomControls(false);
        wvEBook.setWebChromeClient(new WebChromeClient());
        wvEBook.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 电子刊内的链接仍在本页打开
                view.loadUrl(url);
                // Returning true tells the WebView that the app has handled the URL itself, so the
                // link is loaded here and not passed to another app.
                return true;
            }
        });
    }

    /**
     * 获取电子刊的阅读地址. Status 0 loads data.htmlUrl; any other status shows the server's message.
     */
    private void getHtmlUrl() {
        RequestParams params = new RequestParams(Constants.EBOOK_EBOOK_DETAIL);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(EBookDetailActivity.this, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        params.addBodyParameter("itemId", mItemId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("电子刊阅读:" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // If "status" or "data.htmlUrl" is missing or of the wrong type, a
                    // JSONException is thrown. It is only printed, so the page stays blank and no
                    // toast appears.
                    if (jo.getInt("status") == 0) {
                        String url = jo.getJSONObject("data").getString("htmlUrl");
                        // The response can arrive after onDestroy has released the WebView.
                        if (wvEBook != null) {
                            wvEBook.loadUrl(url);
                        }
                    } else {
                        ToastUtils.showToast(getApplicationContext(), jo.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before ButterKnife.unbind sets wvEBook to null. In the reverse
        // order this check would be false and the WebView would never be destroyed.
        if (wvEBook != null) {
            wvEBook.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AopInterceptor.agentDispatchTouchEvent(this, ev);
        // While AopInterceptor reports its start mark, the touch is consumed here and never
        // reaches the screen's views.
        if (AopInterceptor.getStartMarkStatus()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        // The interceptor is told about resume and pause before the platform handles them.
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        AopInterceptor.agentOnPauseEvent(this);
        super.onPause();
    }
}
