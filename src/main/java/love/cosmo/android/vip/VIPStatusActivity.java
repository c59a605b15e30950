/*
 * Shows the signed-in user's VIP membership and routes its buttons to related screens. onCreate
 * sets the layout, binds the view fields, and wires every clickable view to this activity in
 * initTitleBar. It then posts the user uuid to the VIP status endpoint, stores the parsed data in
 * mDataBean and writes it into the text views. onClick ignores every tap until that data has
 * arrived. After that it picks an action by comparing the clicked view to the bound fields:
 * opening order, mall, web or card screens, starting a customer chat, or fetching share content
 * and reporting a completed share.
 */
package love.cosmo.android.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.YWIMKit;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.SjkAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import love.cosmo.android.R;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.VIPStatusBean;
import love.cosmo.android.goods.MyGoodsOrderActivity;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.thirdpart.openim.OpenIM;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VIPStatusActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Relative paths handed to WebUtils.getPostResultString: the first fetches share content, the
     * second reports which share finished.
     */
    private static final String SHARE_URL = "api/live/share/";
    private static final String GOODS_SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    /**
     * Package-visible rather than private because the generated view binder assigns these fields
     * directly; they are non-null between bind and unbind.
     */
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvWelfarePoint;
    TextView tvRemainDays;
    TextView tvRight1;
    TextView tvRight2;
    TextView tvTotalSaved;
    TextView tvWelfareSaved;
    LinearLayout llWelfare;
    LinearLayout llToOrder;
    LinearLayout llToMall;
    LinearLayout llToWelfareMall;
    TextView tvService;
    ImageView ivCharge;
    TextView tvCharge;
    TextView tv4;
    TextView tv5;
    ImageView ivRightIcon;
    TextView tvPhysicalCard;
    /**
     * Set only by a successful status response; while it is null, onClick returns at once.
     */
    private VIPStatusBean.DataBean mDataBean;
    /**
     * Chat partner id taken from the status data; a null or empty value turns the contact-service
     * tap into a no-op.
     */
    private String mCustomerUuid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_status);
        // Must come before initTitleBar, which dereferences the bound fields; in the other order
        // those fields would still be null.
        ButterKnife.bind(this);
        initTitleBar();
        // The request is asynchronous, so the screen shows its layout defaults until onSuccess
        // fills it.
        getVIPStatus();
    }

    private void getVIPStatus() {
        // Only the current user's uuid is sent, as a form body field.
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.VIP_STATUS);
        params.addBodyParameter("uuid", AppUtils.getUuid(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                // Gson maps the whole response body; a response with no data object leaves both
                // the screen and mDataBean unchanged.
                VIPStatusBean vipStatusBean = gson.fromJson(s, VIPStatusBean.class);
                if (vipStatusBean == null || vipStatusBean.data == null) {
                    return;
                }
                mDataBean = vipStatusBean.data;
                mCustomerUuid = mDataBean.customerUserUuid;
                // The pattern gives a four-digit year, then a two-digit month and day, joined by
                // hyphens.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateText = format.format(mDataBean.openingTime);
                tvStartTime.setText(dateText);
                dateText = format.format(mDataBean.maturityTime);
                tvEndTime.setText(dateText);
                // Concatenating an empty string turns the value into text, whatever its numeric
                // type.
                tvWelfarePoint.setText(mDataBean.remainingWelfare + "");
                tvRemainDays.setText("(剩余" + mDataBean.remainingDays + "天)");
                // Expects at least two introduction entries; with fewer, get throws
                // IndexOutOfBoundsException and the saving texts below stay unset.
                tvRight1.setText(mDataBean.vipIntroductionList.get(0));
                tvRight2.setText(mDataBean.vipIntroductionList.get(1));
                tvTotalSaved.setText("已为您节省" + mDataBean.economizeNumber + "元");
                tvWelfareSaved.setText("总价值超过" + mDataBean.economizeWelfareNumber + "元");
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failures are only logged; the screen keeps its defaults, and taps stay ignored
                // because mDataBean remains null.
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void initTitleBar() {
        // The title view is looked up here because the binder does not bind tv_title.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("VIP会员");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        // The right-hand title icon is made visible and becomes the share button.
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.icon_share_yellow);
        // Every listener points at this activity, so each of these views needs a branch in onClick
        // or its tap does nothing.
        llWelfare.setOnClickListener(this);
        llToOrder.setOnClickListener(this);
        llToMall.setOnClickListener(this);
        llToWelfareMall.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvCharge.setOnClickListener(this);
        ivCharge.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tvRight1.setOnClickListener(this);
        tvRight2.setOnClickListener(this);
        ivRightIcon.setOnClickListener(this);
        tvPhysicalCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The guard covers every branch, even those that never read mDataBean, so order, mall,
        // share and renewal taps all wait for the first successful status response.
        if (mDataBean == null) {
            return;
        }
        if (v == llWelfare) { //签到记录
            Intent intent = new Intent(mContext, WelfareRecordActivity.class);
            // The whole data bean is passed as an extra, so its class must be Parcelable or
            // Serializable for putExtra to accept it.
            intent.putExtra("bean", mDataBean);
            startActivity(intent);
        } else if (v == llToOrder) {   //商品订单
            startActivity(new Intent(mContext, MyGoodsOrderActivity.class));

        } else if (v == llToMall) {  //去商城
            // finish only schedules the close, so the static tab switch on MainActivity still runs
            // after it. Result code 3 is left for the activity that started this one.
            setResult(3);
            finish();
            MainActivity.setCurrentTab(1);

        } else if (v == llToWelfareMall) { //去福利商城
            startActivity(new Intent(mContext, WelfareMallActivity.class));
            // The welfare mall is started first and this screen then closes, so going back from
            // the mall does not return here.
            finish();

        } else if (v == tvService) { //联系客服
            if (TextUtils.isEmpty(mCustomerUuid)) {
                return;
            }
            YWIMKit mIMKit = OpenIM.getInstance().getIMKit();
            // Opens an OpenIM chat with the customer-service user from the status data, using the
            // app key string passed alongside it.
            Intent intent = mIMKit.getChattingActivityIntent(mCustomerUuid, "YOUR_OPENIM_APP_KEY");
            startActivity(intent);

        } else if (v == ivCharge || v == tvCharge) { //续费充值

            // The isFromMall extra, false when absent, only picks which analytics event is posted;
            // both branches then open the same order screen.
            boolean isFromMall = getIntent().getBooleanExtra("isFromMall", false);
            HashMap<String, String> eventAttMap = new HashMap<>();
            if (isFromMall) {
                //商城会员开通
                eventAttMap.put("m_renewVip", "1");
                SjkAgent.postEvent(getApplicationContext(), "joinVip", eventAttMap);
            } else {
                //福利商城会员开通
                eventAttMap.put("m_welfare_shop_buy_vip_old", "1");
                SjkAgent.postEvent(getApplicationContext(), "welfare_shop_buy_vip", eventAttMap);
            }
            Intent intent = new Intent(mContext, VIPOrderActivity.class);
            startActivity(intent);

        } else if (v == tv4 || v == tv5 || v == tvRight1 || v == tvRight2) { //会员介绍

            // All four views lead to the same page, the member-equity detail link from the status
            // data, shown under a fixed title.
            Intent intent = new Intent(mContext, PureWebActivity.class);
            intent.putExtra("url", mDataBean.memberEquityDetail);
            intent.putExtra("title", "VIP介绍");
            startActivity(intent);
        } else if (v == ivRightIcon) { //分享
            com.lidroid.xutils.http.RequestParams shareParams = new com.lidroid.xutils.http.RequestParams();
            shareParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
            // The same type 14 is passed to the share dialog below.
            shareParams.addBodyParameter("type", "14");

            WebUtils.getPostResultString(shareParams, SHARE_URL, new RequestCallBack() {

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    // Only status 0 opens the share dialog. Any other status ends silently, and
                    // JSON missing the status or data keys ends with a logged JSONException.
                    String result = responseInfo.result.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Declared final so the share listener below can read its uuid once
                            // the share completes.
                            final ShareResult shareResult = new ShareResult(data);
                            // Requires mContext to be an Activity, or the cast throws. The dialog
                            // shows the server's title, explanation, image and url.
                            CommonUtils.showUMShareDialog(
                                    (Activity) mContext,
                                    14, "", shareResult.getTitle(),
                                    shareResult.getExplain(),
                                    shareResult.getShareImage(),
                                    shareResult.getUrl(), new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            // A completed share is reported by posting the share
                                            // uuid; the reply, whether success or failure, is
                                            // ignored.
                                            com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
                                            rp.addBodyParameter("shareUuid",
                                                    shareResult.getUuid());
                                            WebUtils.getPostResultString(rp, GOODS_SHARE_SUCCEED_URL, new RequestCallBack() {
                                                @Override
                                                public void onSuccess(ResponseInfo responseInfo) {
                                                }

                                                @Override
                                                public void onFailure(HttpException error, String msg) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // Only a network failure of the share request shows a toast; share-dialog
                    // errors and cancels are silent.
                    CommonUtils.myToast(mContext, "分享失败");
                }
            });
        } else if (v == tvPhysicalCard) { //实体会员卡激活
            Intent intent = new Intent(mContext, PhysicalCardActiveActivity.class);
            startActivity(intent);
        }

    }
}
