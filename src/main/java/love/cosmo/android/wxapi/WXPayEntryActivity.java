/*
 * Receives WeChat payment results and sends the user on, using static state that the paying
 * screens left behind. onCreate and onNewIntent pass the incoming intent to the WeChat API, which
 * calls back onResp on this activity, and only pay-type responses are acted on.
 * PayActivity.mCome_type picks the route. Type 1 opens the order detail screen, type 2 hands the
 * updated order to GoodsOrderDetailActivity's static field, and type 3 opens a horoscope report
 * after a success. Touch, pause and resume events are also forwarded to AopInterceptor.
 */
package love.cosmo.android.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.bratador.analysis.AopInterceptor;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import love.cosmo.android.R;
import love.cosmo.android.goods.GoodsOrderDetailActivity;
import love.cosmo.android.goods.PayActivity;
import love.cosmo.android.horoscope.EverydayLoveReportAllActivity;
import love.cosmo.android.horoscope.EverydayLuckyReportAllActivity;
import love.cosmo.android.horoscope.EverydayMateReportAllActivity;
import love.cosmo.android.horoscope.HoroscopePayActivity;
import love.cosmo.android.utils.CommonUtils;

import org.wordpress.android.util.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
    private Context mContext;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.pay_result);
    	
    	mContext = this;
        
    	// handleIntent parses the result carried by the launching intent and calls onReq or onResp
    	// on this handler.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls see the newest result. This relies on api having
		// been built in onCreate.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		
		// Responses of any other type are ignored, and in that case the activity is not finished.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//ConstantsAPI.COMMAND_PAY_BY_WX表示支付等于常量5
			
			// Only errCode 0 counts as success, and every nonzero code takes the failure branch.
			if (resp.errCode == 0) {//resp.errCode值为0代表支付成功
				// Types 1 and 2 share the static PayActivity.orderDetail, which must be non-null
				// here. Its status is set to 2 on success and to 1 on failure.
				if (PayActivity.mCome_type == 1) {
					PayActivity.orderDetail.setStatus(2);
					CommonUtils.myToast(mContext, "支付成功");
					Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
					Bundle bundle = new Bundle();
		       		bundle.putSerializable("orderDetail", PayActivity.orderDetail);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else if (PayActivity.mCome_type == 2) {
					PayActivity.orderDetail.setStatus(2);
					// No screen is started here; the updated order is published through the static
					// field for GoodsOrderDetailActivity to read.
					GoodsOrderDetailActivity.mOrderDetail = PayActivity.orderDetail;
					finish();
				} else if (PayActivity.mCome_type == 3) {
					// reportType chooses the report screen, and the order number comes from
					// HoroscopePayActivity.mReportOrderDetail, which must be non-null. An
					// unmatched type starts nothing but still finishes.
					if ("marriage".equals(HoroscopePayActivity.reportType)) {
						Intent intent = new Intent(mContext, EverydayLuckyReportAllActivity.class);
						Bundle bundle = new Bundle();
			       		bundle.putString("orderNo", HoroscopePayActivity.mReportOrderDetail.getOrderNo());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					} else if ("love".equals(HoroscopePayActivity.reportType)) {
						Intent intent = new Intent(mContext, EverydayLoveReportAllActivity.class);
						Bundle bundle = new Bundle();
			       		bundle.putString("orderNo", HoroscopePayActivity.mReportOrderDetail.getOrderNo());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					} else if ("mate".equals(HoroscopePayActivity.reportType)) {
						Intent intent = new Intent(mContext, EverydayMateReportAllActivity.class);
						Bundle bundle = new Bundle();
			       		bundle.putString("orderNo", HoroscopePayActivity.mReportOrderDetail.getOrderNo());
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
					finish();
				} else {
					CommonUtils.myToast(mContext, "支付成功");
					finish();
				}
			} else {//支付失败
				if (PayActivity.mCome_type == 1) {
					PayActivity.orderDetail.setStatus(1);
					CommonUtils.myToast(mContext, "支付失败");
					Bundle bundle = new Bundle();
					Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
		       		bundle.putSerializable("orderDetail", PayActivity.orderDetail);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else if (PayActivity.mCome_type == 2) {
					PayActivity.orderDetail.setStatus(1);
					GoodsOrderDetailActivity.mOrderDetail = PayActivity.orderDetail;
					finish();
				} else if (PayActivity.mCome_type == 3) {
					// A failed type 3 payment just closes this screen, with no toast.
					finish();
				} else {
					ToastUtils.showToast(mContext, "支付失败");
					finish();
				}
			}
			// finish() does not stop execution, so this cleanup runs after every pay response,
			// whether it succeeded or failed.
			if (CommonUtils.activities != null && CommonUtils.activities.size() > 0) {
				CommonUtils.closeActivities();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AopInterceptor.agentDispatchTouchEvent(this, ev);
		// While AopInterceptor reports the start mark as set, the touch is consumed and never
		// reaches the views.
		return AopInterceptor.getStartMarkStatus() ? true : super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		AopInterceptor.agentOnPauseEvent(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		AopInterceptor.agentOnResumeEvent(this);
		super.onResume();
	}
}
