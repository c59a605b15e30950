/*
 * Shows a VIP membership order screen. On creation it posts the user uuid to the VIP order info
 * endpoint, parses the JSON reply with Gson, and on status 0 fills in the name, description, cover
 * and prices. It then draws the quantity-dependent views and starts a countdown to
 * `mActivityTime`. The plus and minus buttons change `count` (years, never below 1), and
 * `updateViewByCount` recomputes total price, bonus coins and expiry date from it. Pay opens
 * `OrderPayActivity` for a result, and a success code there opens `VIPStatusActivity` and closes
 * this screen. The countdown re-arms itself once per second through a static `Handler` holding a
 * weak reference, and `onDestroy` drains its queue.
 */
package love.cosmo.android.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import love.cosmo.android.R;
import love.cosmo.android.ebook.OrderPayActivity;
import love.cosmo.android.entity.VIPOrderInfo;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;

public class VIPOrderActivity extends BaseActivity implements View.OnClickListener {
    // Views are bound by VIPOrderActivity$$ViewBinder
    TextView tvYear;
    TextView tvExpireTime;
    TextView tvBonus;
    TextView tvPay;
    TextView tvPrice;
    ImageView ivGoods;
    TextView tvName;
    TextView tvDes;
    TextView tvTitle;
    ImageView ivMinus;
    ImageView ivPlus;
    TextView tvCount;
    TextView tvLeftTime;
    TextView tvSalePrice;
    TextView tvOgPrice;

    /**
     * Number of years being ordered. It multiplies `vipPrice` and `welfareNumber`, and is added to
     * the maturity date as years.
     */
    int count = 1;

    /**
     * Result codes expected back from the pay screen; only `PAY_STATUS_SUCCESS` is acted on in
     * `onActivityResult`.
     */
    public static final int PAY_STATUS_FAILED = 1;
    public static final int PAY_STATUS_SUCCESS = 2;
    private static final int PAY_REQEUST_CODE = 1;   // pay request

