/*
 * Shows one wedding planning order and the actions allowed in its current status. The launching
 * intent carries either a serialized DemandOrderBean or just an order number. initViews draws any
 * bean at once, then getOrderData fetches the latest detail, and setViewsByData redraws from
 * mOrderDetail; onResume refetches it each time the screen returns. Separately, getServiceId loads
 * the customer service phone and user id into fields that callService and the chat button read
 * later. setViewsByData fills the contact and date text and rebuilds the three category grids. For
 * status codes 1 to 7 it picks the status text, the icon, which of the pay, confirm and cancel
 * buttons show, and what they do: pay, refund, after-sale, cancel or call service.
 */
package love.cosmo.android.planning.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;
import love.cosmo.android.customui.SelfDialog;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.entity.GoodsSimple;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.GoodsOrderDetailActivity;
import love.cosmo.android.goods.PayActivity;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.planning.adapter.WeddingCartDetailAdapter;
import love.cosmo.android.planning.bean.DemandOrderBean;
import love.cosmo.android.planning.bean.WeddingCartBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeddingOrderDetailActivity extends Activity implements View.OnClickListener {

    /**
     * Relative API paths passed to WebUtils.getPostResultString. The order detail and service
     * requests instead use Constants values through x.http.
     */
    public static final String PAY_CONFIRM = "api/shop/order/confirm";
    private static final String ORDER_CANCEL_URL = "api/shop/order/cancel";
    private static final String ORDER_REFUND_URL = "api/shop/order/refund";

    /**
     * Package-private, not private, because the generated binder in the same package assigns these
     * view fields directly.
     */
    TextView tvTitle;
    TextView tvWeddingDate;
    TextView tvWeddingCity;
    TextView tvPhone;
    TextView tvName;
    TextView tvDepositState;
    TextView tvDeposit;
    TextView tvLine1;
    TextView tvLine2;
    MyGridView gvWedding;
    MyGridView gvWeddingDress;
    MyGridView gvMakeup;
    ImageView imgWedding;
    ImageView imgWeddingDress;
    ImageView imgMakeup;
    TextView tvOrderCancel;
    TextView tvOrderConfirm;
    TextView tvOrderPay;
    ImageView ivOrderStatus;
    ImageView mServer;
    ImageView mPhone;
    /**
     * Current order as last received. Every click handler reads orderNo from it at click time, and
     * the cancel flow changes its status locally.
     */
    private DemandOrderBean mOrderDetail;
    /**
     * Order number sent by getOrderData. It is taken from the bean when one was passed, otherwise
     * from the orderNo extra. onResume skips refreshing while it is empty.
     */
    private String mOrderNo;
    private RelativeLayout dialogShoppingCart;
    private LinearLayout dialogCallService;
    private WeddingCartDetailAdapter weddingAdapter, weddingDressAdapter, weddingMakeUpdapter;
    private ArrayList<WeddingCartBean.DataListBean.BusinessListBean> weddingBean, weddingDressBean, weddingMakeupBean;
    /**
     * Set only by a getServiceId response with status 0. Until then both stay null, which
     * callService treats as not yet loaded.
     */
    private String mCustomerUserUuid;
    private String mCustomerTelephone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wedding_order_detail);
        // Must run before initViews, which writes straight into the bound views; without it those
        // fields are null.
        ButterKnife.bind(this);
        initViews();
        // Service contact is fetched independently of the order. The two requests can finish in
        // either order, since neither reads the other's result.
        getServiceId();
    }

    @Override
    protected void onResume() {
        // Reports the resume to AopInterceptor before super, mirroring onPause.
        AopInterceptor.agentOnResumeEvent(this);
        super.onResume();
        // Refetches each time the screen comes back to the front. After returning from a started
        // screen such as PayActivity, the status and buttons therefore follow the server. On first
        // start, initViews in onCreate has already requested the detail as well.
        if (!TextUtils.isEmpty(mOrderNo)) {
            getOrderData();
        }
    }

    private void getServiceId() {  // 获取个人信息,里面有客服电话和客服id
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.CUSTOMER_SERVER_ID);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(this, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(this.getApplicationContext()));
        // Posts the caller's uuid, and on status 0 copies customerTelephone and customerUserUuid
        // into the fields. Any other status, a missing key (JSONException) or a network error only
        // logs and leaves the fields as they were.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("serviceId:" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    if (status == 0) {
                        JSONObject data = jo.getJSONObject("data");
                        mCustomerTelephone = data.getString("customerTelephone");
                        mCustomerUserUuid = data.getString("customerUserUuid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    private void initViews() {
        tvTitle.setText("订单详情");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));

        // getExtras() is read directly, so the activity expects a launching intent with extras. A
        // null bean falls back to the orderNo string extra.
        mOrderDetail = (DemandOrderBean) getIntent().getExtras().getSerializable("bean");
        if (mOrderDetail != null) {
            // Drawing from the passed bean first shows content immediately while the fresh copy
            // loads.
            setViewsByData();
            mOrderNo = mOrderDetail.data.orderNo;
        } else {
            mOrderNo = getIntent().getStringExtra("orderNo");
        }

        // Called in both branches, so even a passed bean is replaced by the server copy once the
        // request succeeds.
        getOrderData();
    }

    private void getOrderData() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.ORDER_DETAIL);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(this, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(this.getApplicationContext()));
        params.addBodyParameter("orderNo", mOrderNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("res::" + result);
                // Gson maps the whole response body onto DemandOrderBean.
                DemandOrderBean bean = new Gson().fromJson(result, DemandOrderBean.class);
                // A null parse, a nonzero status or missing data leaves the current mOrderDetail
                // and views untouched. Errors only log.
                if (bean == null || bean.status != 0 || bean.data == null) {
                    return;
                }
                // Replaced before redrawing, because setViewsByData and the click handlers read
                // mOrderDetail rather than taking the bean as an argument.
                mOrderDetail = bean;
                setViewsByData();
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

    private void setViewsByData() {
        // The click handlers below capture this final snapshot. mOrderDetail, its data and
        // demandMarriage must all be non-null here.
        final DemandOrderBean.DataBean data = mOrderDetail.data;
        // 个人信息
        tvWeddingCity.setText(data.demandMarriage.marriageCity);
        // Appending an empty string turns the value into text, so a numeric telephone is not
        // passed to the setText overload that takes a resource id.
        tvPhone.setText(data.demandMarriage.telephone + "");
        tvName.setText(mOrderDetail.data.demandMarriage.name);
        // 婚礼时间
        long marriageTime = data.demandMarriage.marriageTime;
        // format accepts the long boxed as a Long and treats it as epoch milliseconds in the
        // device time zone. A value of 0 would print the epoch date, which is why zero shows blank
        // instead.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(marriageTime);
        tvWeddingDate.setText(marriageTime != 0 ? time : "");
        // 购物单
        initCartData(data);

        // The cancel button goes through the activity's onClick, which matches it by identity and
        // opens the cancel dialog. Only status 1 makes it visible.
        tvOrderCancel.setOnClickListener(this);
        int status = data.status;
        // Shows the currency-sign string resource followed by total as given; a total of 2000
        // prints the sign, then 2000. Only status 1 changes the tvDepositState label.
        tvDeposit.setText(getString(R.string.yuan_sign) + data.total);
        // 根据订单的状态来判断显示内容
        switch (status) {
            case 1:
                // 未付款,点击立即支付
                tvDepositState.setText("待支付定金:");
                tvLine1.setText("待支付");
                tvLine2.setText("等待买家支付中");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_buy_unfinished);
                tvOrderConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.VISIBLE);
                tvOrderPay.setVisibility(View.VISIBLE);
                tvOrderPay.setText("立即支付");
                tvOrderPay.setOnClickListener(new View.OnClickListener() { // 支付逻辑
                    @Override
                    public void onClick(View view) {
                        // Builds the OrderDetail that PayActivity receives under order_info, with
                        // come_type 2. It copies only the first goods name (if any), the address
                        // name and telephone, total and orderNo. data.address must be non-null for
                        // an order in status 1.
                        Intent intent = new Intent(getApplicationContext(), PayActivity.class);
                        Bundle bundle = new Bundle();
                        OrderDetail order_info_bean = new OrderDetail();
                        ArrayList<GoodsSimple> goodsSimples = new ArrayList<>();
                        GoodsSimple goodsSimple = new GoodsSimple();
                        DemandOrderBean.DataBean dataBean = mOrderDetail.data;
                        if (data.goodsList != null && data.goodsList.size() > 0) {
                            goodsSimple.setName(dataBean.goodsList.get(0).name);
                            goodsSimples.add(goodsSimple);
                            order_info_bean.setGoodsList(goodsSimples);
                        }
                        GoodsAddress goodsAddress = new GoodsAddress();
                        goodsAddress.setName(data.address.name);
                        goodsAddress.setTelephone(data.address.telephone);
                        order_info_bean.setAddress(goodsAddress);
                        order_info_bean.setTotal(dataBean.total);
                        order_info_bean.setOrderNo(dataBean.orderNo);
                        bundle.putSerializable("order_info", order_info_bean);
                        bundle.putInt("come_type", 2);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                break;
            case 2:
                // 已付款,申请退款
                tvLine1.setText("已支付");
                tvLine2.setText("请耐心等待方案送上门并选择心仪的服务商");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_distribution);
                tvOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_2));
                tvOrderConfirm.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderPay.setVisibility(View.GONE);
                tvOrderConfirm.setText("申请退款");
                tvOrderConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirmation dialog. Only the yes button sends the refund request, with
                        // the current orderNo and the caller's uuid.
                        final GoodDialog selfDialog = new GoodDialog(WeddingOrderDetailActivity.this);
                        selfDialog.setMessage("是否申请退款");
                        selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                                requestParams.addBodyParameter("orderNo", mOrderDetail.data.orderNo);
                                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
                                // On status 0 the response data is parsed into an OrderDetail,
                                // handed to GoodsOrderDetailActivity, and this screen finishes. A
                                // nonzero status, bad JSON or a network failure only closes the
                                // dialog, with no message to the user.
                                WebUtils.getPostResultString(requestParams, ORDER_REFUND_URL, new RequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo responseInfo) {
                                        selfDialog.dismiss();
                                        String result = responseInfo.result.toString();
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.getInt("status") == 0) {
                                                OrderDetail od = new OrderDetail(jsonObject.getJSONObject("data"));
                                                Intent intent = new Intent(getApplicationContext(), GoodsOrderDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("orderDetail", od);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        selfDialog.dismiss();
                                    }
                                });
                            }
                        });
                        selfDialog.show();
                    }
                });
                break;
            case 3:
                // 筹婚中
                tvLine1.setText("筹婚中");
                tvLine2.setText("商家已开始您的婚礼筹备");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_shopped);
                tvOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_1));
                tvOrderConfirm.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderPay.setVisibility(View.GONE);
                // In planning, the confirm button offers supervision by opening the service call
                // dialog.
                tvOrderConfirm.setText("执事监理");
                tvOrderConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callService();
                    }
                });
                break;
            case 4:
                // 已完成
                tvLine1.setText("已完成");
                tvLine2.setText("服务已完成,祝您拥有未来更加幸福的很多天");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_buy_success);
                tvOrderConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderPay.setVisibility(View.VISIBLE);
                // After completion, the pay button is reused as a feedback button that also opens
                // the call dialog.
                tvOrderPay.setText("服务反馈");
                tvOrderPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callService();  // 客服联系
                    }
                });
                break;
            case 5:
                // 已完成,点击申请售后
                tvLine1.setText("已完成");
                tvLine2.setText("服务已完成,祝您拥有未来更加幸福的很多天");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_buy_succeed);
                tvOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_2));
                tvOrderConfirm.setVisibility(View.VISIBLE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderPay.setVisibility(View.GONE);
                // The after-sale request follows the same steps as the refund in status 2. It
                // posts to the same ORDER_REFUND_URL and opens GoodsOrderDetailActivity on
                // success.
                tvOrderConfirm.setText("申请售后");
                tvOrderConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final GoodDialog selfDialog = new GoodDialog(WeddingOrderDetailActivity.this);
                        selfDialog.setMessage("是否申请售后");
                        selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                                requestParams.addBodyParameter("orderNo", mOrderDetail.data.orderNo);
                                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
                                WebUtils.getPostResultString(requestParams, ORDER_REFUND_URL, new RequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo responseInfo) {
                                        selfDialog.dismiss();
                                        String result = responseInfo.result.toString();
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if (jsonObject.getInt("status") == 0) {
                                                OrderDetail od = new OrderDetail(jsonObject.getJSONObject("data"));
                                                Intent intent = new Intent(getApplicationContext(), GoodsOrderDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("orderDetail", od);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        selfDialog.dismiss();
                                    }
                                });
                            }
                        });
                        selfDialog.show();
                    }
                });
                break;
            case 6:
                // 售后服务中
                tvLine1.setText("售后服务中");
                tvLine2.setText("请稍候,客服将尽快联系您");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_pic_refunding);
                // No order actions in this status; only the chat and call buttons below remain.
                tvOrderConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderPay.setVisibility(View.GONE);

                break;
            case 7:
                // 交易关闭
                tvLine1.setText("交易关闭");
                tvLine2.setText("再去筛选下商家吧");
                ivOrderStatus.setImageResource(R.drawable.goods_icon_buy_close);
                tvOrderConfirm.setVisibility(View.GONE);
                tvOrderCancel.setVisibility(View.GONE);
                tvOrderPay.setVisibility(View.GONE);
                break;
            default:
                // An unknown code changes only the two text lines. The icon and button visibility
                // stay as the layout or the previous redraw left them.
                tvLine1.setText("订单异常");
                tvLine2.setText("订单状态异常,详情请联系客服");
                break;
        }

        //客服
        mServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the service user id at click time, so it works once getServiceId has
                // succeeded, even if that finished after this redraw. The same id is passed for
                // both arguments.
                AppUtils.jumpToChatNewActivity(getApplicationContext(), mCustomerUserUuid, mCustomerUserUuid);
            }
        });

        // Dialing goes through callService, which reloads the number if it is still missing.
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callService();
            }
        });

    }

    private void callService() {
        // A missing number means getServiceId has not succeeded yet. The user is asked to retry
        // and a new request starts, so this tap shows no dialog.
        if (TextUtils.isEmpty(mCustomerTelephone)) {
            Toast.makeText(this, "客服电话获取失败,请稍后重试", Toast.LENGTH_SHORT).show();
            getServiceId();
            return;
        }
        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("确认拨打");
        selfDialog.setMessage(mCustomerTelephone);
        selfDialog.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                // ACTION_CALL dials at once without the dialer's own confirmation, so the dialog
                // above is the only confirmation the user gets. Android requires the CALL_PHONE
                // permission for this intent.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCustomerTelephone));
                startActivity(intent);
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    private void showCancelDialog() {
        final GoodDialog selfDialog = new GoodDialog(this);
        selfDialog.setMessage("是否取消订单");
        selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Sends the current orderNo and the caller's uuid to ORDER_CANCEL_URL.
                com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
                requestParams.addBodyParameter("orderNo", mOrderDetail.data.orderNo);
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getApplicationContext()));
                WebUtils.getPostResultString(requestParams, ORDER_CANCEL_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        selfDialog.dismiss();
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // On success the order is marked closed (7) locally and redrawn
                            // without refetching, which hides all three buttons. A failure or a
                            // nonzero status only closes the dialog.
                            if (jsonObject.getInt("status") == 0) {
                                mOrderDetail.data.status = 7;
                                setViewsByData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        selfDialog.dismiss();
                    }
                });
            }
        });
        selfDialog.show();
    }

    private void initCartData(DemandOrderBean.DataBean data) {
        // New lists and adapters on every call, so repeated redraws replace the grid contents
        // rather than appending to the previous ones.
        weddingBean = new ArrayList<>();
        weddingDressBean = new ArrayList<>();
        weddingMakeupBean = new ArrayList<>();
        weddingAdapter = new WeddingCartDetailAdapter(getApplicationContext(), weddingBean, false);
        weddingDressAdapter = new WeddingCartDetailAdapter(getApplicationContext(), weddingDressBean, false);
        weddingMakeUpdapter = new WeddingCartDetailAdapter(getApplicationContext(), weddingMakeupBean, false);
        // A transparent ColorDrawable (color 0) as the selector removes the grids' press
        // highlight.
        gvWedding.setSelector(new ColorDrawable(0));
        gvWeddingDress.setSelector(new ColorDrawable(0));
        gvMakeup.setSelector(new ColorDrawable(0));
        gvWedding.setAdapter(weddingAdapter);
        gvWeddingDress.setAdapter(weddingDressAdapter);
        gvMakeup.setAdapter(weddingMakeUpdapter);
        // cartList and each businessList are iterated without null checks, so the response must
        // carry both.
        final List<DemandOrderBean.DataBean.CartListBean> cartList = data.cartList;
        for (int i = 0; i < cartList.size(); i++) {
            String businessCategoryName = cartList.get(i).businessCategoryName;
            List<DemandOrderBean.DataBean.CartListBean.BusinessListBean> businessList = cartList.get(i).businessList;

            for (int j = 0; j < businessList.size(); j++) {
                // Only avatar, businessUuid and nickName are copied into the cart bean type that
                // the adapter displays.
                WeddingCartBean.DataListBean.BusinessListBean businessListBean = new WeddingCartBean.DataListBean.BusinessListBean();
                businessListBean.avatar = businessList.get(j).avatar;
                businessListBean.businessUuid = businessList.get(j).businessUuid;
                businessListBean.nickName = businessList.get(j).nickName;

                // Businesses are sorted into the three grids by exact category name: wedding,
                // wedding dress and makeup artist. Businesses in any other category are dropped.
                if (businessCategoryName.equals("婚礼")) {
                    weddingBean.add(businessListBean);
                } else if (businessCategoryName.equals("婚纱")) {
                    weddingDressBean.add(businessListBean);
                } else if (businessCategoryName.equals("化妆师")) {
                    weddingMakeupBean.add(businessListBean);
                }
            }
        }

        // An empty category hides both its grid and its image.
        if (weddingBean.size() == 0) {
            gvWedding.setVisibility(View.GONE);
            imgWedding.setVisibility(View.GONE);
        }
        if (weddingDressBean.size() == 0) {
            gvWeddingDress.setVisibility(View.GONE);
            imgWeddingDress.setVisibility(View.GONE);
        }
        if (weddingMakeupBean.size() == 0) {
            gvMakeup.setVisibility(View.GONE);
            imgMakeup.setVisibility(View.GONE);
        }
        // The adapters were given the lists before any items were added, so they are notified only
        // now, after filling.
        weddingAdapter.notifyDataSetChanged();
        weddingMakeUpdapter.notifyDataSetChanged();
        weddingDressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button uses the activity as its listener; the other buttons have their
        // own anonymous listeners.
        if (view == tvOrderCancel) {
            showCancelDialog();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is first reported to AopInterceptor. While getStartMarkStatus() is true, the
        // event is consumed here and no view below receives it.
        AopInterceptor.agentDispatchTouchEvent(this, ev);
        if(AopInterceptor.getStartMarkStatus()){
            return true;
        }else{
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onPause() {
        // Reports the pause before super, matching onResume.
        AopInterceptor.agentOnPauseEvent(this);
        super.onPause();
    }
}
