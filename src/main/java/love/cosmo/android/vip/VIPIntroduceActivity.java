/*
 * Shows the VIP membership offer: a banner, prices, a sale countdown, promotional text and up to
 * four welfare goods. onCreate binds the views, wires every clickable view to the activity's
 * single onClick, and posts the introduction request. The response fills the views and the fields
 * that onClick reads later. If the sale deadline has not passed, countdown() redraws the remaining
 * time and schedules CountDownHandler to call it again each second until under a second is left.
 * onDestroy drops any pending tick.
 */
package love.cosmo.android.vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratador.analysis.SjkAgent;
import com.sina.weibo.sdk.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.VIPIntroBean;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VIPIntroduceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right_text)
    TextView tvRightText;
    @Bind(R.id.tv_vip_gift)
    TextView tvVipGift;
    @Bind(R.id.tv_text1)
    TextView tvText1;
    @Bind(R.id.tv_text2)
    TextView tvText2;
    @Bind(R.id.iv_top)
    ImageView ivTop;
    @Bind(R.id.tv_sale_price)
    TextView tvSalePrice;
    @Bind(R.id.tv_og_price)
    TextView tvOgPrice;
    @Bind(R.id.tv_left_time)
    TextView tvLeftTime;
    @Bind(R.id.tv_join)
    TextView tvJoin;
    @Bind(R.id.tv_physical_card)
    TextView tvPhysicalCard;
    @Bind(R.id.iv1)
    ImageView iv1;
    @Bind(R.id.iv2)
    ImageView iv2;
    @Bind(R.id.iv3)
    ImageView iv3;
    @Bind(R.id.iv4)
    ImageView iv4;
    /**
     * Chat partner for the pre-sales button; stays null until a successful response, so that
     * button does nothing before then.
     */
    private String mCustomerUuid;
    /**
     * Sale deadline in epoch milliseconds, compared with System.currentTimeMillis() both here and
     * in CountDownHandler.
     */
    private long mActivityTime;
    private String mIntroDetail;
    /**
     * Index i of this list backs image view iv(i+1), both for the loaded cover and for the click
     * target.
     */
    private List<VIPIntroBean.DataBean.WelfareGoodsListBean> mWelfareGoodsList;
    private boolean mIsFromMall;
    /**
     * Created with the activity but only sent messages by countdown(); it holds the activity
     * weakly, so a queued tick does not keep it alive.
     */
    CountDownHandler mCountDownHandler = new CountDownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_introduce);
        ButterKnife.bind(this);
        // Carried on to VIPOrderActivity and also chooses which analytics event the join button
        // posts.
        mIsFromMall = getIntent().getBooleanExtra("isFromMall", false);
        initView();
        // Runs after ButterKnife.bind so the views exist; the request's results arrive later
        // through its callback.
        getIntroduceData();
    }

    @Override
    public void onClick(View v) {
        // Each branch checks that its data has loaded, so taps made before the response arrives,
        // or on goods the response lacked, are ignored.
        if (v == tvRightText) {//售前服务
            if (!TextUtils.isEmpty(mCustomerUuid)) {
                YWIMKit mIMKit = OpenIM.getInstance().getIMKit();
                Intent intent = mIMKit.getChattingActivityIntent(mCustomerUuid, "YOUR_OPENIM_APP_KEY");
                startActivity(intent);
            }
        } else if (v == ivTop) {
            if (!TextUtils.isEmpty(mIntroDetail)) {
                Intent intent = new Intent(mContext, PureWebActivity.class);
                intent.putExtra("url", mIntroDetail);
                intent.putExtra("title", "VIP介绍");
                startActivity(intent);
            }
        } else if (v == iv1) {
            // The size check lets a list with fewer than four goods leave the remaining image
            // views inert, e.g. a two-item list makes only iv1 and iv2 open details.
            if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 0) {
                Intent intent = new Intent(mContext, WelfareGoodsDetailActivity.class);
                Goods goods = new Goods();
                // Only the uuid is filled in; appending "" turns the bean's uuid into a String
                // whatever its type.
                goods.setUuid(mWelfareGoodsList.get(0).uuid + "");
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        } else if (v == iv2) {
            if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 1) {
                Intent intent = new Intent(mContext, WelfareGoodsDetailActivity.class);
                Goods goods = new Goods();
                goods.setUuid(mWelfareGoodsList.get(1).uuid + "");
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        } else if (v == iv3) {
            if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 2) {
                Intent intent = new Intent(mContext, WelfareGoodsDetailActivity.class);
                Goods goods = new Goods();
                goods.setUuid(mWelfareGoodsList.get(2).uuid + "");
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        } else if (v == iv4) {
            if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 3) {
                Intent intent = new Intent(mContext, WelfareGoodsDetailActivity.class);
                Goods goods = new Goods();
                goods.setUuid(mWelfareGoodsList.get(3).uuid + "");
                intent.putExtra("goods", goods);
                startActivity(intent);
            }
        } else if (v == tvJoin) {
            // Posts a different analytics event depending on whether the screen was opened from
            // the mall, then opens the order screen either way.
            HashMap<String, String> eventAttMap = new HashMap<>();
            if (mIsFromMall) {
                eventAttMap.put("m_joinVip", "1");
                SjkAgent.postEvent(getApplicationContext(), "joinVip", eventAttMap);
            } else {
                eventAttMap.put("m_welfare_shop_buy_vip_new", "1");
                SjkAgent.postEvent(getApplicationContext(), "welfare_shop_buy_vip", eventAttMap);
            }
            Intent intent = new Intent(mContext, VIPOrderActivity.class);
            intent.putExtra("isFromMall",mIsFromMall);
            startActivity(intent);
        } else if (v == tvPhysicalCard) {
            //会员卡激活
            Intent intent = new Intent(mContext, PhysicalCardActiveActivity.class);
            startActivity(intent);
        }
    }

    private void initView() {
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        tvTitle.setText("VIP会员");
        tvRightText.setText("售前咨询");
        tvRightText.setTextColor(Color.WHITE);
        // Converts 6 dp to pixels for the current screen density, so the pre-sales button's
        // padding is the same physical size on every device.
        int padding = UIUtils.dip2px(6, mContext);
        tvRightText.setPadding(padding, padding, padding, padding);
        tvRightText.setTextSize(10);
        tvRightText.setBackgroundDrawable(getDrawable(R.drawable.bg_goods_vip_rect));
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setOnClickListener(this);
        ivTop.setOnClickListener(this);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        tvJoin.setOnClickListener(this);
        tvPhysicalCard.setOnClickListener(this);
    }

    public void getIntroduceData() {
        // Posts the user's uuid with the stored user agent header to the VIP introduction
        // endpoint.
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/user/vip/introduction");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("uuid", AppUtils.getUuid(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only status 0 updates the screen; any other status leaves the views as initView
                // set them.
                VIPIntroBean vipIntroBean = new Gson().fromJson(result, VIPIntroBean.class);
                if (vipIntroBean.status == 0) {
                    VIPIntroBean.DataBean data = vipIntroBean.data;
                    tvVipGift.setText(data.membershipPackage);
                    Glide.with(mContext).load(data.introduceImg).into(ivTop);
                    mCustomerUuid = data.customerUserUuid;
                    mActivityTime = data.activityTime;
                    mIntroDetail = data.memberEquityDetail;
                    mWelfareGoodsList = data.welfareGoodsList;
                    // A deadline already in the past shows a zeroed timer and the regular price in
                    // both price views, and starts no countdown.
                    if (mActivityTime - System.currentTimeMillis() < 0) { // 活动价已过期
                        tvLeftTime.setText("00:00:00");
                        tvSalePrice.setText(getString(R.string.yuan_sign) + data.price + "/年");
                        tvOgPrice.setText("(原价" + getString(R.string.yuan_sign) + data.price + "/年)");
                    } else {
                        tvOgPrice.setText("(原价" + getString(R.string.yuan_sign) + data.price + "/年)");
                        tvSalePrice.setText(getString(R.string.yuan_sign) + data.vipPrice + "/年");
                        // Starts the once-per-second refresh; the first tick is drawn immediately.
                        countdown();
                    }
                    // The join button always shows vipPrice, even in the expired branch above.
                    tvJoin.setText("立即加入" + getString(R.string.yuan_sign) + data.vipPrice);
                    // Two or more strings fill the two text views from the first two entries;
                    // fewer than two hides both. A null array leaves them as in the layout.
                    if (data.variousStringsArr != null) {
                        if (data.variousStringsArr.size() > 1) {
                            tvText1.setText(data.variousStringsArr.get(0));
                            tvText2.setText(data.variousStringsArr.get(1));
                        } else {
                            tvText1.setVisibility(View.GONE);
                            tvText2.setVisibility(View.GONE);
                        }
                    }
                    // Uses the same index-to-view mapping as onClick and loads only the goods
                    // present.
                    if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 0) Picasso.with(mContext).load(mWelfareGoodsList.get(0).cover).into(iv1);
                    if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 1) Picasso.with(mContext).load(mWelfareGoodsList.get(1).cover).into(iv2);
                    if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 2) Picasso.with(mContext).load(mWelfareGoodsList.get(2).cover).into(iv3);
                    if (mWelfareGoodsList != null && mWelfareGoodsList.size() > 3) Picasso.with(mContext).load(mWelfareGoodsList.get(3).cover).into(iv4);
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

    private void countdown() {
        // Splits the remaining milliseconds into whole hours, minutes and seconds. For example,
        // 3,723,500 ms gives hours 1, minutes (3,723,500 - 3,600,000) / 60,000 = 2 and seconds
        // (123,500 - 120,000) / 1000 = 3, which shows as "01:02:03".
        long timeDifference = mActivityTime - System.currentTimeMillis();
        long hours = timeDifference / 1000 / 60 / 60;
        long mins = (timeDifference - 1000 * hours * 60 * 60) / 1000 / 60;
        long secs = (timeDifference - 1000 * hours * 60 * 60 - mins * 1000 * 60) / 1000;
        String sHours = hours + "";
        String sMins = mins + "";
        String sSecs = secs + "";
        // Pads each part to two digits. Hours are not capped, so 100 or more hours show three
        // digits, e.g. "100:00:00".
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
        // refresh once per second
        mCountDownHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removes queued ticks first so the handler does not redraw views after the activity is
        // gone.
        mCountDownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Static, with only a weak reference, so queued messages do not keep a destroyed activity
     * reachable.
     */
    private static class CountDownHandler extends Handler {
        WeakReference<VIPIntroduceActivity> mWeakReferenceActivity;

        public CountDownHandler(VIPIntroduceActivity activity) {
            mWeakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VIPIntroduceActivity activity = mWeakReferenceActivity.get();
            if (activity != null) {
                // Keeps ticking only while more than one second remains. At one second or less it
                // shows zero and clears the queue, which ends the chain that countdown() keeps
                // rescheduling.
                if (activity.mActivityTime - System.currentTimeMillis() > 1000) {
                    activity.countdown();
                } else {
                    activity.tvLeftTime.setText("00:00:00");
                    removeCallbacksAndMessages(null);
                }
            }
        }
    }
}
