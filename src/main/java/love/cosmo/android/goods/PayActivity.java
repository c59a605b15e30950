/*
 * Shows an order's total and its first goods name, lets the user pick one of two payment methods,
 * and runs the chosen payment. onCreate reads the order from the intent into the static
 * orderDetail, and iniView wires the clicks, with tag recording the chosen method. Pressing pay
 * posts the order number to PAY_ORDER and replaces orderDetail with the server's reply. It then
 * either runs the Alipay SDK on a worker thread, whose result comes back through mHandler, or
 * sends a WeChat PayReq and closes. mHandler sets the order status from the result and either
 * opens an order detail screen or hands the order back through a static field.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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

import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.entity.GoodsSimple;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.widget.PayDetailDialog;
import love.cosmo.android.planning.activity.WeddingOrderDetailActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付页面
 *
 */

public class PayActivity extends AppCompatActivity {
	@Bind(R.id.back)
    ImageView mBack;
	@Bind(R.id.money)
    TextView mMoney;
	@Bind(R.id.detail)
    TextView mDetail;
	@Bind(R.id.detail_btn)
    RelativeLayout mDetailBtn;
	@Bind(R.id.zhifubao_layout)
    RelativeLayout mZhifubaoLayout;
	@Bind(R.id.weixin_layout)
    RelativeLayout mWeixinLayout;
	@Bind(R.id.pay)
    TextView mPay;
	@Bind(R.id.choose_image_yes)
    ImageView mChooseImageYes;
	@Bind(R.id.choose_circle)
    RelativeLayout mChooseCircle;
	@Bind(R.id.choose_image2_yes)
    ImageView mChooseImage2Yes;
	@Bind(R.id.choose_circle2)
    RelativeLayout mChooseCircle2;
   /**
    * Holds the last resultStatus seen. If a result map lacks that key, the value from an earlier
    * attempt, or the initial blank, is compared instead.
    */
   private String resultStatus = " ";
	private List<GoodsSimple> mGoodsList;
	private IWXAPI mApi;
	private Context mContext;
	/**
	 * Selected payment method: 0 takes the Alipay path and 1 the WeChat path, while any other
	 * value makes the pay button do nothing.
	 */
	private int tag;
	public static final String PAY_ORDER = "api/shop/order/payOrder";
	/**
	 * Static, so the handler, the network callbacks and other screens all read the same order. It
	 * is replaced by the server reply before payment starts.
	 */
	public static OrderDetail orderDetail;
	private GoodsAddress mGoodsAddress;
	/**
	 * Caller mode from the come_type extra. A value of 1 opens an order detail screen after
	 * payment. Any other value finishes the screen and passes the order back through
	 * GoodsOrderDetailActivity.mOrderDetail.
	 */
	public static int mCome_type;
	private static final int SDK_PAY_FLAG = 1;
	  
