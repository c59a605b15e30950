/*
 * Shows an order's description and price, lets the user pick one of two payment methods, then asks
 * the server to create an order and hands the returned orderInfo to Alipay or WeChat. The tapped
 * row sets paymentMethod to 1 or 2. That value is sent to the server and read again when the
 * response arrives, to choose between aliPay and weixinPay. Whether the itemId extra is empty
 * decides which order endpoint and which HTTP library are used. The Alipay flow runs on a worker
 * thread and reports back through mHandler, which sets the activity result and finishes; the
 * WeChat flow only sends a request through IWXAPI.
 */
package love.cosmo.android.ebook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.mine.login.MineLoginActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class OrderPayActivity extends Activity implements View.OnClickListener {

    TextView tvDesDetail;
    TextView tvOrderPrice;
    RelativeLayout mDetailBtn;
    ImageView mChooseImageNo;
    ImageView mChooseImageYes;
    RelativeLayout mChooseCircle;
    RelativeLayout mZhifubaoLayout;

    ImageView mChooseImage2No;
    ImageView mChooseImage2Yes;
    RelativeLayout mChooseCircle2;
    RelativeLayout mWeixinLayout;
    TextView tvPay;
    /**
     * 1 selects the Alipay path and 2 the WeChat path. It starts at 1, matching the first circle
     * being selected in initView.
     */
    private int paymentMethod = 1;
    /**
     * Null or empty means a welfare order sent with the count. Any other value is posted as itemId
     * for an e-book order.
     */
    private String mItemId;
    private String mCount;
    private Context mContext;
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI mApi;
    /**
     * Filled from the Alipay result map. If the map has no resultStatus key, the value already
     * held is compared, which at first is a single space, so the payment counts as failed.
     */
    private String resultStatus = " ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Must precede initView, which dereferences the bound view fields.
        ButterKnife.bind(this);
        initView();
        CommonUtils.addActivity(this);
    }

    private void initView() {
        mContext = this;
        Intent intent = getIntent();
        String des = intent.getStringExtra("des");
        String price = intent.getStringExtra("price");
        mItemId = intent.getStringExtra("itemId");
        mCount = intent.getStringExtra("count");
        tvDesDetail.setText(des);
        // For a price extra of 9.90, the label shows the R.string.yuan_sign text followed by 9.90.
        tvOrderPrice.setText(getString(R.string.yuan_sign) + price);

        // Only the circles' selected state is set here; the visible yes images are switched in
        // onClick.
        mChooseCircle.setSelected(true);
        mChooseCircle2.setSelected(false);
        mZhifubaoLayout.setOnClickListener(this);
        mWeixinLayout.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Choosing a row shows its yes image, hides the other row's, and records the method.
        // Tapping pay builds the order with whatever paymentMethod is current at that moment.
        if (v == mZhifubaoLayout) {
            mChooseImageYes.setVisibility(View.VISIBLE);
            mChooseImage2Yes.setVisibility(View.GONE);
            paymentMethod = 1;
        } else if (v == mWeixinLayout) {
            mChooseImageYes.setVisibility(View.GONE);
            mChooseImage2Yes.setVisibility(View.VISIBLE);
            paymentMethod = 2;
        } else if (v == tvPay) {
            if (TextUtils.isEmpty(mItemId)) {//福利电子书
                generateWelfareOrderNumber();
            } else {//普通电子书
                generateEBookOrderNumber();
            }
        }
    }

    /**
     * Posts the user uuid, the count extra and the payment method to the VIP order endpoint
     * through the xUtils 2 helper. Unlike the e-book path, no login check comes first.
     */
    private void generateWelfareOrderNumber() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        params.addBodyParameter("vipCountNumber", mCount);
        params.addBodyParameter("paymentMethod", paymentMethod+"");

        AppUtils.getPostResultString(love.cosmo.android.web.WebMain.BASE_URL + "api/shop/vipOrder/add", params, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                LogUtils.e("responseInfo.result:" + responseInfo.result);
                // The raw result is cast to String before Gson parses it. A null bean or a null
                // data field ends with a failure toast instead of a payment.
                OrderBean orderBean = new Gson().fromJson((String) responseInfo.result, OrderBean.class);
                if (orderBean == null || orderBean.data == null) {
                    CommonUtils.myToast(mContext, "支付失败");
                    return;
                }
                // paymentMethod is read when the response arrives, so a row tapped while the
                // request is pending changes which SDK gets this orderInfo.
                if (paymentMethod == 1) {//支付宝
                    aliPay(orderBean.data.orderInfo);
                } else {//微信
                    weixinPay(orderBean.data.orderInfo);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                CommonUtils.myToast(mContext, "支付失败");
            }
        });

    }


    /**
     * Posts to the e-book order endpoint through xUtils 3, with the stored user agent. A
     * logged-out user is sent to MineLoginActivity instead, and no request is made.
     */
    private void generateEBookOrderNumber() {
        org.xutils.http.RequestParams param = new org.xutils.http.RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/ibook/addOrder");
        if (!AppUtils.isLoggedIn()) {
            startActivity(new Intent(getApplicationContext(), MineLoginActivity.class));
            return;
        }
        param.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        param.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
        param.addBodyParameter("itemId", "" + mItemId);
        param.addBodyParameter("number", mCount);
        param.addBodyParameter("paymentMethod", "" + paymentMethod);
        x.http().post(param, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("订单支付:" + result);
                OrderBean orderBean = new Gson().fromJson(result, OrderBean.class);
                if (orderBean == null || orderBean.data == null) {
                    CommonUtils.myToast(mContext, "支付失败");
                    return;
                }
                if (paymentMethod == 1) {//支付宝
                    aliPay(orderBean.data.orderInfo);
                } else {//微信
                    weixinPay(orderBean.data.orderInfo);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors only log and show a toast. The activity stays open, so the user can tap
                // pay again.
                ex.printStackTrace();
                CommonUtils.myToast(mContext, "支付失败");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                cex.printStackTrace();

            }

            @Override
            public void onFinished() {
                LogUtils.e("订单支付onFinished");

            }
        });


    }


    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted with SDK_PAY_FLAG to mHandler, so the toast, setResult and finish happen on the
     * main thread.
     */
    private void aliPay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }



        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created as a field while the activity is being constructed on the main thread, so it handles
     * messages on the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;

                // Scans every key rather than calling get directly. A missing resultStatus key
                // leaves resultStatus unchanged.
                for (String key : result.keySet()) {
                    if ("resultStatus".equals(key)) {
                        resultStatus = result.get(key);
                    }
                }
                // Only status 9000 counts as success, giving result code 2 and finish. Any other
                // status gives result code 1 and finish, whether or not mItemId is empty.
                if (resultStatus.equals("9000")) {
                    CommonUtils.myToast(mContext, "支付成功");
                    if (!TextUtils.isEmpty(mItemId)) {

                    } else {

                    }
                    setResult(2);
                    OrderPayActivity.this.finish();
                } else {
                    CommonUtils.myToast(mContext, "支付失败");
                    if (TextUtils.isEmpty(mItemId)) {
                        setResult(1);

                    } else {
                        setResult(1);
                    }
                    OrderPayActivity.this.finish();
                }
            }
        }
    };

    // 微信支付
    public void weixinPay(String orderInfo) {
        // Creates a new IWXAPI on each call. Unlike the Alipay path, this one never sets a result
        // or finishes the activity.
        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        try {
            // orderInfo must be a JSON object holding the seven keys read below. A missing key or
            // non-JSON text throws JSONException, which is only logged, so no request is sent and
            // the user sees no message.
            JSONObject jo = new JSONObject(orderInfo);
            PayReq req = new PayReq();
            req.appId = jo.getString("appid");
            req.partnerId = jo.getString("partnerid");
            req.prepayId = jo.getString("prepayid");
            req.nonceStr = jo.getString("noncestr");
            req.timeStamp = jo.getString("timestamp");
            req.packageValue = jo.getString("package");
            req.sign = jo.getString("paySign");
            mApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AopInterceptor.agentDispatchTouchEvent(OrderPayActivity.this, ev);
        if (AopInterceptor.getStartMarkStatus()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        // The interceptor hears of pause before super.onPause, and of resume before
        // super.onResume.
        AopInterceptor.agentOnPauseEvent(OrderPayActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AopInterceptor.agentOnResumeEvent(OrderPayActivity.this);
        super.onResume();
    }

}
