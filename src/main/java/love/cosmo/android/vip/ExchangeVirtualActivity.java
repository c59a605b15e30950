/*
 * Shows one welfare goods item received in the launching intent and lets the user pick a quantity
 * between 1 and the item's inventory. The displayed total updates as the quantity changes, and the
 * exchange button posts the request. The item detail and `count` are the shared state: `initView`
 * and `updateViewByCount` read the item, `onClick` changes `count`, and `exchangeVirtual` sends
 * both. A reply with status 0 moves the user to the exchange record screen and closes this one.
 */
package love.cosmo.android.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.entity.WelfareGoodsDetail;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ExchangeVirtualActivity extends BaseActivity implements View.OnClickListener {
    TextView tvTitle;
    TextView tvRightText;

    ImageView ivGoods;
    TextView tvName;
    TextView tvDes;
    TextView tvStock;
    TextView tvPrice;
    TextView tvExchange;
    ImageView ivMinus;
    ImageView ivPlus;
    TextView tvCount;
    TextView tvValidTime;
    TextView tvDeliveryMethod;
    TextView tvExchangeMethod;

    TextView tvReferencePrice;

    /**
     * Selected quantity. It starts at 1 to match the initial price text, and the plus/minus
     * handlers keep it within 1 and the inventory. It is sent as `exchangeNumber`.
     */
    int count = 1;


    /**
     * Filled from the intent extra in `onCreate`. `initView` reads it without a null check, so the
     * launching intent must carry a `WelfareGoodsDetail` under "bean".
     */
    private WelfareGoodsDetail mWelfareGoodsDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_virtual);
        // Binding has to follow `setContentView`, because the generated binder looks the views up
        // in the content view. Before this call every view field is null.
        ButterKnife.bind(this);

        tvTitle.setText("福利兑换");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));

        User user = CosmoApp.getInstance().getCurrentUser();
        // The balance line is shown only when a user is logged in. With no user, the right-hand
        // text keeps whatever visibility the layout gives it.
        if (user != null) {
            int remainingFubi = user.getRemainningWelfare();
            tvRightText.setText("福利币余额: " + remainingFubi);
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setTextSize(12);
            tvRightText.setTextColor(getColor(R.color.cosmo_yellow_1));
        }

        // The "bean" extra must hold a serialized `WelfareGoodsDetail`. The cast fails if another
        // Serializable type is stored under that key.
        mWelfareGoodsDetail = (WelfareGoodsDetail) getIntent().getSerializableExtra("bean");

        // Must run after the extra is read, since `initView` reads `data.goods` from it
        // immediately.
        initView();

    }

    private void initView() {
        WelfareGoodsDetail.DataBean.GoodsBean goodsBean = mWelfareGoodsDetail.data.goods;

        tvName.setText(goodsBean.name);
        tvDes.setText(goodsBean.introduction);
        Picasso.with(mContext).load(goodsBean.cover).into(ivGoods);

        tvStock.setText("库存: " + goodsBean.inventory + "件");
        // Shows the unit price, which is the total for the initial count of 1. `updateViewByCount`
        // later replaces it with count × price.
        tvPrice.setText("" + goodsBean.price);
        tvDeliveryMethod.setText(goodsBean.distributionMethod);
        tvExchangeMethod.setText(goodsBean.useMethod);
        tvReferencePrice.setText("参考价格: " + getString(R.string.yuan_sign) + goodsBean.price);

        // `SimpleDateFormat.format` accepts a Date or a Number of epoch milliseconds for
        // `effectiveTime`, and renders the day in the device's default time zone.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        tvValidTime.setText(formater.format(goodsBean.effectiveTime));

        // The minus, plus and exchange views all route to `onClick`, which tells them apart by
        // identity.
        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);

        tvExchange.setOnClickListener(this);
    }

    /**
     * Posts a form with the device user id, the goods uuid, a fixed exchange type of "1" and the
     * quantity as a decimal string (count 3 gives "3").
     */
    public void exchangeVirtual() {
        RequestParams params = new RequestParams(
                love.cosmo.android.global.Constants.WELFARE_EXCHANGE_GOODS);

        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));

        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("goodses", mWelfareGoodsDetail.data.goods.uuid);
        params.addBodyParameter("exchangeType", "1");
        params.addBodyParameter("exchangeNumber", count + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();

                // The reply is parsed with the same `WelfareGoodsDetail` class, and only `message`
                // and `status` are read. The message is toasted whatever the status is.
                WelfareGoodsDetail welfareGoods = gson.fromJson(result, WelfareGoodsDetail.class);
                ToastUtils.showToast(mContext, welfareGoods.message);

                // Status 0 is treated as success. `finish()` after starting the record screen
                // means Back does not return to this exchange form.
                if (welfareGoods.status == 0) {
                    Intent intent = new Intent(mContext, WelfareRecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure the HTTP call reports shows one generic toast. The form stays as it
                // was, so the user can tap exchange again.
                ToastUtils.showToast(mContext, "兑换失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores taps when no item detail was received, because every branch below reads it.
        if (mWelfareGoodsDetail == null) {
            return;
        }

        if (v == ivPlus) {
            // Plus stops at the inventory. With inventory 3 and count 3, the tap changes nothing,
            // and with inventory 0 or 1 the count stays 1.
            if (count < mWelfareGoodsDetail.data.goods.inventory) {
                count++;
                updateViewByCount();
            }
        } else if (v == ivMinus) {
            // Minus never goes below 1, so at least one item is always requested.
            if (count > 1) {
                count--;
                updateViewByCount();
            }
        } else if (v == tvExchange) {
            exchangeVirtual();
        }
    }

    private void updateViewByCount() {
        tvCount.setText(count + "");
        // The total is count times the unit price, for example 3 × 50 shows "150".
        tvPrice.setText(count * mWelfareGoodsDetail.data.goods.price + "");
    }
}
