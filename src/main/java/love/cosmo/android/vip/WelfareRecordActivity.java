/*
 * Shows the user's welfare exchange record: a header with the coin balance, the total value of
 * goods exchanged, bonus amounts for buying and inviting, and a list of past exchanges. onCreate
 * binds the views, styles the header and registers click listeners, then posts the user's uuid to
 * the server. A status 0 reply fills the labels, writes the remaining balance back to the cached
 * current user, and only then attaches the list's layout manager and adapter. The invite, charge
 * and header rows open the invite, VIP order and welfare mall screens.
 */
package love.cosmo.android.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.entity.VIPStatusBean;
import love.cosmo.android.home.InfoDiscountIntroduceActivty;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.vip.adapter.ExchangeRecordAdapter;

public class WelfareRecordActivity extends BaseActivity implements View.OnClickListener {


    TextView tvTitle;
    TextView tvRightText;
    TextView tvTotalExchange;
    RecyclerView rvExchangeRecord;
    LinearLayout llInvite;
    LinearLayout llCharge;

    LinearLayout llHead;

    TextView tvChargeBouns;

    TextView tvInviteBonus;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_record);
        ButterKnife.bind(this);
        // initHeadView needs the fields that bind has just set. It runs before the request, so the
        // header is styled before any reply arrives.
        initHeadView();
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uuid", AppUtils.getUuid(mContext));
        AppUtils.getPostResultString(love.cosmo.android.global.Constants.VIP_EXCHANGE_RECORD, params,
                new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = (String) responseInfo.result;
                        VIPStatusBean vipStatusBean = new Gson().fromJson(result, VIPStatusBean.class);
                        // Any status other than 0 leaves the labels unchanged and the list without
                        // an adapter.
                        if (vipStatusBean.status == 0) {
                            VIPStatusBean.DataBean dataBean = vipStatusBean.data;

                            tvTotalExchange.setText("已兑换福利总价值超过" + dataBean.economizeWelfareNumber + "元");

                            User currentUser = CosmoApp.getInstance().getCurrentUser();
                            // The cached user's balance is updated so that screens reading it,
                            // such as the mall's balance label, show the new value.
                            if (currentUser != null) {
                                currentUser.setRemainningWelfare(dataBean.remainingWelfare);
                            }

                            tvRightText.setText("福利币余额: " + dataBean.remainingWelfare);

                            tvChargeBouns.setText("立得" + dataBean.buyGiveWelfareNumber + "福利币");
                            tvInviteBonus.setText("每人赠送" + dataBean.inviteFriendsWelfareNumber + "币");

                            // The list is set up inside the callback, so it gets its layout
                            // manager and adapter only after a successful reply.
                            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            rvExchangeRecord.setLayoutManager(manager);
                            rvExchangeRecord.setAdapter(new ExchangeRecordAdapter(mContext, dataBean.welfareGoodsExchangeList));
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                    }
                });

    }

    /**
     * Makes the header's right-hand text visible in yellow at size 11; it stays empty until a
     * reply sets the balance into it.
     */
    private void initHeadView() {
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setTextSize(11);
        tvRightText.setTextColor(getColor(R.color.cosmo_yellow_1));
        tvTitle.setText("福利兑换记录");
        tvTitle.setTextColor(this.getColor(R.color.cosmo_yellow_1));

        llInvite.setOnClickListener(this);
        llCharge.setOnClickListener(this);
        llHead.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == llInvite) {
            startActivity(new Intent(mContext, InfoDiscountIntroduceActivty.class));
        } else if (v == llCharge) {
            Intent intent = new Intent(mContext, VIPOrderActivity.class);
            startActivity(intent);
        } else if(v == llHead){
            Intent intent = new Intent(mContext, WelfareMallActivity.class);
            startActivity(intent);
        }

    }
}
