/*
 * Shows one welfare goods item passed in as the serializable "bean" extra, lets the user choose a
 * quantity and a delivery address, and posts the exchange. onCreate binds the views, shows the
 * user's welfare balance when someone is logged in, fills the goods details, then starts
 * loadAddressList, which preselects the first address on the server. Choosing an address in
 * GoodsAddressActivity comes back through onActivityResult and replaces it. The count and
 * mAddressId fields hold the state that exchangeGoods sends, and a successful exchange opens
 * WelfareRecordActivity and closes this screen.
 */
package love.cosmo.android.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;

import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.entity.User;
import love.cosmo.android.entity.UserAddressBean;
import love.cosmo.android.entity.WelfareGoodsDetail;
import love.cosmo.android.goods.GoodsAddressActivity;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebUtils;

import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ExchangeGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This path goes to WebUtils.getPostResultString, which uses the com.lidroid client; the
     * exchange call instead uses a full Constants URL with the org.xutils client.
     */
    private static final String GOODS_ADDRESS_LIST_URL = "api/shop/address/list";//地址列表

    /**
     * The view fields are package-private because the ViewBinder assigns them directly; they are
     * null until ButterKnife.bind runs.
     */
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
    TextView tvDeliveryDeclaration;
    TextView tvInputAddress;

    TextView tvAddressName;
    TextView tvPhone;
    TextView tvAddress;
    LinearLayout llAddressInfo;


    /**
     * This is read once from the intent; initView and onClick dereference data.goods, so the
     * launching intent must supply it.
     */
    private WelfareGoodsDetail mWelfareGoodsDetail;

    /**
     * onClick keeps this between 1 and the goods inventory.
     */
    int count = 1;
    /**
     * Null or empty means no address is chosen, and exchangeGoods then sends nothing.
     */
    private String mAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_goods);
        // Binding must come before any view field is touched below.
        ButterKnife.bind(this);
        tvTitle.setText("福利兑换");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        User currentUser = CosmoApp.getInstance().getCurrentUser();
        if (currentUser != null) {
            int remainningWelfare = currentUser.getRemainningWelfare();
            tvRightText.setText("福利币余额: " + remainningWelfare);
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setTextSize(12f);
            tvRightText.setTextColor(getColor(R.color.cosmo_yellow_1));
        }

        Intent intent = getIntent();
        mWelfareGoodsDetail = (WelfareGoodsDetail) intent.getSerializableExtra("bean");

        // initView shows the address placeholder first, so loadAddressList's reply can later swap
        // in the first saved address.
        initView();
        loadAddressList();

    }


    private void initView() {
        WelfareGoodsDetail.DataBean.GoodsBean goods = mWelfareGoodsDetail.data.goods;
        tvName.setText(goods.name);
        tvDes.setText(goods.introduction);
        Picasso.with(mContext).load(goods.cover).into(ivGoods);
        tvStock.setText("库存: " + goods.inventory + "件");
        // The price starts as the unit price because count starts at 1.
        tvPrice.setText("" + goods.price);
        tvDeliveryDeclaration.setText(goods.deliveryTimeStatement);
        ivMinus.setOnClickListener(this);
        ivPlus.setOnClickListener(this);
        tvExchange.setOnClickListener(this);
        tvInputAddress.setOnClickListener(this);
        llAddressInfo.setOnClickListener(this);
        tvExchange.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the panel's space, so the layout does not shift when an
        // address appears.
        llAddressInfo.setVisibility(View.INVISIBLE);
        tvInputAddress.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the goods uuid as goodses, the current count as exchangeNumber and a fixed
     * exchangeType of 2. With no address chosen it returns without any request or message.
     */
    public void exchangeGoods() {
        if (TextUtils.isEmpty(mAddressId)) {
            return;
        }
        RequestParams requestParams = new RequestParams(love.cosmo.android.global.Constants.WELFARE_EXCHANGE_GOODS);
        requestParams.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("goodses", mWelfareGoodsDetail.data.goods.uuid);
        requestParams.addBodyParameter("exchangeType", "" + 2);//兑换类型
        requestParams.addBodyParameter("addressId", mAddressId);
        requestParams.addBodyParameter("exchangeNumber", "" + count);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed with WelfareGoodsDetail only to read status and message; the
                // message is toasted whatever the status.
                WelfareGoodsDetail welfareGoodsDetail = new Gson().fromJson(result, WelfareGoodsDetail.class);
                ToastUtils.showToast(mContext,welfareGoodsDetail.message);
                if(welfareGoodsDetail.status == 0){
                    Intent intent = new Intent(mContext,WelfareRecordActivity.class);
                    startActivity(intent);
                    // Finishing means Back from the record screen does not return to this already
                    // used form.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(mContext, "兑换失败");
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
        // Without goods data every click is ignored, including the address buttons.
        if (mWelfareGoodsDetail == null) {
            return;
        }
        if (v == ivPlus) {
            // With inventory 3 and count 3 the plus press does nothing; from count 2 it goes to 3.
            if (count < mWelfareGoodsDetail.data.goods.inventory) {
                count++;
                updateViewByCount();
            }
        } else if (v == ivMinus) {
            if (count > 1) {
                count--;
                updateViewByCount();
            }

        } else if (v == tvExchange) {
            exchangeGoods();

        } else if (v == tvInputAddress || v == llAddressInfo) {
            Intent intent = new Intent(mContext, GoodsAddressActivity.class);
            intent.putExtra("ParentInfo", CosmoConstant.GOODS_WELFARE_EXCHANGE);
            // Request code 0 is sent, but onActivityResult checks only the result code, not the
            // request code.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A RESULT_OK reply must carry an intent; a null goodsAddress clears the choice and
            // shows the placeholder, which blocks the exchange.
            GoodsAddress account = (GoodsAddress) data.getSerializableExtra("goodsAddress");
            if (account != null) {
                tvInputAddress.setVisibility(View.INVISIBLE);
                llAddressInfo.setVisibility(View.VISIBLE);
                tvAddressName.setText(account.getName());
                tvAddress.setText(account.getRegion() + " " + account.getAddress());
                tvPhone.setText(account.getTelephone());
                mAddressId = "" + account.getId();

            } else {
                tvInputAddress.setVisibility(View.VISIBLE);
                llAddressInfo.setVisibility(View.INVISIBLE);
                mAddressId = "";
            }
        }
    }

    /**
     * Preselects the first address only when status is 0 and the list has entries; an empty list
     * resets to the placeholder, while a null list, a nonzero status or a failure leaves the
     * current choice unchanged.
     */
    private void loadAddressList() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, GOODS_ADDRESS_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                UserAddressBean userAddressBean = new Gson().fromJson(result, UserAddressBean.class);
                if (userAddressBean.status == 0) {
                    List<UserAddressBean.DataListBean> dataList = userAddressBean.dataList;
                    if (dataList != null) {
                        if (dataList.size() > 0) {
                            UserAddressBean.DataListBean dataListBean = dataList.get(0);
                            tvAddressName.setText(dataListBean.name);
                            tvPhone.setText(dataListBean.telephone);
                            tvAddress.setText(dataListBean.region + " " + dataListBean.address);
                            llAddressInfo.setVisibility(View.VISIBLE);
                            tvInputAddress.setVisibility(View.INVISIBLE);
                            mAddressId = "" + dataListBean.id;
                        } else {
                            llAddressInfo.setVisibility(View.INVISIBLE);
                            tvInputAddress.setVisibility(View.VISIBLE);
                            mAddressId = "";
                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
            }
        });
    }

    /**
     * The total is the count times the unit price: a unit price of 120 with count 3 shows 360.
     */
    private void updateViewByCount() {
        tvCount.setText("" + count);
        tvPrice.setText("" + count * mWelfareGoodsDetail.data.goods.price);
    }

}