    /**
     * Stays null until a status-0 response arrives, and `onClick` ignores every click while it is
     * null.
     */
    private VIPOrderInfo.DataBean mData;
    /**
     * Target instant in epoch milliseconds, compared directly with `System.currentTimeMillis()` by
     * both `countdown` and the handler.
     */
    private long mActivityTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_order);
        // Must follow `setContentView`, because the binder resolves ids inside the inflated layout
        // and every field below is null until it runs.
        ButterKnife.bind(this);

        // VIP Statistics
        if (getIntent().getBooleanExtra("isFromMall", false)) {
            HashMap<String, String> eventAttMap = new HashMap<>();
            eventAttMap.put("m_joinVip", "1");
            SjkAgent.postEvent(getApplicationContext(), "joinVip", eventAttMap);
        }
        initViews();
        getVIPDetailData();
    }

    private void initViews() {
        tvTitle.setText("VIP\u8ba2\u5355");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));

        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    /**
     * Created by the field initializer, so it exists before `onCreate` and before the first
     * `countdown` call schedules messages on it.
     */
    CountDownHandler mCountDownHandler = new CountDownHandler(this);

    private void getVIPDetailData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        AppUtils.getPostResultString(love.cosmo.android.global.Constants.VIP_ORDER_INFO, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                LogUtils.e("detail vip:" + result);
                VIPOrderInfo vipOrderInfo = new Gson().fromJson(result, VIPOrderInfo.class);
                // Any other status leaves `mData` null, so no prices are shown, clicks stay
                // ignored and the countdown never starts.
                if (vipOrderInfo.status == 0) {
                    mData = vipOrderInfo.data;
                    tvName.setText(mData.name);
                    tvDes.setText(mData.introduction);

                    mActivityTime = vipOrderInfo.data.activityTime;
                    Picasso.with(mContext).load(mData.cover).into(ivGoods);
                    tvSalePrice.setText(getString(R.string.yuan_sign) + mData.vipPrice + "/\u5e74");
                    tvOgPrice.setText("(\u539f\u4ef7: " + getString(R.string.yuan_sign) + mData.price + "/\u5e74)");

                    // Both calls must come after `mData` and `mActivityTime` are set, since each
                    // reads them.
                    updateViewByCount();
                    countdown();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK first, whatever request it belongs to.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Navigation happens only when both the request code and the success code match; any other
        // result leaves the user on this screen.
        if (requestCode == PAY_REQEUST_CODE && resultCode == PAY_STATUS_SUCCESS) {
            Intent intent = new Intent(mContext, VIPStatusActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (mData == null) {
            return;
        }
        if (v == ivPlus) {
            count++;
            updateViewByCount();
        } else if (v == ivMinus) {
            // Keeps `count` at a minimum of 1; pressing minus at 1 changes nothing and skips the
            // redraw.
            if (count > 1) {
                count--;
                updateViewByCount();
            }
        } else if (v == tvPay) {
            Intent intent = new Intent(getApplicationContext(), OrderPayActivity.class);
            String orderDes = "\u300a" + mData.name + "\u300b";
            // Price is the product of `vipPrice` and `count` sent as a string; for example,
            // `vipPrice` 199 with `count` 3 sends the product 597.
            intent.putExtra("price", (mData.vipPrice * count) + "");
            intent.putExtra("des", orderDes);
            intent.putExtra("count", count + "");
            startActivityForResult(intent, PAY_REQEUST_CODE);
        }
    }

    /**
     * Redraws every view that depends on `count`. It dereferences `mData` straight away, so it is
     * only called once data has loaded.
     */
    private void updateViewByCount() {
        tvCount.setText(count + "");
        tvYear.setText(count + "\u5e74");
        tvPrice.setText(getString(R.string.yuan_sign) + (count * mData.vipPrice));
        tvBonus.setText((mData.welfareNumber * count) + "\u679a\u798f\u5229\u5e01");

        // Expiry date after the selected number of years
        Date date = new Date();
        if (mData != null) {
            // The expiry base is the current VIP maturity time rather than now. For example,
            // `count` 2 yields the same month and day two years after that maturity, shown as
            // `yyyy-MM-dd`.
            date = new Date(mData.vipMaturityTime);
        }
        Date nYear = addYear(date, count);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(nYear);
        tvExpireTime.setText(format + "(\u622a\u81f3)");
    }

    public Date addYear(Date date, int addyear) {
        // Uses the default time zone, and `Calendar.add` clamps a leap-day base to the last day of
        // February in a non-leap target year.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, addyear);
        return cal.getTime();
    }

    /**
     * Shows the time left until the activity time and schedules the next update.
     */
    private void countdown() {
        long timeDifference = mActivityTime - System.currentTimeMillis();
        // A past target is clamped to zero so the display reads 00:00:00 instead of negative
        // parts.
        if (timeDifference < 0) {
            timeDifference = 0;
        }
        // Splits the difference into hours, minutes and seconds. For example, 3,725,000 ms gives 1
        // h, then 125,000 ms left gives 2 min, then 5,000 ms gives 5 s, shown as "01:02:05". Hours
        // are not capped at 24 and can run past two digits.
        long hours = timeDifference / 1000 / 60 / 60;
        long mins = (timeDifference - hours * 1000 * 60 * 60) / 1000 / 60;
        long secs = (timeDifference - hours * 1000 * 60 * 60 - mins * 1000 * 60) / 1000;
        String sHours = hours + "";
        String sMins = mins + "";
        String sSecs = secs + "";
        if (sHours.length() < 2) {
            sHours = "0" + sHours;
        }
        if (sMins.length() < 2) {
            sMins = "0" + sMins;
        }
        if (sSecs.length() < 2) {
            sSecs = "0" + sSecs;
        }
        String formatText = sHours + ":" + sMins + ":" + sSecs;
        tvLeftTime.setText(formatText);
        // Always queues the next tick. The handler, not this method, decides whether the loop
        // continues.
        mCountDownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued tick so no countdown update runs after destruction.
        mCountDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static with a `WeakReference`, so a pending message does not keep a destroyed activity
     * reachable.
     */
    private static class CountDownHandler extends Handler {

        WeakReference<VIPOrderActivity> mWeakReferenceActivity;
        public CountDownHandler(VIPOrderActivity activity) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // DO the countdown here
            VIPOrderActivity activity = mWeakReferenceActivity.get();
            if (activity != null) {
                // The loop continues only while more than one second remains. Otherwise it shows
                // zeros and clears the queue, which ends the chain of self-scheduled ticks.
                if (activity.mActivityTime - System.currentTimeMillis() > 1000) {
                    activity.countdown();
                } else {
                    activity.tvLeftTime.setText("00:00:00");
                    // Countdown finished
                    removeCallbacksAndMessages(null);
                }
            }
        }
    }
}
