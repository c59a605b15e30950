/*
 * Shows the user's shopping cart and keeps a selection map, keyed by list position, that drives
 * the displayed total, the select-all icon, checkout, deletion and adding to the collection.
 * onCreate binds the views, creates the two collections and the adapter, then initView registers
 * every click callback. onResume calls loadData each time the screen returns; it replaces the
 * list, selects every item and recomputes the total. Quantity changes are sent to the server one
 * tap at a time and rolled back on failure. Checkout posts the selected goods and opens
 * GoodsOrderActivity with the server's totals.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.ShopCartItem;
import love.cosmo.android.goods.adapters.GoodsShopCartRecyclerAdapter;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商品购物车
public class GoodsShopCartActivity extends AppCompatActivity {

    /**
     * Each bound field is filled by ButterKnife.bind in onCreate and nulled by ButterKnife.unbind
     * in onDestroy. A network callback that arrives after that can therefore find these fields
     * null, which is why loadData checks mChooseAll first.
     */
    @Bind(R.id.goods_shop_cart_recycler_view)
    RecyclerView mGoodsShopCartRecyclerView;//购物车列表
    @Bind(R.id.goods_edit)
    TextView mGoodsEdit;//编辑
    @Bind(R.id.choose_all)
    ImageView mChooseAll;//全选
    @Bind(R.id.shop)
    TextView mShop;//结算按钮
    @Bind(R.id.all_price)
    TextView mAllPrice;//所有价格
    @Bind(R.id.all_money_layout)
    RelativeLayout mAllMoneyLayout;//底部详情
    @Bind(R.id.edit_layout)
    RelativeLayout mEditLayout;//编辑布局
    @Bind(R.id.delete)
    TextView mDelete;//删除
    @Bind(R.id.collection)
    TextView mCollection;//加入收藏夹
    @Bind(R.id.go_shop_review)
    ImageView mGoShopReview;//去逛一逛
    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;//为空时布局
    @Bind(R.id.title_bottom)
    RelativeLayout mTitleBottom;//底部栏
    /**
     * Clicking this view only closes the screen; initView gives it no other behavior.
     */
    @Bind(R.id.goods_search)
    ImageView mGoodsSearch;//搜索
    //商品收藏
    private static final String GOODS_COLLECTION = "api/shop/goods/collect/";
    //删除购物车商品
    private static final String DELETE_SHOP_CART_URL = "api/shop/goods/deleteCart";
    //编辑购物车商品
    private static final String EDIT_CART = "api/shop/goods/updateCart";
    //获取结算清单
    private static final String GET_SETTLEMENT_CART = "api/shop/goods/settlementCart";
    //进入购物车
    private static final String SHOP_CART_URL = "api/shop/goods/cartList";
    /**
     * Holds the activity itself. Callbacks use it for toasts, the device uuid sent as userUuid,
     * and the Intent to the order screen.
     */
    private Context mContext;//上下文
    /**
     * This instance is passed to the adapter in onCreate and is never reassigned. It is only
     * cleared, added to or removed from, each time followed by an adapter notify call.
     */
    private List<ShopCartItem> mShopCartItems;//购物车列表
    /**
     * Switches the bottom area between the total/checkout bar and the delete/collect bar. It does
     * not affect the selection or the total.
     */
    private boolean isEdit;//是否在编辑状态
    //全选
    public Map<Integer, ShopCartItem> mAllShopCartItems;//选中集合

    /**
     * Reports taps on an item's circle, minus and plus controls back to this activity through the
     * callbacks set in initView.
     */
    private GoodsShopCartRecyclerAdapter mAdapter;

    /**
     * True while no plus request is pending. It is set false before the request and back to true
     * in both callbacks, so plus taps during a request are ignored.
     */
    private boolean isFinishPlus;//是否完成点击
    /**
     * The same guard for the minus control, kept separately so a plus request does not block minus
     * taps.
     */
    private boolean isFinishMinus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_shop_cart);
        // Must come after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        isEdit = false;
        isFinishMinus = true;
        isFinishPlus = true;
        // Both collections are created before the adapter, which receives mShopCartItems. They
        // start empty, since the data only arrives from loadData in onResume.
        mShopCartItems = new ArrayList<>();
        mAllShopCartItems = new HashMap<>();
        mGoodsShopCartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsShopCartRecyclerAdapter(this,mShopCartItems);
        mGoodsShopCartRecyclerView.setAdapter(mAdapter);
        // Must run after mAdapter exists, because it registers the item callbacks on the adapter.
        initView();
    }

    /**
     * Only wires listeners and holds no data. All state changes happen later inside the callbacks.
     */
    private void initView() {

        //返回
        mGoodsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //圆圈选择
        mAdapter.setOnCircleClick(new GoodsShopCartRecyclerAdapter.OnCircleClick() {
            @Override
            public void onCircleClick(ShopCartItem shopCartItem, int position) {
                // The position indexes mShopCartItems. The list item at that position takes the
                // selection flag from the instance the adapter passed in.
                ShopCartItem cartItem = mShopCartItems.get(position);
                cartItem.setCircleSelect(shopCartItem.isCircleSelect());
                mAdapter.notifyItemChanged(position);
                //判断是否选中
                if (shopCartItem.isCircleSelect()){
                    // Keyed by position, so selecting the same row twice overwrites one entry
                    // instead of adding a second.
                    mAllShopCartItems.put(position,shopCartItem);
                }else {
                    if (mAllShopCartItems.containsKey(position)){
                        mAllShopCartItems.remove(position);
                    }
                }
                //判断是否全部
                if (mShopCartItems.size() == mAllShopCartItems.size()){
                    mChooseAll.setSelected(true);
                }else {
                    mChooseAll.setSelected(false);
                }
                //遍历集合,计算总价
                double moneyAll = 0;
                // The total is recomputed from scratch over the selected items only. Users whose
                // getUserIsVip() is 1 pay the vip price. Example: 2 × 19.90 + 1 × 5.00 = 44.80,
                // shown as "¥44.80".
                for (Integer in : mAllShopCartItems.keySet()){
                    ShopCartItem cart = mAllShopCartItems.get(in);
                    if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
                        moneyAll +=  cart.getGoods().getVipPrice() * cart.getNumber();
                    } else {
                        moneyAll +=  cart.getGoods().getPrice() * cart.getNumber();
                    }
                }
                String result = String.format("%.2f",moneyAll);
                mAllPrice.setText("¥" + result);
            }
        });
        //减的点击
        mAdapter.setOnMinusClick(new GoodsShopCartRecyclerAdapter.OnMinusClick() {
            @Override
            public void onMinusClick(ShopCartItem shopCartItem, final int position, final TextView textView) {
                // A second minus tap while a request is pending does nothing.
                if (isFinishMinus){
                    isFinishMinus = false;
                    // The current count is read from the displayed text, not from the item. The
                    // pre-request value is kept in num for rollback.
                    final long num = Long.parseLong(textView.getText().toString());
                    final ShopCartItem cartItem = mShopCartItems.get(position);
                    // Decremented locally before sending. Example: the display shows 3, so
                    // number=2 is posted with the cart id.
                    cartItem.setNumber(num - 1);
                    //编辑数量
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("number", String.valueOf(cartItem.getNumber()));
                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    params.addBodyParameter("cartId",String.valueOf(cartItem.getId()));
                    WebUtils.getPostResultString(params, EDIT_CART, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {//请求成功
                            // The guard is released before parsing, so a malformed response cannot
                            // leave the minus control blocked.
                            isFinishMinus = true;
                            double moneyAll = 0;
                            String result = responseInfo.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("status") == 0) {
                                    JSONObject jo = jsonObject.getJSONObject("data");
                                    // The server's data.number replaces the local value. The row
                                    // is only redrawn after this confirmation.
                                    cartItem.setNumber(jo.getLong("number"));
                                    mAdapter.notifyItemChanged(position);
                                    //更新选中的字全选
                                    if (mAllShopCartItems.containsKey(position)){
                                        ShopCartItem cItem = mAllShopCartItems.get(position);
                                        cItem.setNumber(jo.getLong("number"));
                                    }
                                    //遍历集合获取总价
                                    for (Integer in : mAllShopCartItems.keySet()){
                                        ShopCartItem cart = mAllShopCartItems.get(in);
                                        if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
                                            moneyAll +=  cart.getGoods().getVipPrice() * cart.getNumber();
                                        } else {
                                            moneyAll +=  cart.getGoods().getPrice() * cart.getNumber();
                                        }
                                    }
                                    String str = String.format("%.2f",moneyAll);
                                    mAllPrice.setText("¥" + str);
                                } else {
                                    // A non-zero status restores the count from before the tap.
                                    cartItem.setNumber(num);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // On a network failure the guard is released and the count is restored
                            // to num, as with a rejected status.
                            isFinishMinus = true;
                            cartItem.setNumber(num);
                        }
                    });
                }
            }
        });

        //去逛逛
        mGoShopReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        //加的点击
        mAdapter.setPlusClick(new GoodsShopCartRecyclerAdapter.OnPlusClick() {
            @Override
            public void onPlusClick(ShopCartItem shopCartItem, final int position, final TextView textView) {
                // Mirrors the minus flow with its own guard, isFinishPlus.
                if (isFinishPlus) {
                    isFinishPlus = false;
                    // Example: the display shows 3, so the item is set to 4 and number=4 is
                    // posted. On rejection or failure it goes back to 3.
                    final long num = Integer.parseInt(textView.getText().toString());
                    final ShopCartItem cartItem = mShopCartItems.get(position);
                    cartItem.setNumber(num + 1);
                    //编辑数量
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("number", String.valueOf(cartItem.getNumber()));
                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    params.addBodyParameter("cartId",String.valueOf(cartItem.getId()));
                    WebUtils.getPostResultString(params, EDIT_CART, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {//请求成功
                            // Released first for the same reason as in the minus callback.
                            isFinishPlus = true;
                            double moneyAll = 0;
                            String result = responseInfo.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("status") == 0) {
                                    JSONObject jo = jsonObject.getJSONObject("data");
                                    // The confirmed count from data.number overwrites the
                                    // optimistic one.
                                    cartItem.setNumber(jo.getLong("number"));
                                    mAdapter.notifyItemChanged(position);
                                    //更新选中的字全选
                                    if (mAllShopCartItems.containsKey(position)){
                                        ShopCartItem cItem = mAllShopCartItems.get(position);
                                        cItem.setNumber(jo.getLong("number"));
                                    }
                                    //遍历集合获取总价
                                    for (Integer in : mAllShopCartItems.keySet()){
                                        ShopCartItem cart = mAllShopCartItems.get(in);
                                        if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
                                            moneyAll +=  cart.getGoods().getVipPrice() * cart.getNumber();
                                        } else {
                                            moneyAll +=  cart.getGoods().getPrice() * cart.getNumber();
                                        }
                                    }
                                    String str = String.format("%.2f",moneyAll);
                                    mAllPrice.setText("¥" + str);
                                } else {
                                    cartItem.setNumber(num);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            isFinishPlus = true;
                            cartItem.setNumber(num);
                        }
                    });
                }
            }
        });

        //结算
        mShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two parallel collections are built from the selection. goodses holds {number,
                // goodsUuid} string maps for the request; shops holds the items themselves for the
                // order screen.
                List<Map<String,String>> goodses = new ArrayList<>();
                final ArrayList<ShopCartItem> shops = new ArrayList<>();
                for (Integer in : mAllShopCartItems.keySet()){
                    ShopCartItem cart = mAllShopCartItems.get(in);
                    Map<String,String> map = new HashMap<>();
                    map.put("number",String.valueOf(cart.getNumber()));
                    map.put("goodsUuid",cart.getGoods().getUuid());
                    goodses.add(map);
                    shops.add(cart);
                }
                //判断选中商品是否有数据
                if (shops.size() > 0) {
                    RequestParams requestParams = new RequestParams();
                    // Gson turns the maps into a JSON array such as
                    // [{"number":"2","goodsUuid":"..."}]. Numbers are sent as strings because the
                    // maps are String to String.
                    requestParams.addBodyParameter("goodses", new Gson().toJson(goodses));
                    requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    WebUtils.getPostResultString(requestParams, GET_SETTLEMENT_CART, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {
                            String result = responseInfo.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Navigation happens only on status 0. Any other status leaves the
                                // screen unchanged without a message.
                                if (jsonObject.getInt("status") == 0) {
                                    JSONObject jo = jsonObject.getJSONObject("data");
                                    // The server's postage and total replace the locally computed
                                    // total on screen. Both go to the order screen as two-decimal
                                    // strings, with the selected items under "goods_choose".
                                    String postage = String.format("%.2f",jo.getDouble("postage"));
                                    String price = String.format("%.2f",jo.getDouble("total"));
                                    mAllPrice.setText("¥" + price);
                                    Intent intent = new Intent(mContext,GoodsOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("goods_choose",shops);
                                    bundle.putString("postage",postage);
                                    bundle.putString("price",price);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CommonUtils.myToast(mContext,"结算失败,请稍后重试");
                        }
                    });
                } else { //为空时提示
                    CommonUtils.myToast(mContext,"请选择商品哦～");
                }
            }
        });

        //全选
        mChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double allPrice = 0;
                // The icon's selected state is the toggle. If it is already on, every item is
                // deselected, the map is emptied and the total reset.
                if (mChooseAll.isSelected()){
                    //改为未选中
                    mChooseAll.setSelected(false);
                    mAllShopCartItems.clear();
                    if (mShopCartItems != null){
                        for (int i = 0;i < mShopCartItems.size();i ++){
                            ShopCartItem shopCartItem = mShopCartItems.get(i);
                            shopCartItem.setCircleSelect(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        mAllPrice.setText("¥0");
                    }

                }else {
                    // Otherwise every item is selected and summed. For example, items of 1 × 10.00
                    // and 3 × 2.50 give "¥17.50".
                    mChooseAll.setSelected(true);
                    //遍历商品,改为选中
                    if (mShopCartItems != null){
                        for (int i = 0;i < mShopCartItems.size();i ++){
                            ShopCartItem shopCartItem = mShopCartItems.get(i);
                            shopCartItem.setCircleSelect(true);
                            if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
                                allPrice += shopCartItem.getNumber() * shopCartItem.getGoods().getVipPrice() ;
                            }else {
                                allPrice += shopCartItem.getNumber() * shopCartItem.getGoods().getPrice() ;
                            }
                            // Positions already in the map keep their existing entry; only missing
                            // indexes are added.
                            if (!mAllShopCartItems.keySet().contains(i)){
                                mAllShopCartItems.put(i,shopCartItem);
                            }

                        }
                        String result = String.format("%.2f",allPrice);
                        mAllPrice.setText("¥" + result);
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }
        });

        //点击编辑
        mGoodsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode hides the total and checkout button and shows the
                // delete/collect bar. Leaving it reverses this.
                if (isEdit) {//关闭编辑
                    isEdit = false;
                    mGoodsEdit.setText("编辑");
                    mAllMoneyLayout.setVisibility(View.VISIBLE);
                    mEditLayout.setVisibility(View.GONE);
                    mShop.setVisibility(View.VISIBLE);
                } else {//开启编辑
                    isEdit = true;
                    mGoodsEdit.setText("完成");
                    mAllMoneyLayout.setVisibility(View.GONE);
                    mEditLayout.setVisibility(View.VISIBLE);
                    mShop.setVisibility(View.GONE);
                }
            }
        });

        //编辑里的删除
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty selection the tap does nothing.
                if (mAllShopCartItems != null && mAllShopCartItems.size() > 0){
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds a comma-separated id list by prefixing each id with a comma and then
                    // dropping the first character. Ids 12 and 7 give ",12,7", which becomes
                    // "12,7". The order follows the map's key iteration.
                    for (Integer in : mAllShopCartItems.keySet()){
                        ShopCartItem cart = mAllShopCartItems.get(in);
                        stringBuilder.append(",");
                        stringBuilder.append(cart.getId());
                    }
                    stringBuilder.deleteCharAt(0);
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                    params.addBodyParameter("cartIds",stringBuilder.toString());
                    WebUtils.getPostResultString(params, DELETE_SHOP_CART_URL, new RequestCallBack() {
                        @Override
                        public void onSuccess(ResponseInfo responseInfo) {//请求成功
                            String result = responseInfo.result.toString();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("status") == 0) {
                                    //删除成功
                                    CommonUtils.myToast(mContext,jsonObject.getString("message"));
                                    //遍历集合中的数据 从购物车数据中删除
                                    for (Integer in : mAllShopCartItems.keySet()){
                                        ShopCartItem cart = mAllShopCartItems.get(in);
                                        if (mShopCartItems.contains(cart)){
                                            mShopCartItems.remove(cart);
                                        }
                                    }
                                    //清除集合
                                    mAllShopCartItems.clear();
                                    mAdapter.notifyDataSetChanged();
                                    mAllPrice.setText("¥0.00");
                                    mChooseAll.setSelected(false);
                                    // An empty cart gets the same empty state as in loadData: the
                                    // edit button is hidden, the empty layout shown and the bottom
                                    // bar made invisible.
                                    if (mShopCartItems.size() == 0){
                                        mGoodsEdit.setVisibility(View.GONE);
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                        mTitleBottom.setVisibility(View.INVISIBLE);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            CommonUtils.myToast(mContext,"删除失败,请稍后重试");
                        }
                    });

                }
            }
        });

        //加入收藏夹
        mCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //递归调用
                if (mAllShopCartItems.size() > 0) {
                    // Starts from the last index and counts down. For example, 3 selected items
                    // lead to collectGoods(2), then (1), then (0), each sent only after the
                    // previous request succeeds.
                    collectGoods(mAllShopCartItems.keySet().size() - 1);
                }

            }
        });

    }

    //将收藏的商品加入收藏夹
    public void collectGoods(final int size){
        //选中集合的键是列表位置,不一定连续,按顺序取第size个
        ShopCartItem shopCartItem = new ArrayList<>(mAllShopCartItems.values()).get(size);
        // The values list is rebuilt from the map on each call, so each step reads whatever the
        // map holds at that moment.
        Goods goods = shopCartItem.getGoods();
        // Index 0 is the final request. Only this step shows the success toast, so one success
        // toast covers the whole chain.
        if (size == 0){//最后一个商品
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
            requestParams.addBodyParameter("goodsUuid",goods.getUuid());
            requestParams.addBodyParameter("collect","1");
            WebUtils.getPostResultString(requestParams, GOODS_COLLECTION, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String result = responseInfo.result.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0){
                            CommonUtils.myToast(mContext,"加入收藏夹成功");
                        }else {
                            CommonUtils.myToast(mContext,"加入收藏夹失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(HttpException error, String msg) {
                    CommonUtils.myToast(mContext,"加入收藏夹失败");
                }
            });
        }else {

            // Earlier steps recurse on status 0. A failure or non-zero status stops the chain with
            // a toast: items already sent stay collected and lower indexes are never sent. A
            // JSONException stops it without a message.
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
            requestParams.addBodyParameter("goodsUuid",goods.getUuid());
            requestParams.addBodyParameter("collect","1");
            WebUtils.getPostResultString(requestParams, GOODS_COLLECTION, new RequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String result = responseInfo.result.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("status") == 0){
                            //回调参数 当前位置-1
                            collectGoods(size -1);
                        }else {
                            CommonUtils.myToast(mContext,"加入收藏夹失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    CommonUtils.myToast(mContext,"加入收藏夹失败");
                }
            });

        }

    }

    @Override
    protected void onResume() {
        // Reloads every time the screen becomes visible, for example after returning from the
        // order screen. This resets the selection to all items.
        super.onResume();
        loadData();
    }


    //加载数据
    private void loadData() {
        //进入购物车
        RequestParams requestParams = new RequestParams();
        // Only the device uuid is sent, and the server returns the whole cart in dataList.
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(requestParams, SHOP_CART_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {//请求成功
                // The views are null once onDestroy has unbound them, so a response arriving after
                // that is dropped.
                if (mChooseAll == null) {
                    return;
                }
                String result = responseInfo.result.toString();
                double moneyAll = 0;//定义初始值
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status 0 changes anything. On other statuses the previous list and
                    // selection stay as they were.
                    if (jsonObject.getInt("status") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        // Both collections are emptied and refilled together, so every item starts
                        // selected under its index. For example, 2 items give keys 0 and 1, and
                        // select-all is turned on.
                        mShopCartItems.clear();
                        mAllShopCartItems.clear();
                        mChooseAll.setSelected(true);
                        for (int i = 0;i < jsonArray.length();i ++){
                            JSONObject jo = jsonArray.getJSONObject(i);
                            ShopCartItem shopCartItem = new ShopCartItem(jo);
                            mShopCartItems.add(shopCartItem);
                            //加入遍历集合和购物车集合
                            mAllShopCartItems.put(i,shopCartItem);
                        }
                        //遍历集合,计算总价
                        for (Integer in : mAllShopCartItems.keySet()){
                            ShopCartItem cart = mAllShopCartItems.get(in);
                            //判断是否vip 获取直接报价
                            if (CosmoApp.getInstance().getCurrentUser().getUserIsVip() == 1) {
                                moneyAll += cart.getGoods().getVipPrice() * cart.getNumber();
                            }else {
                                moneyAll += cart.getGoods().getPrice() * cart.getNumber();
                            }
                        }
                        String str = String.format("%.2f",moneyAll);
                        mAllPrice.setText("¥" + str);
                        // INVISIBLE keeps the bottom bar's space in the layout, whereas the edit
                        // button is removed with GONE.
                        if (mShopCartItems.size() == 0){
                            mTitleBottom.setVisibility(View.INVISIBLE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mGoodsEdit.setVisibility(View.GONE);
                        }else {
                            mTitleBottom.setVisibility(View.VISIBLE);
                            mGoodsEdit.setVisibility(View.VISIBLE);
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                        // One full refresh after the list is rebuilt, since every row may have
                        // changed.
                        mAdapter.notifyDataSetChanged();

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null. Callbacks that arrive later must not rely on
        // them.
        ButterKnife.unbind(this);
    }
}
