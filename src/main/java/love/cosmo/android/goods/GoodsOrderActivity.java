/*
 * Shows a checkout screen for cart items passed in the launching intent and turns them into an
 * order. onCreate reads the items, postage and price, then builds three header rows (address,
 * postage, coupon) and hands them to the recycler adapter alongside the item list. initView wires
 * the back, submit and quantity buttons. Coupon and quantity changes post to a settlement endpoint
 * through WebUtils and repaint the count, total and discount text from the reply, always sending
 * the current couponUuid. Submitting posts the order, asks the server to delete those cart rows
 * and opens PayActivity; aliPay and mHandler form a separate pay path that returns the pay result
 * to the main thread.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import love.cosmo.android.R;
import love.cosmo.android.entity.DiscountCoupon;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.entity.ShopCartItem;
import love.cosmo.android.goods.adapters.GoodsOrderRecyclerAdapter;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrderActivity extends AppCompatActivity {
    /**
     * Items to order, taken from the "goods_choose" extra. Quantity changes edit these objects in
     * place, and every request body is rebuilt from them.
     */
    private ArrayList<ShopCartItem> mShopCartItems;
    /**
     * Price string from the "price" extra, shown only until the first settlement reply replaces
     * the total text.
     */
    private String mTotalPrice;
    private GoodsOrderRecyclerAdapter mAdapter;
    /**
     * Postage string from the "postage" extra; in loadAdapterView1 only the exact text "0.00"
     * counts as free shipping.
     */
    private String mPostage;
    private Context mContext;
    /**
     * Chosen delivery address. It stays null until finishLoadView0 finds one or the address screen
     * returns one, and the order is not sent while it is null.
     */
    private GoodsAddress mGoodsAddress;

    /**
     * Views inside the address header row, looked up in loadAdapterView0. This layout and the
     * no-address layout are toggled together, so only one of them is visible.
     */
    private RelativeLayout mView0ChooseAddressLayout;
    private TextView mView0Name;
    private TextView mView0Phone;
    private TextView mView0Address;
    private LinearLayout mView0NoDefaultAddressLayout;
    /**
     * Guard flags for the minus and plus buttons. Each is set to false when a change starts and
     * back to true by the request callbacks, so taps made while a change is in flight are dropped
     * instead of sending overlapping cart updates.
     */
    private boolean isMinusFinish;
    private boolean isPlusFinish;
    /**
     * Right-hand text of the coupon header row, kept so onActivityResult can show the chosen
     * coupon.
     */
    private TextView mTextView2;

    /**
     * Package-private, not private, so GoodsOrderActivity$$ViewBinder can assign it during
     * ButterKnife.bind.
     */
    ImageView mGoodsOrderBack;

    RecyclerView mGoodsOrderRecyclerView;

    TextView mGoodsNum;

    TextView mText1;

    TextView mAllPrice;

    RelativeLayout mAllMoneyLayout;

    TextView mShop;

    TextView mDiscountText;

    /**
     * Endpoint paths passed to WebUtils.getPostResultString with each POST.
     */
    private static final String GOODS_ADDRESS_LIST_URL = "api/shop/address/list";
    private static final String DELETE_SHOP_CART_URL = "api/shop/goods/deleteCart";
    private static final String EDIT_CART = "api/shop/goods/updateCart";
    private static final String GET_SETTLEMENT_CART = "api/shop/goods/settlementCart";
    private static final String GET_ORDER_URL = "api/shop/order/add";
    /**
     * Payment string from the order reply, consumed by aliPay.
     */
    private String mOrderInfo;
    /**
     * Message code that aliPay uses to tag the pay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Last resultStatus read from a pay result. It starts as a single space, which never equals
     * "9000", so until a result sets it the failure branch is taken.
     */
    private String resultStatus = " ";
    /**
     * Raw text of the last order-creation reply.
     */
    private String mResult = "";
    /**
     * Order built from the order reply. It is passed on to PayActivity and given status 2 or 1 by
     * mHandler.
     */
    private OrderDetail mOrderDetail;
    /**
     * Uuid of the chosen coupon, empty until one is picked. Every settlement request sends it, so
     * the coupon stays applied through later quantity changes.
     */
    private String couponUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order);
        // Binding must come before the code below, which writes to the bound views; those fields
        // are null until then.
        ButterKnife.bind(this);
        mContext = this;
        mShopCartItems = new ArrayList<>();
        Intent intent = getIntent();
        // The extras bundle is used without a null check, so this screen expects to be launched
        // with "goods_choose", "postage" and "price" present.
        Bundle bundle = intent.getExtras();
        isMinusFinish = true;
        isPlusFinish = true;

        mShopCartItems = (ArrayList<ShopCartItem>) bundle.getSerializable("goods_choose");
        mPostage = bundle.getString("postage");
        mTotalPrice = bundle.getString("price");
        // Sums the item quantities for the count label; for example, two items with numbers 2 and
        // 3 show 5.
        long number = 0L;
        for (int i = 0; i < mShopCartItems.size(); i++) {
            ShopCartItem shopCartItem = mShopCartItems.get(i);
            number += shopCartItem.getNumber();
        }
        mGoodsNum.setText(String.valueOf(number));
        mAllPrice.setText("¥" + mTotalPrice);

        // Until a settlement reply arrives, the discount line shows the passed price as the total
        // with a reduction of 0.00.
        mDiscountText.setText("总额：¥" + mTotalPrice + " 立减：¥" + "0.00");

        mGoodsOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadAdapterView, which hands it the header views, and
        // before initView, which registers its button listeners.
        mAdapter = new GoodsOrderRecyclerAdapter(mContext, mShopCartItems);
        loadAdapterView();
        mGoodsOrderRecyclerView.setAdapter(mAdapter);

        initView();
    }


    /**
     * Fetches the user's address list and shows the first entry as the delivery address, or the
     * no-address prompt when the list is empty. A non-zero status, a parse error or a failed
     * request leaves the header and mGoodsAddress unchanged. It runs once when the header is built
     * and again when the address screen returns without an address.
     */
    private void finishLoadView0() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(requestParams, GOODS_ADDRESS_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        if (jsonArray.length() > 0) {
                            // Only index 0 is used; later entries in the list are not read.
                            GoodsAddress goodsAddress = new GoodsAddress(jsonArray.getJSONObject(0));
                            mGoodsAddress = goodsAddress;
                            mView0ChooseAddressLayout.setVisibility(View.VISIBLE);
                            mView0NoDefaultAddressLayout.setVisibility(View.GONE);
                            mView0Name.setText(goodsAddress.getName());
                            mView0Phone.setText(goodsAddress.getTelephone());
                            mView0Address.setText(goodsAddress.getRegion() + " " + goodsAddress.getAddress());
                        } else {
                            mView0ChooseAddressLayout.setVisibility(View.GONE);
                            mView0NoDefaultAddressLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * load list view
     */
    private void loadAdapterView() {
        // attachToRoot is false, so the headers get the recycler's layout params but are not added
        // to it here; they are handed to the adapter below.
        View view0 = LayoutInflater.from(mContext).inflate(R.layout.shop_order_address_item, mGoodsOrderRecyclerView, false);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.shop_order_first_item, mGoodsOrderRecyclerView, false);
        // Rows 1 and 2 inflate the same layout and differ only in the text and line visibility set
        // by loadAdapterView1 and loadAdapterView2.
        View view2 = LayoutInflater.from(mContext).inflate(R.layout.shop_order_first_item, mGoodsOrderRecyclerView, false);

        // The rows are filled before they are handed over. loadAdapterView0 also starts the
        // address fetch.
        loadAdapterView0(view0);
        loadAdapterView1(view1);
        loadAdapterView2(view2);

        mAdapter.setView0(view0);
        mAdapter.setView1(view1);
        mAdapter.setView2(view2);

        view0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address screen for a result. onActivityResult picks it up under
                // GOODS_CONFIRM_ORDER, which is also sent as the "ParentInfo" extra.
                Intent intent = new Intent(mContext, GoodsAddressActivity.class);
                intent.putExtra("ParentInfo", CosmoConstant.GOODS_CONFIRM_ORDER);
                startActivityForResult(intent, CosmoConstant.GOODS_CONFIRM_ORDER);
            }
        });

        /**
         * 选择优惠券模块
         */
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen coupon comes back to onActivityResult under
                // GOODS_CONFIRM_DISCOUNT_ORDER.
                Intent intent = new Intent(mContext, GoodsDiscountActivity.class);
                startActivityForResult(intent, CosmoConstant.GOODS_CONFIRM_DISCOUNT_ORDER);
            }
        });
    }

    /**
     * Stores the address header's child views in fields before finishLoadView0 starts, because
     * that callback and onActivityResult write through these fields.
     */
    private void loadAdapterView0(View view0) {
        mView0ChooseAddressLayout = (RelativeLayout) view0.findViewById(R.id.choose_address_layout);
        mView0Name = (TextView) view0.findViewById(R.id.name);
        mView0Phone = (TextView) view0.findViewById(R.id.phone);
        mView0Address = (TextView) view0.findViewById(R.id.address);
        mView0NoDefaultAddressLayout = (LinearLayout) view0.findViewById(R.id.no_default_address);
        finishLoadView0();
    }

    /**
     * Turns the shared row layout into a read-only postage row: label and amount, arrow hidden,
     * only line1 shown. For example, postage "0.00" shows the free-shipping text and "12.50" shows
     * "¥ 12.50".
     */
    private void loadAdapterView1(View view1) {
        View line1 = view1.findViewById(R.id.line1);
        View line2 = view1.findViewById(R.id.line2);
        TextView textView1 = (TextView) view1.findViewById(R.id.text1);
        TextView textView2 = (TextView) view1.findViewById(R.id.text2);
        View back = view1.findViewById(R.id.right_back);
        textView1.setText("运费");
        if ("0.00".equals(mPostage)) {
            textView2.setText("包邮");
        } else {
            textView2.setText("¥ " + mPostage);
        }
        textView2.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_5));
        // INVISIBLE hides the arrow but keeps its space in the layout.
        back.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.GONE);
        line1.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the shared row layout into the coupon row, showing line2 instead of line1. Its
     * right-hand text is kept in mTextView2 so later coupon labels can replace the placeholder.
     */
    private void loadAdapterView2(View view2) {
        View line1 = view2.findViewById(R.id.line1);
        View line2 = view2.findViewById(R.id.line2);
        TextView textView1 = (TextView) view2.findViewById(R.id.text1);
        mTextView2 = (TextView) view2.findViewById(R.id.text2);
        view2.findViewById(R.id.right_back);
        textView1.setText("使用优惠券");
        mTextView2.setText("优惠");
        mTextView2.setTextColor(mContext.getResources().getColor(R.color.cosmo_grey_5));
        line2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);
    }

    /**
     * Registers the back, submit, minus and plus handlers. The last two go on mAdapter, so this
     * must run after the adapter is created.
     */
    private void initView() {
        mGoodsOrderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an address the order is not sent, and a toast asks for one.
                if (mGoodsAddress != null) {
                    // The body is a JSON array of string maps, such as
                    // [{"number":"2","goodsUuid":"u1"}], one per item.
                    List<Map<String, String>> goodses = new ArrayList<Map<String, String>>();
                    for (int i = 0; i < mShopCartItems.size(); i++) {
                        ShopCartItem cItem = mShopCartItems.get(i);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("number", String.valueOf(cItem.getNumber()));
                        map.put("goodsUuid", cItem.getGoods().getUuid());
                        goodses.add(map);
                    }
                    RequestParams requestParams = new RequestParams();
                    requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
                    requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    // memo and paymentMethod are fixed values sent with every order.
                    requestParams.addBodyParameter("memo", "备注信息");
                    requestParams.addBodyParameter("addressId", String.valueOf(mGoodsAddress.getId()));
                    requestParams.addBodyParameter("paymentMethod", "2");
                    WebUtils.getPostResultString(requestParams, GET_ORDER_URL, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            mResult = result;
                            try {
                                // There is no status check here. The reply must carry a data
                                // object; otherwise a JSONException skips the cart delete and the
                                // navigation, and the user stays on this screen.
                                JSONObject jo = new JSONObject(result).getJSONObject("data");
                                mOrderDetail = new OrderDetail(jo);
                                mOrderInfo = jo.getString("orderInfo");

                                // Builds the cart ids as comma-separated text. For example, ids 12
                                // and 15 give ",12,15", and deleting the first character leaves
                                // "12,15".
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < mShopCartItems.size(); i++) {
                                    ShopCartItem shopCartItem = mShopCartItems.get(i);
                                    stringBuilder.append(",").append(shopCartItem.getId());
                                }
                                stringBuilder.deleteCharAt(0);
                                RequestParams params = new RequestParams();
                                params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                params.addBodyParameter("cartIds", stringBuilder.toString());
                                // The delete request is sent without waiting for it. Its reply is
                                // parsed but not used, and PayActivity opens whether or not the
                                // delete succeeds.
                                WebUtils.getPostResultString(params, DELETE_SHOP_CART_URL, new RequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo responseInfo) {
                                        String result = responseInfo.result.toString();
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {

                                    }
                                });
                                // The order detail and come_type 1 go to PayActivity. finish()
                                // then removes this screen from the back stack.
                                Intent intent = new Intent(mContext, PayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("order_info", mOrderDetail);
                                bundle.putInt("come_type", 1);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {

                        }
                    });
                } else {
                    CommonUtils.myToast(mContext, "收货地址不能为空哦～");
                }
            }
        });

        //删减点击事件
        mAdapter.setOnMinusClick(new GoodsOrderRecyclerAdapter.OnMinusClick() {
            @Override
            public void onMinusClick(final ShopCartItem shopCartItem, final int position, final TextView goodsnum) {
                if (isMinusFinish) {
                    isMinusFinish = false;
                    // The item is looked up by position in mShopCartItems, not taken from the
                    // shopCartItem argument.
                    final ShopCartItem cartItem = mShopCartItems.get(position);
                    // The start value is parsed from the quantity label. For example, "3" gives 3,
                    // and the item is set to 2 before any request; num is kept for rollback.
                    final Long num = Long.parseLong(goodsnum.getText().toString());
                    cartItem.setNumber(num - 1);
                    if (cartItem.getId() != 0) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("number", String.valueOf(cartItem.getNumber()));
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        params.addBodyParameter("cartId", String.valueOf(cartItem.getId()));
                        WebUtils.getPostResultString(params, EDIT_CART, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 0) {
                                        JSONObject jo = jsonObject.getJSONObject("data");
                                        cartItem.setNumber(jo.getLong("number"));
                                        // The adapter row refreshed is position + 1, one past the
                                        // list index.
                                        mAdapter.notifyItemChanged(position + 1);


                                        // Recounts all quantities and rebuilds the settlement body
                                        // from the updated items; for example, numbers 2 and 3 put
                                        // 5 on the count label.
                                        Long num_ = Long.valueOf(0);
                                        List<Map<String, String>> goodses = new ArrayList<Map<String, String>>();
                                        for (int i = 0; i < mShopCartItems.size(); i++) {
                                            ShopCartItem cItem = mShopCartItems.get(i);
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("number", String.valueOf(cItem.getNumber()));
                                            map.put("goodsUuid", cItem.getGoods().getUuid());
                                            num_ += cItem.getNumber();
                                            goodses.add(map);
                                        }

                                        mGoodsNum.setText(String.valueOf(num_));

                                        RequestParams requestParams = new RequestParams();
                                        requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
                                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                        requestParams.addBodyParameter("couponUuid", couponUuid);
                                        WebUtils.getPostResultString(requestParams, GET_SETTLEMENT_CART, new RequestCallBack() {
                                            @Override
                                            public void onSuccess(ResponseInfo responseInfo) {
                                                // The flag is released before parsing, so it is
                                                // reset even if the reply cannot be read.
                                                isMinusFinish = true;
                                                String result = responseInfo.result.toString();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    if (jsonObject.getInt("status") == 0) {
                                                        JSONObject jo = jsonObject.getJSONObject("data");
                                                        // The gross shown adds minusFee back onto total. For
                                                        // example, total 80 and minusFee 20 put ¥80.00 on
                                                        // the price label and "总额：¥100.00 立减：¥20.00" on the
                                                        // discount line.
                                                        String price = String.format("%.2f", jo.getDouble("total"));
                                                        String minusFee = String.format("%.2f", jo.getDouble("minusFee"));
                                                        mAllPrice.setText("¥" + price);
                                                        mDiscountText.setText("总额：¥" + String.format("%.2f", (jo.getDouble("total") + jo.getDouble("minusFee"))) + " 立减：¥" + minusFee);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException error, String msg) {
                                                isMinusFinish = true;
                                            }
                                        });
                                    } else {
                                        // The server refused the update. The number is restored;
                                        // the row and count label have not been refreshed yet, so
                                        // there is nothing else to undo.
                                        isMinusFinish = true;
                                        cartItem.setNumber(num);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A parse error releases the flag so later taps work.
                                    isMinusFinish = true;
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                isMinusFinish = true;
                                cartItem.setNumber(num);
                            }
                        });
                    } else {

                        // Item id 0 has no cart row to update, so only settlement is requested,
                        // with the lowered number. The row and count refresh only after the server
                        // accepts it.
                        Long num_ = Long.valueOf(0);
                        List<Map<String, String>> goodses = new ArrayList<Map<String, String>>();
                        for (int i = 0; i < mShopCartItems.size(); i++) {
                            ShopCartItem cItem = mShopCartItems.get(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("number", String.valueOf(cItem.getNumber()));
                            map.put("goodsUuid", cItem.getGoods().getUuid());
                            num_ += cItem.getNumber();
                            goodses.add(map);
                        }
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        requestParams.addBodyParameter("couponUuid", couponUuid);
                        // num_ is reassigned in the loop, so a final copy is needed for the
                        // callback to read it.
                        final Long finalNum_ = num_;
                        WebUtils.getPostResultString(requestParams, GET_SETTLEMENT_CART, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                isMinusFinish = true;
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 0) {

                                        mAdapter.notifyItemChanged(position + 1);
                                        mGoodsNum.setText(String.valueOf(finalNum_));

                                        JSONObject jo = jsonObject.getJSONObject("data");
                                        String price = String.format("%.2f", jo.getDouble("total"));
                                        String minusFee = String.format("%.2f", jo.getDouble("minusFee"));
                                        mAllPrice.setText("¥" + price);
                                        mDiscountText.setText("总额：¥" + String.format("%.2f", (jo.getDouble("total") + jo.getDouble("minusFee"))) + " 立减：¥" + minusFee);
                                    } else {
                                        // Rejected: the number goes back to its old value. The
                                        // flag was already released above.
                                        cartItem.setNumber(num);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                isMinusFinish = true;
                                cartItem.setNumber(num);
                            }
                        });
                    }
                }
            }
        });

        //添加点击事件
        mAdapter.setOnPlusClick(new GoodsOrderRecyclerAdapter.OnPlusClick() {
            @Override
            public void onPlusClick(final ShopCartItem shopCartItem, final int position, TextView goodsnum) {
                if (isPlusFinish) {
                    isPlusFinish = false;
                    final ShopCartItem cartItem = mShopCartItems.get(position);
                    // Unlike the minus handler, this trims the label text before parsing. For
                    // example, " 4 " gives 4, and the item is set to 5.
                    final Long num = Long.parseLong(goodsnum.getText().toString().trim());
                    cartItem.setNumber(num + 1);
                    if (cartItem.getId() != 0) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("number", String.valueOf(cartItem.getNumber()));
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        params.addBodyParameter("cartId", String.valueOf(cartItem.getId()));
                        WebUtils.getPostResultString(params, EDIT_CART, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 0) {
                                        JSONObject jo = jsonObject.getJSONObject("data");
                                        // The number returned by the server replaces the local
                                        // increment.
                                        cartItem.setNumber(jo.getLong("number"));
                                        mAdapter.notifyItemChanged(position + 1);

                                        List<Map<String, String>> goodses = new ArrayList<Map<String, String>>();
                                        // A primitive long sum; for example, numbers 2 and 5 put 7
                                        // on the count label.
                                        long num_ = 0;
                                        for (int i = 0; i < mShopCartItems.size(); i++) {
                                            ShopCartItem cItem = mShopCartItems.get(i);
                                            Map<String, String> map = new HashMap<String, String>();
                                            map.put("number", String.valueOf(cItem.getNumber()));
                                            map.put("goodsUuid", cItem.getGoods().getUuid());
                                            num_ += cItem.getNumber();
                                            goodses.add(map);
                                        }

                                        mGoodsNum.setText(String.valueOf(num_));

                                        RequestParams requestParams = new RequestParams();
                                        requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
                                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                                        requestParams.addBodyParameter("couponUuid", couponUuid);
                                        WebUtils.getPostResultString(requestParams, GET_SETTLEMENT_CART, new RequestCallBack() {
                                            @Override
                                            public void onSuccess(ResponseInfo responseInfo) {
                                                // Released before parsing, so a bad reply cannot
                                                // leave the plus button locked.
                                                isPlusFinish = true;
                                                String result = responseInfo.result.toString();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(result);
                                                    if (jsonObject.getInt("status") == 0) {
                                                        JSONObject jo = jsonObject.getJSONObject("data");
                                                        String price = String.format("%.2f", jo.getDouble("total"));
                                                        String minusFee = String.format("%.2f", jo.getDouble("minusFee"));
                                                        mAllPrice.setText("¥" + price);
                                                        mDiscountText.setText("总额：¥" + String.format("%.2f", (jo.getDouble("total") + jo.getDouble("minusFee"))) + " 立减：¥" + minusFee);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onFailure(HttpException error, String msg) {
                                                isPlusFinish = true;
                                            }
                                        });
                                    } else {
                                        isPlusFinish = true;
                                        // Refused update: the item gets the label's old value
                                        // back.
                                        cartItem.setNumber(num);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    isPlusFinish = true;
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                isPlusFinish = true;
                                cartItem.setNumber(num);
                            }
                        });
                    } else {
                        List<Map<String, String>> goodses = new ArrayList<Map<String, String>>();
                        long num_ = 0;
                        for (int i = 0; i < mShopCartItems.size(); i++) {
                            ShopCartItem cItem = mShopCartItems.get(i);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("number", String.valueOf(cItem.getNumber()));
                            map.put("goodsUuid", cItem.getGoods().getUuid());
                            num_ += cItem.getNumber();
                            goodses.add(map);
                        }
                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        requestParams.addBodyParameter("couponUuid", couponUuid);
                        // num_ is reassigned in the loop, so this final copy is what the callback
                        // reads.
                        final long finalNum_ = num_;
                        WebUtils.getPostResultString(requestParams, GET_SETTLEMENT_CART, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                isPlusFinish = true;
                                String result = responseInfo.result.toString();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    if (jsonObject.getInt("status") == 0) {

                                        // The row and count are refreshed only after the server
                                        // accepts the new settlement.
                                        mAdapter.notifyItemChanged(position + 1);
                                        mGoodsNum.setText(String.valueOf(finalNum_));
                                        JSONObject jo = jsonObject.getJSONObject("data");
                                        String price = String.format("%.2f", jo.getDouble("total"));
                                        String minusFee = String.format("%.2f", jo.getDouble("minusFee"));
                                        mAllPrice.setText("¥" + price);
                                        mDiscountText.setText("总额：¥" + String.format("%.2f", (jo.getDouble("total") + jo.getDouble("minusFee"))) + " 立减：¥" + minusFee);
                                    } else {
                                        // Rejected: the number is restored, and the flag was
                                        // already released above.
                                        cartItem.setNumber(num);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                isPlusFinish = true;
                                cartItem.setNumber(num);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs the Alipay SDK payment for mOrderInfo on a new thread. payV2 returns its result
     * directly instead of through a callback, so the result map is posted to mHandler as a
     * SDK_PAY_FLAG message. mOrderInfo and mOrderDetail must already be set from an order reply.
     */
    private void aliPay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                // 构造PayTask 对象
                PayTask alipay = new PayTask(GoodsOrderActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(mOrderInfo, true);

                // The result map travels in msg.obj, and handleMessage casts it back.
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
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * that thread's looper. This lets the pay result, produced on the worker thread, update views
     * and start activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                // Scans the keys for resultStatus. If the key is absent, the value from an earlier
                // result or the initial space remains.
                for (String key : result.keySet()) {
                    if ("resultStatus".equals(key)) {
                        resultStatus = result.get(key);
                    }
                }

                // "9000" gives the order detail status 2 and a success toast; any other value
                // gives status 1 and a failure toast. Both branches then open
                // GoodsOrderDetailActivity with the detail and finish this screen.
                if (resultStatus.equals("9000")) {
                    mOrderDetail.setStatus(2);
                    CommonUtils.myToast(mContext, "支付成功");
                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderDetail", mOrderDetail);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    mOrderDetail.setStatus(1);
                    CommonUtils.myToast(mContext, "支付失败");

                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                    bundle.putSerializable("orderDetail", mOrderDetail);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CosmoConstant.GOODS_CONFIRM_ORDER && resultCode == RESULT_OK) {
            GoodsAddress goodsAddress = (GoodsAddress) data.getExtras().getSerializable("goodsAddress");
            // A returned address is shown directly, with no server call. If none came back, the
            // address list is fetched again.
            if (goodsAddress != null) {

                mGoodsAddress = goodsAddress;

                mView0ChooseAddressLayout.setVisibility(View.VISIBLE);
                mView0NoDefaultAddressLayout.setVisibility(View.GONE);
                mView0Name.setText(goodsAddress.getName());
                mView0Phone.setText(goodsAddress.getTelephone());
                mView0Address.setText(goodsAddress.getRegion() + " " + goodsAddress.getAddress());
            } else {
                finishLoadView0();
            }
        } else if (requestCode == CosmoConstant.GOODS_CONFIRM_DISCOUNT_ORDER && resultCode == RESULT_OK) {
            DiscountCoupon discountCoupon = (DiscountCoupon) data.getExtras().getSerializable("discount");
            if (discountCoupon != null) {
                // Keeps the coupon uuid for every later settlement request.
                couponUuid = discountCoupon.getUuid();
                // The amounts are cast to int, which drops fractions. For example, a full fee of
                // 100.0 and a minus fee of 20.5 show "满100减20".
                mTextView2.setText("满" + (int) discountCoupon.getFullFee() + "减" + (int) discountCoupon.getMinusFee());
            }


            // Repricing runs even when no coupon came back, using the couponUuid already set,
            // which is empty at first.
            List<Map<String, String>> goodses = new ArrayList<Map<String, String>>();
            for (int i = 0; i < mShopCartItems.size(); i++) {
                ShopCartItem cItem = mShopCartItems.get(i);
                Map<String, String> map = new HashMap<String, String>();
                map.put("number", String.valueOf(cItem.getNumber()));
                map.put("goodsUuid", cItem.getGoods().getUuid());
                goodses.add(map);
            }
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
            requestParams.addBodyParameter("couponUuid", couponUuid);
            WebUtils.getPostResultString(requestParams, GET_SETTLEMENT_CART, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String result = responseInfo.result.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a status 0 reply updates the labels; other replies and failures
                        // leave the old totals.
                        if (jsonObject.getInt("status") == 0) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            String price = String.format("%.2f", jo.getDouble("total"));
                            String minusFee = String.format("%.2f", jo.getDouble("minusFee"));
                            mAllPrice.setText("¥" + price);
                            mDiscountText.setText("总额：¥" + String.format("%.2f", (jo.getDouble("total") + jo.getDouble("minusFee"))) + " 立减：¥" + minusFee);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {

                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through GoodsOrderActivity$$ViewBinder.unbind.
        ButterKnife.unbind(this);
    }
}
