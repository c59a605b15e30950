/*
 * Shows one shop order. onCreate reads the order from the launch intent into a static field, sets
 * up a list for its goods and inflates a top and a bottom view. onResume then fills the list and,
 * through loadView, fills both views and sets up the bottom action buttons. loadView chooses
 * labels, icons and button actions from the order's status code, 1 to 7. Each confirmed action
 * posts the order number and user id to a server path, and on a reply status of 0 the activity
 * starts a fresh copy of itself with the returned order and finishes. Because the order is held in
 * a static field, a newly created instance overwrites the value that every instance reads.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.SelfDialog;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.GoodsSimple;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.adapters.GoodsOrderDetailAdapter;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrderDetailActivity extends AppCompatActivity {

    @Bind(R.id.goods_oder_detail_recycler_view)
    RecyclerView mGoodsOderDetailRecyclerView;
    @Bind(R.id.goods_order_detail_back)
    ImageView mGoodsOrderDetailBack;
    @Bind(R.id.goods_order_confirm)
    TextView mGoodsOrderConfirm;
    @Bind(R.id.goods_order_cancel)
    TextView mGoodsOrderCancel;
    @Bind(R.id.goods_order_pay)
    TextView mGoodsOrderPay;
    /**
     * The top and bottom views are inflated once in onCreate. loadView rewrites their contents on
     * every call, and the adapter receives them through setView and setViewLast.
     */
    private View mViewFirst;
    private View mViewLast;


    /**
     * Built over mGoodsSimples in onCreate, which is why each refresh clears and refills that same
     * list before notifying rather than replacing it.
     */
    private GoodsOrderDetailAdapter mAdapter;

    /**
     * Static, so it is shared by every instance of this activity. A new instance's onCreate and
     * onActivityResult both overwrite it, and onResume, loadView and the click handlers read
     * whatever value is current at that moment.
     */
    public static OrderDetail mOrderDetail;
    /**
     * Goods rows shown in the list. They are refilled from the current order's goods list in
     * onResume and after a review result.
     */
    List<GoodsSimple> mGoodsSimples;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The activity itself, kept so that the anonymous listeners can pass a Context without
     * qualifying this.
     */
    private Context mContext;
    @Bind(R.id.server)
    ImageView mServer;
    @Bind(R.id.phone)
    ImageView mPhone;
    /**
     * Set by loadView from the top view, so it always refers to the status label of the most
     * recent call.
     */
    private TextView mOrderStatus;
    private String resultStatus = " ";

    /**
     * Order matters here: setContentView must run before ButterKnife.bind so the bound ids
     * resolve. The adapter is attached while the list is still empty, and filling the list and the
     * order views is left to onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_order_detail);
        ButterKnife.bind(this);

        // The launch intent must carry an extras bundle holding a serializable under orderDetail.
        // Without extras, getExtras returns null and this line throws.
        mOrderDetail = (OrderDetail) getIntent().getExtras().getSerializable("orderDetail");

        mContext = this;
        mGoodsSimples = new ArrayList<>();

        mGoodsOderDetailRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The list starts empty here; onResume copies the order's goods into it.
        mAdapter = new GoodsOrderDetailAdapter(this, mGoodsSimples);
        mGoodsOderDetailRecyclerView.setAdapter(mAdapter);

        // Passing false only uses the list to work out layout parameters and does not attach the
        // views. They are handed to the adapter after loadView has filled them.
        mViewFirst = LayoutInflater.from(this).inflate(R.layout.goods_order_detail_first_item, mGoodsOderDetailRecyclerView, false);
        mViewLast = LayoutInflater.from(this).inflate(R.layout.goods_order_detail_last_item, mGoodsOderDetailRecyclerView, false);
        // Back only finishes the activity and sets no result.
        mGoodsOrderDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the customer user id and telephone, read from the static order
                // at click time rather than at setup.
                AppUtils.jumpToChatNewActivity(mContext, mOrderDetail.getCustomerUserUuid(), mOrderDetail.getCustomerTelephone());
            }
        });
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirmation dialog shows the number before dialling. Only the yes button
                // places the call, and the no button just closes the dialog.
                final SelfDialog selfDialog = new SelfDialog(mContext);
                selfDialog.setTitle("确认拨打");
                selfDialog.setMessage(mOrderDetail.getCustomerTelephone());
                selfDialog.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        // ACTION_CALL dials at once without showing the dialer screen, and Android
                        // requires the CALL_PHONE permission for it.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrderDetail.getCustomerTelephone()));
                        mContext.startActivity(intent);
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
        });
    }

    /**
     * Server paths posted to by the button dialogs. Cancel is used for unpaid orders, refund for
     * both refund and after-sale requests, and confirm for confirming receipt.
     */
    private static final String ORDER_CANCEL_URL = "api/shop/order/cancel";
    private static final String ORDER_REFUND_URL = "api/shop/order/refund";
    public static final String PAY_CONFIRM = "api/shop/order/confirm";

    /**
     * Fills the top view with status, recipient and address, and the bottom view with prices and
     * shipping, then sets up the three bottom buttons for the order's status. The texts before the
     * switch are written for every status. Codes outside 1 to 7 match no case and leave icons,
     * labels and buttons as the previous call or the layouts left them. Each call replaces the
     * buttons' click listeners, so the latest status decides what a click does.
     */
    private void loadView(View itemView, View viewLast, final OrderDetail orderDetail) {
        ImageView orderImage = (ImageView) itemView.findViewById(R.id.order_detail_status_image);
        mOrderStatus = (TextView) itemView.findViewById(R.id.order_detail_status_text);
        TextView orderInformation = (TextView) itemView.findViewById(R.id.order_detail_status_information);
        TextView name = (TextView) itemView.findViewById(R.id.name);
        TextView phone = (TextView) itemView.findViewById(R.id.phone);
        TextView address = (TextView) itemView.findViewById(R.id.address);
        View postLayout = viewLast.findViewById(R.id.post_layout);
        TextView postage = (TextView) viewLast.findViewById(R.id.postage_price);
        TextView allPrice = (TextView) viewLast.findViewById(R.id.all_price);
        TextView postName = (TextView) viewLast.findViewById(R.id.post_name);
        TextView postNumber = (TextView) viewLast.findViewById(R.id.post_order_number);
        View copyView = viewLast.findViewById(R.id.copy_view);
        // Name, phone and address come from the parameter, while total and postage read the static
        // mOrderDetail. In onResume and onActivityResult both refer to the same object.
        name.setText(orderDetail.getAddress().getName());
        phone.setText(orderDetail.getAddress().getTelephone());
        // String.valueOf adds no formatting, so the text is the ¥ sign followed directly by the
        // value's default string form.
        allPrice.setText("¥" + String.valueOf(mOrderDetail.getTotal()));
        postage.setText("¥" + String.valueOf(mOrderDetail.getPostage()));
        // Region and street address are joined by a single space; for example, region X and
        // address Y display as "X Y".
        address.setText(orderDetail.getAddress().getRegion() + " " + mOrderDetail.getAddress().getAddress());

        if (orderDetail != null) {
            // The labels set in each case read: 1 unpaid, 2 paid and awaiting shipment, 3 shipped,
            // 4 receipt confirmed, 5 transaction completed, 6 return requested, 7 closed.
            switch (orderDetail.getStatus()) {
                case 1://订单未付款
                    orderImage.setImageResource(R.drawable.goods_icon_buy_unfinished);
                    // The shipping block is shown only for statuses 3 to 5, where a courier and
                    // tracking number are filled in.
                    postLayout.setVisibility(View.GONE);
                    mOrderStatus.setText("订单未付款");
                    orderInformation.setText("等待卖家支付中");
                    // Unpaid orders show the cancel and pay buttons and hide the confirm button.
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.VISIBLE);
                    mGoodsOrderPay.setVisibility(View.VISIBLE);
                    mGoodsOrderPay.setText("立即支付");
                    mGoodsOrderPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Payment opens PayActivity with the static order and come_type 2.
                            // When that screen returns, onResume runs again and redraws from the
                            // static order.
                            Intent intent = new Intent(mContext, PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("order_info", mOrderDetail);
                            bundle.putInt("come_type", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    mGoodsOrderCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling needs confirmation. The request is sent only from the yes
                            // button, and the dialog stays open until the server answers or the
                            // request fails.
                            final GoodDialog selfDialog = new GoodDialog(mContext);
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
                                    // Every action's POST body is the order number plus the
                                    // current user's id from AppUtils.
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("orderNo", orderDetail.getOrderNo());
                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                    WebUtils.getPostResultString(params, ORDER_CANCEL_URL, new RequestCallBack() {
                                        @Override
                                        public void onSuccess(ResponseInfo responseInfo) {
                                            selfDialog.dismiss();
                                            // The reply is parsed as JSON, and only status 0
                                            // counts as success. Any other status, or a JSON error
                                            // (which is only printed), leaves the screen as it
                                            // was, with the dialog already dismissed.
                                            String result = responseInfo.result.toString();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 0) {
                                                    // This local shadows the parameter and holds the
                                                    // order parsed from the reply's data object.
                                                    // Starting this activity with it and finishing the
                                                    // current one lets the new instance's onCreate
                                                    // replace the static field and its onResume draw the
                                                    // new status.
                                                    OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));
                                                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("orderDetail", orderDetail);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String s) {
                                            selfDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            selfDialog.show();
                        }
                    });

                    break;
                case 2://买家已付款
                    // Paid orders offer a refund through the confirm button, coloured
                    // cosmo_yellow_2, while cancel and pay are hidden.
                    postLayout.setVisibility(View.GONE);

                    orderImage.setImageResource(R.drawable.goods_icon_distribution);
                    mOrderStatus.setText("买家已付款");
                    orderInformation.setText("商家正在配货中请耐心等待");
                    mGoodsOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_2));
                    mGoodsOrderConfirm.setVisibility(View.VISIBLE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    mGoodsOrderConfirm.setText("申请退款");
                    mGoodsOrderConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final GoodDialog selfDialog = new GoodDialog(mContext);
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
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("orderNo", orderDetail.getOrderNo());
                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                    // Same request and reply handling as cancelling, but posted to
                                    // the refund path.
                                    WebUtils.getPostResultString(params, ORDER_REFUND_URL, new RequestCallBack() {
                                        @Override
                                        public void onSuccess(ResponseInfo responseInfo) {
                                            selfDialog.dismiss();
                                            String result = responseInfo.result.toString();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 0) {
                                                    OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));
                                                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("orderDetail", orderDetail);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String s) {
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
                    // Shipped orders show the shipping block with the courier name and tracking
                    // number.
                    postLayout.setVisibility(View.VISIBLE);
                    postNumber.setText(orderDetail.getExpressNumber());
                    postName.setText(orderDetail.getExpressCompany());

                    orderImage.setImageResource(R.drawable.goods_icon_shopped);
                    mOrderStatus.setText("卖家已发货");
                    orderInformation.setText("您的快递正在路上");
                    // The confirm button turns cosmo_yellow_1 here and confirms receipt by posting
                    // to PAY_CONFIRM.
                    mGoodsOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_1));
                    mGoodsOrderConfirm.setVisibility(View.VISIBLE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    mGoodsOrderConfirm.setText("确认收货");
                    mGoodsOrderConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final GoodDialog selfDialog = new GoodDialog(mContext);
                            selfDialog.setMessage("是否确认收货");
                            selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    selfDialog.dismiss();
                                }
                            });
                            selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("orderNo", orderDetail.getOrderNo());
                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                    // Same handling as the other actions; the restarted screen
                                    // shows whatever status the server returns in data.
                                    WebUtils.getPostResultString(params, PAY_CONFIRM, new RequestCallBack() {
                                        @Override
                                        public void onSuccess(ResponseInfo responseInfo) {
                                            selfDialog.dismiss();
                                            String result = responseInfo.result.toString();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 0) {
                                                    OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));
                                                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("orderDetail", orderDetail);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String s) {
                                            selfDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            selfDialog.show();

                        }
                    });
                    // The copy action is set only for statuses 3 to 5, where the shipping block is
                    // visible. It puts the tracking number on the clipboard through the text-only
                    // android.text.ClipboardManager and shows a toast.
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(orderDetail.getExpressNumber());
                            CommonUtils.myToast(mContext, "复制成功");
                        }
                    });
                    break;
                case 4:
                    postLayout.setVisibility(View.VISIBLE);
                    postNumber.setText(orderDetail.getExpressNumber());
                    postName.setText(orderDetail.getExpressCompany());

                    // Orders with confirmed receipt turn the cancel button into an after-sale
                    // button and the pay button into a review button, and hide the confirm button.
                    orderImage.setImageResource(R.drawable.goods_icon_buy_success);
                    orderInformation.setText("货品到手，去评价一下吧");
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.VISIBLE);
                    mGoodsOrderPay.setVisibility(View.VISIBLE);
                    mOrderStatus.setText("买家已确认收货");
                    mGoodsOrderCancel.setText("申请售后");
                    mGoodsOrderPay.setText("立即评价");
                    mGoodsOrderPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The review list is opened for a result with request code
                            // GOODS_ORDER_TO_COMMENT, and onActivityResult takes the updated order
                            // it sends back.
                            Intent intent = new Intent(mContext, GoodsCommentListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderDetail", orderDetail);
                            bundle.putInt("comeFrom", CosmoConstant.GOODS_ORDER_TO_COMMENT);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, CosmoConstant.GOODS_ORDER_TO_COMMENT);
                        }
                    });
                    mGoodsOrderCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final GoodDialog selfDialog = new GoodDialog(mContext);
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
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("orderNo", orderDetail.getOrderNo());
                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                    // After-sale requests here post to the same refund path that
                                    // status 2 uses for refunds.
                                    WebUtils.getPostResultString(params, ORDER_REFUND_URL, new RequestCallBack() {
                                        @Override
                                        public void onSuccess(ResponseInfo responseInfo) {
                                            selfDialog.dismiss();
                                            String result = responseInfo.result.toString();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 0) {
                                                    OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));
                                                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("orderDetail", orderDetail);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String s) {
                                            selfDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            selfDialog.show();

                        }
                    });
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(orderDetail.getExpressNumber());
                            CommonUtils.myToast(mContext, "复制成功");
                        }
                    });
                    break;
                case 5:
                    postLayout.setVisibility(View.VISIBLE);
                    postNumber.setText(orderDetail.getExpressNumber());
                    postName.setText(orderDetail.getExpressCompany());

                    orderInformation.setText("再去看看有什么好货");
                    orderImage.setImageResource(R.drawable.goods_icon_buy_succeed);
                    // Completed orders offer after-sale on the confirm button instead, coloured
                    // cosmo_yellow_2 and again posting to the refund path.
                    mGoodsOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_2));
                    mGoodsOrderConfirm.setVisibility(View.VISIBLE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    mOrderStatus.setText("交易成功");
                    mGoodsOrderConfirm.setText("申请售后");
                    mGoodsOrderConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final GoodDialog selfDialog = new GoodDialog(mContext);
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
                                    RequestParams params = new RequestParams();
                                    params.addBodyParameter("orderNo", orderDetail.getOrderNo());
                                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                    WebUtils.getPostResultString(params, ORDER_REFUND_URL, new RequestCallBack() {
                                        @Override
                                        public void onSuccess(ResponseInfo responseInfo) {
                                            selfDialog.dismiss();
                                            String result = responseInfo.result.toString();
                                            try {
                                                JSONObject jsonObject = new JSONObject(result);
                                                int status = jsonObject.getInt("status");
                                                if (status == 0) {
                                                    OrderDetail orderDetail = new OrderDetail(jsonObject.getJSONObject("data"));
                                                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("orderDetail", orderDetail);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String s) {
                                            selfDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            selfDialog.show();

                        }
                    });
                    copyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(orderDetail.getExpressNumber());
                            CommonUtils.myToast(mContext, "复制成功");
                        }
                    });
                    break;
                case 6:
                    // Return requested: all three buttons are hidden, so no action is offered.
                    // Listeners set by earlier calls remain, but a view that is GONE receives no
                    // clicks.
                    postLayout.setVisibility(View.GONE);
                    orderInformation.setText("请等待卖家协商处理");
                    orderImage.setImageResource(R.drawable.goods_icon_pic_refunding);
                    mOrderStatus.setText("已申请退货");
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    break;
                case 7:
                    // Closed orders likewise hide the shipping block and every button.
                    orderImage.setImageResource(R.drawable.goods_icon_buy_close);
                    postLayout.setVisibility(View.GONE);
                    mOrderStatus.setText("交易关闭");
                    orderInformation.setText("交易已关闭，欢迎下次购买");
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Only a RESULT_OK from the review screen is handled, and its result intent must carry extras
     * with orderDetail. The list and views are refreshed here. Because onResume runs right after a
     * result is delivered, the same refresh then runs a second time with the value just stored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CosmoConstant.GOODS_ORDER_TO_COMMENT:
                if (requestCode == CosmoConstant.GOODS_ORDER_TO_COMMENT && resultCode == RESULT_OK) {
                    // Overwrites the shared static order with the one the review screen returned.
                    mOrderDetail = (OrderDetail) data.getExtras().getSerializable("orderDetail");
                    if (mOrderDetail != null) {
                        mGoodsSimples.clear();
                        mGoodsSimples.addAll(mOrderDetail.getGoodsList());
                        mAdapter.notifyDataSetChanged();
                    }
                    loadView(mViewFirst, mViewLast, mOrderDetail);
                    mAdapter.setView(mViewFirst);
                    mAdapter.setViewLast(mViewLast);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Redraws everything from the static order each time the screen comes back, for example after
     * PayActivity, so any order stored in mOrderDetail by another step appears here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mOrderDetail != null) {
            // Clearing and then calling addAll keeps the same list object the adapter was built
            // with, so notifyDataSetChanged sees the new rows.
            mGoodsSimples.clear();
            mGoodsSimples.addAll(mOrderDetail.getGoodsList());
            mAdapter.notifyDataSetChanged();
        }
        loadView(mViewFirst, mViewLast, mOrderDetail);
        // The views are handed to the adapter only after loadView has filled them for the current
        // status.
        mAdapter.setView(mViewFirst);
        mAdapter.setViewLast(mViewLast);
    }

    @Override   
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the @Bind fields to null through the ViewBinder, so any code that touches
        // them after this sees null.
        ButterKnife.unbind(this);
    }

}
