/*
 * Sells a paid horoscope report: it shows the price and report name passed in by the caller, lets
 * the user pick one of two payment methods, asks the server to create an order, then hands the
 * returned order data to the Alipay or WeChat SDK. The chosen method lives in tag, which the two
 * layout listeners set and the pay button reads. On the Alipay path the SDK call runs on a worker
 * thread, and its result comes back through mHandler on the main thread, which opens the matching
 * report screen. On the WeChat path the request is sent and the activity finishes at once.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.PayActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopePayActivity extends AppCompatActivity {
    /**
     * These views are filled in by the generated ViewBinder when onCreate calls ButterKnife.bind,
     * and they are null before that call.
     */
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.detail)
    TextView mDetail;
    @Bind(R.id.detail_btn)
    RelativeLayout mDetailBtn;
    @Bind(R.id.choose_image_no)
    ImageView mChooseImageNo;
    @Bind(R.id.choose_image_yes)
    ImageView mChooseImageYes;
    @Bind(R.id.choose_circle)
    RelativeLayout mChooseCircle;
    @Bind(R.id.zhifubao_layout)
    RelativeLayout mZhifubaoLayout;
    @Bind(R.id.choose_image2_no)
    ImageView mChooseImage2No;
    @Bind(R.id.choose_image2_yes)
    ImageView mChooseImage2Yes;
    @Bind(R.id.choose_circle2)
    RelativeLayout mChooseCircle2;
    @Bind(R.id.weixin_layout)
    RelativeLayout mWeixinLayout;
    @Bind(R.id.pay)
    TextView mPay;
    private Context mContext;
    /**
     * Holds the last resultStatus read from an Alipay result map. It starts as a single space,
     * which takes the failure branch if no result has supplied a value.
     */
    private String resultStatus = " ";
    /**
     * This path is passed to WebUtils.getPostResultString to create an order, and both payment
     * branches post to it.
     */
    public static final String PAY_ORDER = "api/user/cece/order/add";
    /**
     * This Message.what value marks an Alipay result posted to mHandler, and handleMessage ignores
     * any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private double mPrice;
    private CeceUserInfo mCeceUserInfo;
    /**
     * Public static, so the created order outlives this activity and can be read from other
     * classes. Every order request that returns status 0 overwrites it.
     */
    public static OrderDetail mReportOrderDetail;
    /**
     * Also public static. onCreate replaces it with the caller's "reportType" extra, and it
     * decides both the label shown and which report screen opens after payment.
     */
    public static String reportType = "";
    /**
     * Holds the chosen payment method: 0 selects the first layout (paymentMethod "1", Alipay) and
     * 1 selects the second (paymentMethod "2", WeChat).
     */
    private int tag;
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_pay);
        ButterKnife.bind(this);
        // The intent must carry extras: a serializable "ceceInfo" whose id is sent with the order,
        // a "reportType" string, and a "price" double that defaults to 0.
        Bundle bundle = getIntent().getExtras();
        mCeceUserInfo = (CeceUserInfo) bundle.getSerializable("ceceInfo");
        reportType = bundle.getString("reportType");
        mPrice = bundle.getDouble("price", 0);
        // The price is concatenated as a double, so 9.9 shows as "¥ 9.9" and 10 shows as "¥ 10.0".
        mMoney.setText("¥ " + mPrice);
        // Only "marriage", "love" and "mate" get a label; any other type leaves mDetail with its
        // layout text.
        if ("marriage".equals(reportType)) {
            mDetail.setText("婚运报告");
        } else if ("love".equals(reportType)) {
            mDetail.setText("恋爱报告");
        } else if ("mate".equals(reportType)) {
            mDetail.setText("伴侣报告");
        }
        // The first method starts chosen, matching the first circle being selected and the second
        // not.
        tag = 0;
        mContext = this;
        mChooseCircle.setSelected(true);
        mChooseCircle2.setSelected(false);
        iniView();
    }

    private void iniView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mZhifubaoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two choices look exclusive because each listener shows its own "yes" image
                // and hides the other one.
                mChooseImageYes.setVisibility(View.VISIBLE);
                mChooseImage2Yes.setVisibility(View.GONE);
                tag = 0;
            }
        });
        mWeixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseImageYes.setVisibility(View.GONE);
                mChooseImage2Yes.setVisibility(View.VISIBLE);
                tag = 1;
            }
        });
        mPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches post the same fields and differ only in paymentMethod and in how
                // the order's orderInfo is used.
                if (tag == 0) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    params.addBodyParameter("ceceUserInfoId", mCeceUserInfo.getId());
                    params.addBodyParameter("agent", "android");
                    params.addBodyParameter("reportType", reportType);
                    params.addBodyParameter("paymentMethod", "1");
                    // The callback runs once the server answers. Only a JSON body with status 0
                    // goes on; any other status, a parse error or a network failure leaves the
                    // screen as it is.
                    WebUtils.getPostResultString(params, PAY_ORDER, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            Log.e("---------", "oooooooo" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    // On this path orderInfo is passed unchanged to the Alipay SDK
                                    // as its order string.
                                    OrderDetail od = new OrderDetail(jsonObject.getJSONObject("data"));
                                    mReportOrderDetail = od;
                                    aliPay(od.getOrderInfo());
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
                } else if (tag == 1) {
                    // A new IWXAPI instance is made on every WeChat pay tap, and it must exist
                    // before the callback below calls sendReq.
                    mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    params.addBodyParameter("ceceUserInfoId", mCeceUserInfo.getId());
                    params.addBodyParameter("agent", "android");
                    params.addBodyParameter("reportType", reportType);
                    params.addBodyParameter("paymentMethod", "2");
                    WebUtils.getPostResultString(params, PAY_ORDER, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int status = jsonObject.getInt("status");
                                if (status == 0) {
                                    OrderDetail od = new OrderDetail(jsonObject.getJSONObject("data"));
                                    mReportOrderDetail = od;
                                    //初始化对象设置必要参数
                                    PayActivity.mCome_type = 3;
                                    // Here orderInfo is itself a JSON string holding the signed
                                    // fields. Each key must be present, or getString throws a
                                    // JSONException and no request is sent.
                                    JSONObject jo = new JSONObject(mReportOrderDetail.getOrderInfo());
                                    PayReq req = new PayReq();
                                    req.appId = jo.getString("appid");
                                    req.partnerId = jo.getString("partnerid");
                                    req.prepayId = jo.getString("prepayid");
                                    req.nonceStr = jo.getString("noncestr");
                                    req.timeStamp = jo.getString("timestamp");
                                    req.packageValue = jo.getString("package");
                                    req.sign = jo.getString("paySign");
                                    Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                                    // The activity finishes right after handing off the request,
                                    // so the outcome of the WeChat payment is not handled in this
                                    // class.
                                    mApi.sendReq(req);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
                }
            }
        });
    }


    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread rather than the main
     * thread.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HoroscopePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result map travels as msg.obj so that handleMessage, running on the main
                // thread, can show toasts and start activities.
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
     * The handler is created as a field initializer while the activity is built on the main
     * thread, so it binds to the main looper and handles messages there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // The loop scans keys instead of calling get directly. If the map has no
                    // "resultStatus" entry, the field keeps whatever value it held before.
                    for (String key : result.keySet()) {
                        if ("resultStatus".equals(key)) {
                            resultStatus = result.get(key);
                        }
                    }
                    // Only the exact string "9000" counts as success; every other status shows the
                    // failure toast and closes the screen.
                    if (resultStatus.equals("9000")) {
                        CommonUtils.myToast(mContext, "支付成功");
                        // The order number comes from mReportOrderDetail, which the Alipay branch
                        // stored just before calling aliPay, so it belongs to the order just paid.
                        // "marriage" opens EverydayLuckyReportAllActivity, "love" the love report
                        // and "mate" the mate report. Any other type shows success and finishes
                        // without opening a report.
                        if ("marriage".equals(reportType)) {
                            Intent intent = new Intent(mContext, EverydayLuckyReportAllActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", mReportOrderDetail.getOrderNo());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if ("love".equals(reportType)) {
                            Intent intent = new Intent(mContext, EverydayLoveReportAllActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", mReportOrderDetail.getOrderNo());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if ("mate".equals(reportType)) {
                            Intent intent = new Intent(mContext, EverydayMateReportAllActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", mReportOrderDetail.getOrderNo());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                        finish();
                    } else {
                        CommonUtils.myToast(mContext, "支付失败");
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
