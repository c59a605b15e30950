/*
 * Shows one shop order from the serializable OrderDetail passed in the launching intent under
 * "orderDetail". The goods fill a RecyclerView, with a separately inflated top view for status,
 * recipient and address and a bottom view for postage, total and shipment number. onCreate binds
 * views and builds the list and adapter. It then has loadView fill those two views and choose,
 * from the order's status code, which of the three bottom buttons show. aliPay runs a payment on a
 * background thread and posts the result map to mHandler, which updates the status text and shows
 * a toast on the main thread.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.GoodsSimple;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.goods.adapters.GoodsOrderDetailAdapter;
import love.cosmo.android.utils.CommonUtils;

public class MyGoodsOrderDetailActivity extends AppCompatActivity {
    /**
     * Message.what tag marking a payment result posted from the payment thread. The handler
     * ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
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
    private Context mContext;
    /**
     * Backing list shared with the adapter. It is refilled in place (clear, then addAll), so the
     * adapter keeps seeing the same instance.
     */
    List<GoodsSimple> mGoodsSimples;
    private GoodsOrderDetailAdapter mAdapter;
    private OrderDetail mOrderDetail;
    /**
     * Status TextView inside the top view, kept as a field so the payment handler can rewrite it
     * after loadView has set it.
     */
    private TextView mOrderStatus;
    /**
     * Last resultStatus read from a payment result map. It carries over between messages.
     */
    private String resultStatus = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods_order_detail);
        // Must follow setContentView, because binding searches the content view for the ids.
        ButterKnife.bind(this);
        // getExtras() is used directly, so the activity must be started with extras. The cast
        // expects an OrderDetail stored under "orderDetail".
        mOrderDetail = (OrderDetail) getIntent().getExtras().getSerializable("orderDetail");
        mContext = this;
        mGoodsSimples = new ArrayList<>();

        mGoodsOderDetailRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new GoodsOrderDetailAdapter(this, mGoodsSimples);
        mGoodsOderDetailRecyclerView.setAdapter(mAdapter);

        // Copies the order's goods into the shared list, then tells the adapter to redraw with
        // them.
        if (mOrderDetail != null) {
            mGoodsSimples.clear();
            mGoodsSimples.addAll(mOrderDetail.getGoodsList());
            mAdapter.notifyDataSetChanged();
        }

        // Passing the RecyclerView as parent gives the inflated views the right layout params.
        // Passing false leaves attaching them to the adapter.
        View viewFirst = LayoutInflater.from(this).inflate(R.layout.goods_order_detail_first_item, mGoodsOderDetailRecyclerView, false);
        View viewLast = LayoutInflater.from(this).inflate(R.layout.goods_order_detail_last_item, mGoodsOderDetailRecyclerView, false);
        // loadView runs before the views go to the adapter. It also sets mOrderStatus, which the
        // payment handler needs.
        loadView(viewFirst, viewLast);
        mAdapter.setView(viewFirst);
        mAdapter.setViewLast(viewLast);

        mGoodsOrderDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyGoodsOrderDetailActivity.this.finish();
            }
        });


    }

    /**
     * Finds the child views of the top and bottom views by id and fills recipient, address and
     * prices. It then switches on the status code to set the image, texts, shipment block and
     * button visibility. A status outside 1 to 7 leaves the layout defaults in place. Example:
     * status 3 shows the shipment block with the order number and only the confirm button,
     * labelled for confirming receipt.
     */
    private void loadView(View viewFirst, View viewLast) {
        ImageView orderImage = (ImageView) viewFirst.findViewById(R.id.order_detail_status_image);
        mOrderStatus = (TextView) viewFirst.findViewById(R.id.order_detail_status_text);
        TextView orderInformation = (TextView) viewFirst.findViewById(R.id.order_detail_status_information);
        TextView name = (TextView) viewFirst.findViewById(R.id.name);
        TextView phone = (TextView) viewFirst.findViewById(R.id.phone);
        TextView address = (TextView) viewFirst.findViewById(R.id.address);

        View postLayout = viewLast.findViewById(R.id.post_layout);

        TextView postage = (TextView) viewLast.findViewById(R.id.postage_price);
        TextView allPrice = (TextView) viewLast.findViewById(R.id.all_price);
        TextView view = (TextView) viewLast.findViewById(R.id.post_name);
        TextView postNumber = (TextView) viewLast.findViewById(R.id.post_order_number);

        // These reads dereference mOrderDetail and its address, so both must be non-null by this
        // point.
        name.setText(mOrderDetail.getAddress().getName());
        phone.setText(mOrderDetail.getAddress().getTelephone());
        // Total and postage are printed with String.valueOf, in the number type's default format
        // and with no currency sign added.
        allPrice.setText(String.valueOf(mOrderDetail.getTotal()));
        postage.setText(String.valueOf(mOrderDetail.getPostage()));
        // Region and street address are joined with a single space.
        address.setText(mOrderDetail.getAddress().getRegion() + " " + mOrderDetail.getAddress().getAddress());

        if (mOrderDetail != null) {
            // Each case from 1 to 7 sets the visibility of the shipment block and of all three
            // buttons explicitly. For those codes the result therefore never depends on the
            // layout's defaults.
            switch (mOrderDetail.getStatus()) {
                case 1:
                    //待付款
                    orderImage.setImageResource(R.drawable.goods_icon_buy_unfinished);
                    postLayout.setVisibility(View.GONE);
                    mOrderStatus.setText("订单未付款");
                    orderInformation.setText("等待卖家支付中");
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.VISIBLE);
                    mGoodsOrderPay.setVisibility(View.VISIBLE);
                    mGoodsOrderPay.setText("立即支付");
                    mGoodsOrderPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    break;
                case 2:
                    //已付款
                    postLayout.setVisibility(View.GONE);
                    orderImage.setImageResource(R.drawable.goods_icon_distribution);
                    mOrderStatus.setText("买家已付款");
                    orderInformation.setText("商家正在配货中请耐心等待");
                    mGoodsOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_2));
                    mGoodsOrderConfirm.setVisibility(View.VISIBLE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    mGoodsOrderConfirm.setText("申请退款");

                    break;
                case 3:
                    //已发货
                    postLayout.setVisibility(View.VISIBLE);
                    postNumber.setText(mOrderDetail.getOrderNo());
                    orderImage.setImageResource(R.drawable.goods_icon_shopped);
                    mOrderStatus.setText("卖家已发货");
                    orderInformation.setText("你的快递正在路上");
                    mGoodsOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_1));
                    mGoodsOrderConfirm.setVisibility(View.VISIBLE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    mGoodsOrderConfirm.setText("确认收货");
                    break;
                case 4:
                    //已收货
                    postLayout.setVisibility(View.VISIBLE);
                    postNumber.setText(mOrderDetail.getOrderNo());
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
                        }
                    });
                    break;
                case 5:
                    //已完成
                    postLayout.setVisibility(View.GONE);
                    orderInformation.setText("再去看看有什么好货");
                    orderImage.setImageResource(R.drawable.goods_icon_buy_succeed);
                    mGoodsOrderConfirm.setBackgroundColor(getResources().getColor(R.color.cosmo_yellow_2));
                    mGoodsOrderConfirm.setVisibility(View.VISIBLE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    mOrderStatus.setText("交易成功");
                    mGoodsOrderConfirm.setText("申请售后");

                    break;
                case 6:
                    //已退货
                    postLayout.setVisibility(View.GONE);
                    orderInformation.setText("请等待卖家协商处理");
                    orderImage.setImageResource(R.drawable.goods_icon_pic_refunding);
                    mOrderStatus.setText("已申请退货");
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    break;
                case 7:
                    //交易关闭
                    orderImage.setImageResource(R.drawable.goods_icon_buy_close);
                    postLayout.setVisibility(View.GONE);
                    mOrderStatus.setText("交易关闭");
                    mGoodsOrderConfirm.setText("再去看看有什么好货");
                    mGoodsOrderConfirm.setVisibility(View.GONE);
                    mGoodsOrderCancel.setVisibility(View.GONE);
                    mGoodsOrderPay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * payV2 is a blocking call, so each payment gets its own new thread. The result map comes back
     * through mHandler because views may only be changed on the main thread.
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(MyGoodsOrderDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The raw result map rides in msg.obj, and the handler tells it apart by
                // SDK_PAY_FLAG.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread. It
     * is therefore bound to the main looper, and handleMessage runs where views can be updated.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Scans every key for "resultStatus" and copies its value. If the key is
                    // absent, the field keeps whatever it held before.
                    for (String key : ((Map<String, String>) msg.obj)
                            .keySet()) {
                        if ("resultStatus".equals(key)) {
                            resultStatus = (String) ((Map<String, String>) msg.obj)
                                    .get(key);
                        }
                    }
                    // Only the string "9000" is treated as success here. Any other value takes the
                    // failure toast.
                    if (resultStatus.equals("9000")) {
                        // On success the local order moves to status 2 and the status and confirm
                        // texts change. loadView is not rerun, so the button visibility set
                        // earlier stays as it was.
                        mOrderDetail.setStatus(2);
                        mOrderStatus.setText("等待卖家发货");
                        mGoodsOrderConfirm.setText("确认收货");
                        CommonUtils.myToast(mContext,
                                "支付成功");
                    } else {
                        CommonUtils.myToast(mContext,
                                "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind once the superclass teardown
        // has run.
        ButterKnife.unbind(this);
    }


}