	/**
	 * Created with no looper argument during activity construction, so it is tied to the main
	 * thread. That lets handleMessage touch views and start activities even though aliPay posts
	 * from a worker thread.
	 */
	private Handler mHandler = new Handler() {  
		@Override  
		public void handleMessage(Message msg) {  
			switch (msg.what) {  
			case SDK_PAY_FLAG: {
				@SuppressWarnings("unchecked")  
				Map<String, String> result = (Map<String, String>) msg.obj;
				// Scans every key rather than calling get directly. This matches
				// result.get("resultStatus") when the key exists and leaves resultStatus unchanged
				// when it does not.
				for (String key : result.keySet()) {
					if ("resultStatus".equals(key)) {
						resultStatus = result.get(key);
					}
				}
				// resultStatus 为"9000"则代表支付成功
				if (resultStatus.equals("9000")) {
					// Status 2 marks the order paid, and the failure branch sets 1 instead.
					orderDetail.setStatus(2);
					if (mCome_type == 1) {
						CommonUtils.myToast(mContext, "支付成功");
		                Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
		                Bundle bundle = new Bundle();
                        // Type 4 orders open WeddingOrderDetailActivity, which gets only the order
                        // number, while other types get the whole serialized order in the bundle.
                        // In the type 4 case an empty bundle is still attached.
                        if (orderDetail.type == 4) {
                            intent = new Intent(mContext, WeddingOrderDetailActivity.class);
                            intent.putExtra("orderNo", orderDetail.getOrderNo());
                        } else {
                            bundle.putSerializable("orderDetail", orderDetail);
                        }
		                intent.putExtras(bundle);
		                startActivity(intent);
		                finish();
                    } else {
						// No new screen is started here. The order is handed back through a static
						// field, so the detail screen must read it after this activity finishes.
						GoodsOrderDetailActivity.mOrderDetail = orderDetail;
                    	finish();
                    }
				}else {
					// Any status other than the success value, including a blank one, counts as
					// failure. It takes the same navigation as success, but with status 1.
					orderDetail.setStatus(1);
					if (mCome_type == 1) {
						CommonUtils.myToast(mContext, "支付失败");
		                Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
		                Bundle bundle = new Bundle();
                        if (orderDetail.type == 4) {
                            intent = new Intent(mContext, WeddingOrderDetailActivity.class);
                            intent.putExtra("orderNo", orderDetail.getOrderNo());
                        } else {
                            bundle.putSerializable("orderDetail", orderDetail);
                        }
		                intent.putExtras(bundle);
		                startActivity(intent);
		                finish();
                    } else {
					GoodsOrderDetailActivity.mOrderDetail = orderDetail;
                    	finish();
                    }
				}
				break;
			}
			default:
				break;
			}
		};  
	};  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		ButterKnife.bind(this);
		Bundle bundle = getIntent().getExtras();
		// Expects extras holding an OrderDetail under order_info and an int under come_type.
		// getInt yields 0 if come_type is absent, which takes the non-1 path.
		orderDetail = (OrderDetail) bundle.getSerializable("order_info");
		mCome_type = bundle.getInt("come_type");
		mGoodsList = orderDetail.getGoodsList();
		mGoodsAddress = orderDetail.getAddress();
		// For a total of 12.5 this shows "¥ 12.50", since two decimals are always printed.
		mMoney.setText("¥ " + String.format("%.2f", Double.valueOf(orderDetail.getTotal())));
		// Only the first goods name is shown. With an empty list the detail text keeps its layout
		// value.
		if (mGoodsList.size() > 0) {
			GoodsSimple mGoodsSimple = mGoodsList.get(0);
			mDetail.setText(mGoodsSimple.getName());
		}
		tag = 0;
		mContext = this;
		// Starts with method 0 selected to match tag. The method clicks never change the two
		// circles' selected state; they change only the check images.
		mChooseCircle.setSelected(true);
		mChooseCircle2.setSelected(false);
		
		
		iniView();
	}
	private void iniView(){
		mBack.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Each method row swaps which check image is visible and updates tag, so tag and the
		// visible image stay in step.
		mZhifubaoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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
		mDetailBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PayDetailDialog detailDialog = new PayDetailDialog(mContext,mGoodsList,mGoodsAddress);
				detailDialog.getWindow().setDimAmount(0.3f);
				detailDialog.show();
			}
		});
		mPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both branches post the same order number and user id and differ only in
				// paymentMethod. A reply counts only if its status is 0. Its data object then
				// becomes the new orderDetail, whose getOrderInfo feeds the SDK.
				if (tag == 0) {
					RequestParams params = new RequestParams();
					params.addBodyParameter("orderNo", orderDetail.getOrderNo());
					params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
					// 1表示支付宝；2表示微信
					params.addBodyParameter("paymentMethod", "1");
					WebUtils.getPostResultString(params, PAY_ORDER, new RequestCallBack() {

						@Override
						public void onSuccess(ResponseInfo responseInfo) {
							String result = responseInfo.result.toString();
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(result);
								 int status = jsonObject.getInt("status");
								 if (status == 0) {
									 JSONObject info = jsonObject.getJSONObject("data");
									 OrderDetail vOrderDetail = new OrderDetail(info);
									 orderDetail = vOrderDetail;
									 aliPay(vOrderDetail.getOrderInfo());
								 }
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
						}
					});
				}else if (tag == 1) {
					// A new IWXAPI is created on every press of the button on this path.
					mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
					RequestParams params = new RequestParams();
					params.addBodyParameter("orderNo", orderDetail.getOrderNo());
					params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
					params.addBodyParameter("paymentMethod", "2");
					WebUtils.getPostResultString(params, PAY_ORDER, new RequestCallBack() {

						@Override
						public void onSuccess(ResponseInfo responseInfo) {
							String result = responseInfo.result.toString();
							JSONObject jsonObject;
							try {
								jsonObject = new JSONObject(result);
								 int status = jsonObject.getInt("status");
								 if (status == 0) {
									 JSONObject info = jsonObject.getJSONObject("data");
									 OrderDetail vOrderDetail = new OrderDetail(info);
									 orderDetail = vOrderDetail;
									 // Here the order info is itself a JSON object whose fields
									 // map one to one onto PayReq. A missing key throws
									 // JSONException, which is caught below and leaves the
									 // activity open.
									 JSONObject jo = new JSONObject(orderDetail.getOrderInfo());
										PayReq req = new PayReq();
										req.appId = jo.getString("appid");
										req.partnerId = jo.getString("partnerid");
										req.prepayId = jo.getString("prepayid");
										req.nonceStr = jo.getString("noncestr");
										req.timeStamp = jo.getString("timestamp");
										req.packageValue = jo.getString("package");
										req.sign = jo.getString("paySign");
										Toast.makeText(mContext, "正常调起支付",Toast.LENGTH_SHORT).show();
										// 向微信发起支付请求
										mApi.sendReq(req);
										// The activity closes right after the request is handed to
										// WeChat, so mHandler never sees the WeChat result.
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
     * 调支付宝
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than the main
        // one.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map crosses back to the main thread as msg.obj under SDK_PAY_FLAG,
                // the only what value handleMessage acts on.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
