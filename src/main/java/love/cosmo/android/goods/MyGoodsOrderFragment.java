/*
 * Shows the user's shop orders for one status filter in a list that supports pull-to-refresh and
 * paging, and carries out the per-order actions behind the adapter's buttons. onCreateView reads
 * the status from the arguments, gives the adapter the mOrderDetails list, installs the listeners
 * and prefetches the customer-service phone. onResume resets page to 1 and calls loadView, which
 * posts the paging values and then fills or extends the list. Each button callback branches on the
 * order's status and either opens another screen or asks for confirmation in a dialog, posts to an
 * order endpoint, then opens the detail screen or removes the row.
 */
package love.cosmo.android.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.customui.SelfDialog;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.adapters.MyGoodsOrderRecyclerAdapter;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class MyGoodsOrderFragment extends Fragment {

    public static final String PAY_ORDER = "api/shop/order/payOrder";

    /**
     * Endpoint that receives orderNo and userUuid when the user confirms receipt of a non-service
     * order with status 3.
     */
    public static final String PAY_CONFIRM = "api/shop/order/confirm";

    /**
     * Message code shared by the payment worker and mHandler's switch; mHandler acts only on
     * messages that carry this code.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final String ORDER_CANCEL_URL = "api/shop/order/cancel";

    private static final String ORDER_LIST_URL = "api/shop/order/list";

    private static final String ORDER_DELETE_URL = "api/shop/order/delete";

    private static final String ORDER_REFUND_URL = "api/shop/order/refund";

    /**
     * These fields are assigned by the generated binder during ButterKnife.bind and nulled by its
     * unbind. They are package-private so that binder, which sits in the same package, can write
     * them. Network callbacks check them for null because a reply can arrive after the view is
     * gone.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout mEmptyLayout;

    /**
     * page is the 1-based page most recently requested. totalPage and base come from the last
     * successful list reply. base is sent back with later pages and is reset to 0 whenever page is
     * 1.
     */
    private long page, totalPage, base;

    /**
     * Status filter read from the orderStatus argument and sent as the list request's status
     * parameter.
     */
    private int mOrderStatus;

    private MyGoodsOrderRecyclerAdapter mMyGoodsOrderRecyclerAdapter;

    /**
     * This list is passed to the adapter's constructor. loadView and the delete callback change it
     * in place and then call notifyDataSetChanged.
     */
    private List<OrderDetail> mOrderDetails;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_goods_order, container, false);
        // Binding has to come before any use of mRecyclerView or the other view fields, because
        // they stay null until the binder sets them.
        ButterKnife.bind(this, view);
        // The fragment must be created with an arguments Bundle. If the orderStatus key is
        // missing, getInt returns 0, and 0 is what gets sent as the filter.
        mOrderStatus = getArguments().getInt("orderStatus");
        mOrderDetails = new ArrayList<>();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mMyGoodsOrderRecyclerAdapter = new MyGoodsOrderRecyclerAdapter(getContext(), mOrderDetails);
        mRecyclerView.setAdapter(mMyGoodsOrderRecyclerAdapter);
        // initView registers listeners on the adapter, so the adapter has to be built before this
        // call.
        initView();
        // Starts fetching the customer-service phone early, so that callService can usually show
        // its dialog straight away. The first page of orders is loaded by onResume, not here.
        getServiceId();
        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        // Pull-to-refresh restarts at page 1. loadView then resets base before posting, and clears
        // the old rows only if the reply succeeds.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadView();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // More pages are requested only while some remain. For example, with totalPage 3,
                // reaching the end at page 3 does nothing; before the first reply totalPage is 0,
                // so nothing loads. page is raised before the request, and loadView's failure path
                // lowers it again so the same page can be retried.
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;
                    loadView();
                }
            }
        });

        // The right button acts by status. Status 1 opens PayActivity with the order and come_type
        // 1. Status 3 either calls customer service (for type 4) or asks to confirm receipt.
        // Status 4 opens the comment list. Any other status does nothing.
        mMyGoodsOrderRecyclerAdapter.setOnRightClick(new MyGoodsOrderRecyclerAdapter.OnRightClick() {
            @Override
            public void onRightClick(final OrderDetail orderDetail) {
                if (orderDetail.getStatus() == 1) {
                    // 付款
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_info", orderDetail);
                    bundle.putInt("come_type", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (orderDetail.getStatus() == 3) {
					// 如果是服务
                    if (orderDetail.type == 4) {
                        callService(orderDetail);
                    } else {
						// 收货
                        final GoodDialog selfDialog = new GoodDialog(getContext());
                        selfDialog.setMessage("是否确认收货");
                        selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // Posts orderNo and userUuid to PAY_CONFIRM. The dialog is
                                // dismissed on both success and failure, but only a reply with
                                // status 0 and a data object leads to the detail screen.
                                RequestParams requestParams = new RequestParams();
                                requestParams.addBodyParameter("orderNo", orderDetail.getOrderNo());
                                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
                                WebUtils.getPostResultString(requestParams, PAY_CONFIRM, new
                                        RequestCallBack() {
                                            @Override
                                            public void onSuccess(ResponseInfo responseInfo) {
                                                selfDialog.dismiss();
                                                String result = responseInfo.result.toString();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    if (jsonObject.getInt("status") == 0) {
                                                        // The request can finish after the fragment has been
                                                        // detached. getContext() then returns null and no
                                                        // activity can be started, so the callback stops
                                                        // here.
                                                        if (getContext() == null) {
                                                            return;
                                                        }
                                                        // The reply's data object is parsed into a new
                                                        // OrderDetail, so the detail screen shows the
                                                        // server's updated order rather than the clicked
                                                        // row.
                                                        OrderDetail od = new OrderDetail(jsonObject
                                                                .getJSONObject("data"));
                                                        Intent intent = new Intent(getContext(),
                                                                GoodsOrderDetailActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("orderDetail", od);
                                                        intent.putExtras(bundle);
                                                        getContext().startActivity(intent);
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
                        selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialog.dismiss();
                            }
                        });
                        selfDialog.show();
                    }
                } else if (orderDetail.getStatus() == 4) {
                    // 评价
                    Intent intent = new Intent(getContext(), GoodsCommentListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderDetail", orderDetail);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Left button: status 1 offers to cancel the order through ORDER_CANCEL_URL, and every
        // other status offers to delete it through ORDER_DELETE_URL.
        mMyGoodsOrderRecyclerAdapter.setOnLeftClick(new MyGoodsOrderRecyclerAdapter.OnLeftClick() {
            @Override
            public void onLeftClick(final OrderDetail orderDetail) {
                if (orderDetail.getStatus() == 1) {
                    // 待付款
                    final GoodDialog selfDialog = new GoodDialog(getContext());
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
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("orderNo", orderDetail.getOrderNo());
                            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
                            WebUtils.getPostResultString(requestParams, ORDER_CANCEL_URL, new
                                    RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    selfDialog.dismiss();
                                    String result = responseInfo.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.getInt("status") == 0) {
                                            if (getContext() == null) {
                                                return;
                                            }
                                            OrderDetail od = new OrderDetail(jsonObject.getJSONObject("data"));
                                            Intent intent = new Intent(getContext(), GoodsOrderDetailActivity
                                                    .class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("orderDetail", od);
                                            intent.putExtras(bundle);
                                            getContext().startActivity(intent);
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
                } else {
					// 删除
                    final GoodDialog selfDialog = new GoodDialog(getContext());
                    selfDialog.setMessage("确认删除订单？");
                    selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("orderNo", orderDetail.getOrderNo());
                            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
                            WebUtils.getPostResultString(requestParams, ORDER_DELETE_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    selfDialog.dismiss();
                                    String result = responseInfo.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Unlike cancel and confirm, delete shows the server's
                                        // message before it checks status, so both success and
                                        // refusal reach the user. The context check comes first
                                        // because the toast needs a context.
                                        if (getContext() == null) {
                                            return;
                                        }
                                        CommonUtils.myToast(getContext(), jsonObject.getString("message"));
                                        if (jsonObject.getInt("status") == 0) {
                                            // remove matches by OrderDetail's equals. If no
                                            // element matches, the list stays as it is, but the
                                            // adapter is still notified.
                                            mOrderDetails.remove(orderDetail);
                                            mMyGoodsOrderRecyclerAdapter.notifyDataSetChanged();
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
                    selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();
                }
            }
        });

        // Middle button: whatever the status, this posts to ORDER_REFUND_URL. Only the dialog's
        // message differs, with status 2 getting one text and every other status the other.
        mMyGoodsOrderRecyclerAdapter.setOnMiddleClick(new MyGoodsOrderRecyclerAdapter.OnMiddleClick() {
            @Override
            public void onMiddleClick(final OrderDetail orderDetail) {
				// 退款
                final GoodDialog selfDialog = new GoodDialog(getContext());
                if (orderDetail.getStatus() == 2) {
                    // 未发货
                    selfDialog.setMessage("是否申请退款");
                } else {
                    // 发货，收货
                    selfDialog.setMessage("是否申请售后");
                }
                selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("orderNo", orderDetail.getOrderNo());
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
                        WebUtils.getPostResultString(requestParams, ORDER_REFUND_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                selfDialog.dismiss();
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 0) {
                                        if (getContext() == null) {
                                            return;
                                        }
                                        OrderDetail od = new OrderDetail(jsonObject.getJSONObject("data"));
                                        Intent intent = new Intent(getContext(),
                                                GoodsOrderDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("orderDetail", od);
                                        intent.putExtras(bundle);
                                        getContext().startActivity(intent);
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
    }

    /**
     * 获取服务id
     */
    private void getServiceId() {
        // Uses the org.xutils HTTP client with a URL taken from Constants and a User-Agent header
        // read from preferences, unlike the WebUtils calls elsewhere in this class. The request
        // body carries only the user's uuid.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(love.cosmo.android.global.Constants.CUSTOMER_SERVER_ID);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(getContext(), "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.e("serviceId:" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    // Only a reply with status 0 stores the phone and uuid. Otherwise both fields
                    // keep their previous values, null at first, so callService will request them
                    // again.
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
                // Errors and cancellations are only printed. mCustomerTelephone stays empty, so
                // the next callService starts another fetch.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Filled asynchronously by getServiceId; a null or empty value means it has not loaded yet.
     */
    private String mCustomerTelephone;

    private String mCustomerUserUuid;

    private void callService(final OrderDetail orderDetail) {
        // If the phone has not arrived, this shows a loading toast and fetches again instead of
        // opening the dialog. The user has to tap again after the reply comes in.
        if (TextUtils.isEmpty(mCustomerTelephone)) {
            CommonUtils.myToast(getContext(), R.string.loading);
            getServiceId();
            return;
        }
        final SelfDialog selfDialog = new SelfDialog(getActivity());
        selfDialog.setTitle("确认拨打");
        selfDialog.setMessage(mCustomerTelephone);
        selfDialog.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                // ACTION_CALL dials immediately rather than opening the dialer, and it needs the
                // CALL_PHONE permission; without it, startActivity throws a SecurityException.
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

    /**
     * 加载数据
     */
    private void loadView() {
        // A page-1 request sends base 0. Later pages send the base that the previous successful
        // reply returned.
        if (page == 1) {
            base = 0;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("base", String.valueOf(base));
        params.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        params.addBodyParameter("status", String.valueOf(mOrderStatus));
        WebUtils.getPostResultString(params, ORDER_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The refresh spinner stops before parsing, so it stops even when the body is not
                // valid JSON. The null check covers replies that arrive after unbind.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // The list is cleared only after a successful page-1 reply, so a failed
                        // refresh keeps the old rows on screen.
                        if (page == 1) {
                            mOrderDetails.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            OrderDetail orderDetail = new OrderDetail(jo);
                            mOrderDetails.add(orderDetail);
                        }
                        LogUtils.e("json:"+result);
                        // The empty placeholder follows the size of the whole list, not this
                        // page's count. For example, an empty page 3 that follows 20 rows keeps
                        // the placeholder hidden.
                        if (mOrderDetails.size() == 0) {
                            if (mEmptyLayout != null) {
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mEmptyLayout != null) {
                                mEmptyLayout.setVisibility(View.GONE);
                            }
                        }
                        // The new totalPage limits the loadMore callback, and the new base is sent
                        // with the next page request.
                        totalPage = jsonObject.getLong("totalPage");
                        base = jsonObject.getLong("base");
                        mMyGoodsOrderRecyclerAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Undoes the increment made in loadMore, so the next scroll asks for the same page
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Order that the payment result applies to; mHandler updates its status and passes it to the
     * detail screen.
     */
    private OrderDetail payDetail;

    /**
     * Last resultStatus read from a payment result map. It starts as a single space so the equals
     * call below has a non-null receiver, and it keeps its old value if a map has no such key.
     */
    private String resultStatus = " ";

    /**
     * 用于支付宝
     */
    private Handler mHandler = new Handler() {
        // The Handler is built in a field initializer, so it binds to the looper of the thread
        // that creates the fragment. Results posted from the payment worker thread are therefore
        // handled on that thread, where toasts and startActivity can run.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // Walks the keys looking for resultStatus; this gives the same value a direct
                    // get would.
                    for (String key : result.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = result.get(key);
                        }

                    }

                    // Both outcomes open the detail screen with payDetail. 9000 sets its status to
                    // 2, and any other code sets it to 1.
                    if (resultStatus.equals("9000")) {
                        // 9000订单支付成功
                        payDetail.setStatus(2);
                        CommonUtils.myToast(getContext(), "支付成功");
                        // 转到订单详情页
                        Intent intent = new Intent(getContext(), GoodsOrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderDetail", payDetail);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    } else {
                        // 支付失败
                        payDetail.setStatus(1);
                        CommonUtils.myToast(getContext(), "支付失败");
                        // 转到订单详情页
                        Intent intent = new Intent(getContext(), GoodsOrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderDetail", payDetail);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the view fields; the null checks in loadView's
        // callbacks rely on this.
        ButterKnife.unbind(this);
    }

	/**
	 * AOP增加统计Fragment日志
	 */
    @Override
    public void onResume() {
		// Every resume resets to page 1 and reloads the list, so coming back from the pay, detail
		// or comment screens shows current statuses.
		AopInterceptor.onFragmentResume(this);
		super.onResume();
		page = 1;
        loadView();
    }

    /**
     * 支付宝支付业务
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread. The result map is
        // sent back through mHandler instead of touching the UI from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause is reported to the interceptor after super, while resume is reported before super.
        AopInterceptor.onFragmentPause(this);
    }

	/**
	 * AOP增加统计Fragment日志
	 */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes each visibility-hint change to the same statistics interceptor that receives the
        // resume and pause events.
        super.setUserVisibleHint(isVisibleToUser);
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
