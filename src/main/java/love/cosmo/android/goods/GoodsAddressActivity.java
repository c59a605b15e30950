/*
 * Shows the user's shop delivery addresses and lets the user pick, delete, edit, add or make one
 * the default, handing a picked address back to the screen that opened it. onCreate binds the
 * views, wraps the shared data list in the adapter and wires every listener through initView.
 * onResume then fetches the list from the server, so it is loaded again each time the screen comes
 * to the front. The ParentInfo extra decides whether a tap or a back press returns a result, and
 * which one. Every server call posts the user uuid and treats status 0 in the JSON reply as
 * success.
 */
package love.cosmo.android.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.GoodsAddress;
import love.cosmo.android.goods.adapters.GoodsAddressAdapter;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.main.CosmoConstant;
import love.cosmo.android.mine.MyGiftActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.vip.ExchangeGoodsActivity;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsAddressActivity extends AppCompatActivity {
    /**
     * The list, update and delete endpoints all reply with a JSON object whose status field is 0
     * on success.
     */
    private static final String GOODS_ADDRESS_LIST_URL = "api/shop/address/list";
    private static final String GOODS_ADDRESS_UPDATE_URL = "api/shop/address/update";
    private static final String GOODS_ADDRESS_DELETE_URL = "api/shop/address/delete";
    @Bind(R.id.goods_address_recycler_view)
    RecyclerView mGoodsAddressRecyclerView;
    @Bind(R.id.goods_back)
    ImageView mGoodsBack;
    @Bind(R.id.add_address)
    TextView mAddAddress;
    @Bind(R.id.background)
    View mBackground;
    @Bind(R.id.no_address_layout)
     RelativeLayout mNoAddressLayout;

    private GoodsAddressAdapter mAdapter;
    /**
     * Shared with the adapter by reference. It is assigned once in onCreate and afterwards only
     * changed in place and followed by notifyDataSetChanged, so the adapter always sees the same
     * object.
     */
    private List<GoodsAddress> data;
    private Context mContext;
    /**
     * Caller code read from the ParentInfo extra, or 0 when the extra is absent; a value matching
     * none of the checked constants makes back just finish and item taps do nothing.
     */
    private int parentInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_adress);
        ButterKnife.bind(this);
        mContext = this;
        parentInfo = 0;
        data = new ArrayList<>();
        parentInfo = getIntent().getIntExtra("ParentInfo", 0);
        mGoodsAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before initView runs, since initView registers all of its click
        // listeners on it.
        mAdapter = new GoodsAddressAdapter(this, data);
        mGoodsAddressRecyclerView.setAdapter(mAdapter);
        initView();
    }
    /**
     * Fetches the address list, refills data in place with one GoodsAddress per dataList entry and
     * toggles the empty-state layout. A status other than 0, malformed JSON or a failed request
     * leaves the current rows and layout as they were.
     */
    private void loadView() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));

        WebUtils.getPostResultString(requestParams, GOODS_ADDRESS_LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // Checked before parsing, so a reply that arrives after onDestroy touches neither
                // data nor the views.
                if (mNoAddressLayout == null) {
                    return;
                }
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Cleared only after status 0 is seen, so a failed reload keeps the old
                        // rows on screen.
                        data.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            GoodsAddress goodsAddress = new GoodsAddress(jo);
                            data.add(goodsAddress);
                        }
                        // A lone address is made default locally, and the size-1 branch below then
                        // posts it with default 1 even if it already was default. With two or more
                        // addresses, no default is chosen here.
                        if (data.size() == 1 && !data.get(0).isDefault()) {
                            data.get(0).setDefault(true);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Example: an empty dataList shows the no-address layout, one entry hides
                        // it and also sends the update below, and three entries just hide it.
                        if (data.size() == 0) {
                            mNoAddressLayout.setVisibility(View.VISIBLE);
                        } else if (data.size() == 1) {
                            mNoAddressLayout.setVisibility(View.GONE);
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                            requestParams.addBodyParameter("id", String.valueOf(data.get(0).getId()));
                            requestParams.addBodyParameter("name", data.get(0).getName());
                            requestParams.addBodyParameter("telephone", data.get(0).getTelephone());
                            requestParams.addBodyParameter("address", data.get(0).getAddress());
                            requestParams.addBodyParameter("default", String.valueOf(1));
                            requestParams.addBodyParameter("region", data.get(0).getRegion());
                            // The reply to this update changes nothing on screen; the list already
                            // shows the address as default.
                            WebUtils.getPostResultString(requestParams, GOODS_ADDRESS_UPDATE_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    String result = responseInfo.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {

                                }
                            });
                        } else {
                            mNoAddressLayout.setVisibility(View.GONE);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen returns,
        // such as after the edit or add screens started below.
        loadView();
    }

    /**
     * Wires the back and add buttons and the adapter's item, delete, edit and select callbacks; it
     * needs mAdapter to exist already.
     */
    private void initView() {
        mGoodsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the order screen, back returns RESULT_OK with an empty bundle and no
                // address. For the welfare exchange, it returns the first address in the list, or
                // no extra if the list is empty. onKeyDown repeats the same choice for the
                // hardware back key.
                if(parentInfo == CosmoConstant.GOODS_CONFIRM_ORDER) {
                    Intent mIntent = new Intent(mContext, GoodsOrderActivity.class);
                    Bundle bundle = new Bundle();
                    mIntent.putExtras(bundle);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else if(parentInfo == CosmoConstant.GOODS_WELFARE_EXCHANGE) {
                    Intent mIntent = new Intent(mContext, ExchangeGoodsActivity.class);
                    if(data != null && data.size() > 0) {
                        mIntent.putExtra("goodsAddress", (Serializable) data.get(0));
                    }
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        mAdapter.setOnItemClick(new GoodsAddressAdapter.OnItemClick() {
            @Override
            public void onItemClick(GoodsAddress goodsAddress) {
                // Each matching caller gets the tapped address under the key goodsAddress with
                // RESULT_OK. For any other ParentInfo, the tap does nothing and the screen stays
                // open.
                if(parentInfo == CosmoConstant.GOODS_CONFIRM_ORDER) {
                    Intent mIntent = new Intent(mContext, GoodsOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodsAddress", goodsAddress);
                    mIntent.putExtras(bundle);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else if (parentInfo == CosmoConstant.GIFT_CONFIRM) {
                    Intent mIntent = new Intent(mContext, MyGiftActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodsAddress", goodsAddress);
                    mIntent.putExtras(bundle);
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else if(parentInfo == CosmoConstant.GOODS_WELFARE_EXCHANGE) {
                    Intent mIntent = new Intent(mContext, ExchangeGoodsActivity.class);
                    mIntent.putExtra("goodsAddress", goodsAddress);
                    setResult(RESULT_OK, mIntent);
                    finish();
                }
            }
        });

        mAdapter.setOnDeleteClick(new GoodsAddressAdapter.OnDeleteClick() {
            @Override
            public void onDeleteClick(final GoodsAddress goodsAddress, final int pos) {
                // The dim mBackground overlay is shown together with the dialog and hidden again
                // by either button.
                final GoodDialog selfDialog = new GoodDialog(mContext);
                selfDialog.setMessage("确认删除收货地址吗？");
                selfDialog.show();
                mBackground.setVisibility(View.VISIBLE);
                selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        mBackground.setVisibility(View.GONE);
                        // Deleting the default address reloads the whole list from the server
                        // instead of editing it locally, so the rows and flags follow whatever the
                        // server now returns.
                        if (goodsAddress.isDefault()) {
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                            requestParams.addBodyParameter("id", String.valueOf(goodsAddress.getId()));
                            WebUtils.getPostResultString(requestParams, GOODS_ADDRESS_DELETE_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    String result = responseInfo.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        if (status == 0) {
                                            // loadView refills data itself, so this branch needs
                                            // no local removal.
                                            loadView();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {

                                }
                            });
                        } else {
                            // A non-default address is removed from the local list once status 0
                            // comes back, with no further list request.
                            RequestParams requestParams = new RequestParams();
                            requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                            requestParams.addBodyParameter("id", String.valueOf(goodsAddress.getId()));
                            WebUtils.getPostResultString(requestParams, GOODS_ADDRESS_DELETE_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo responseInfo) {
                                    String result = responseInfo.result.toString();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        if (status == 0) {
                                            if (mNoAddressLayout == null) {
                                                return;
                                            }
                                            // Removes the entry with the deleted id, so a reload
                                            // since the tap does not shift the target.
                                            for (int i = 0; i < data.size(); i++) {
                                                // Ids are compared through String.valueOf, so the
                                                // match works whatever type getId returns.
                                                if (String.valueOf(data.get(i).getId()).equals(String.valueOf(goodsAddress.getId()))) {
                                                    data.remove(i);
                                                    break;
                                                }
                                            }
                                            // Example: deleting the only address leaves size 0 and
                                            // shows the no-address layout.
                                            if (data.size() == 0) {
                                                mNoAddressLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                mNoAddressLayout.setVisibility(View.GONE);
                                            }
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
                    }
                });
                selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                        mBackground.setVisibility(View.GONE);
                    }
                });
            }
        });

        mAdapter.setOnEditClick(new GoodsAddressAdapter.OnEditClick() {
            @Override
            public void onEditClick(GoodsAddress goodsAddress, int pos) {
                // Starts the edit screen with the address as a serializable extra and asks for no
                // result; the reload in onResume picks up any change.
                Intent intent = new Intent(mContext, GoodsEditAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsAddress", goodsAddress);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The default flags are changed locally before the request is sent. If the server does not
        // return status 0 or the request fails, the old flags are restored and the list redrawn.
        mAdapter.setOnSelectClick(new GoodsAddressAdapter.OnSelectClick() {
            @Override
            public void onSelectClick(GoodsAddress goodsAddress, int pos, ImageView mCheckView) {
                // The tapped row's check view is marked at once, before the server answers.
                mCheckView.setSelected(true);
                // A copy of the list, not data itself, is kept with the old flags. A restore then
                // reaches the same address objects even if a reload has refilled data meanwhile;
                // previousDefaults[i] belongs to previous.get(i).
                final List<GoodsAddress> previous = new ArrayList<>(data);
                final boolean[] previousDefaults = new boolean[data.size()];
                // Example: flags [true, false, false] with pos 2 become [false, false, true], and
                // a failed update puts back [true, false, false].
                for (int i = 0; i < data.size(); i++) {
                    GoodsAddress address = data.get(i);
                    previousDefaults[i] = address.isDefault();
                    if (i == pos) {
                        address.setDefault(true);
                    } else {
                        address.setDefault(false);
                    }
                }
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                requestParams.addBodyParameter("id", String.valueOf(goodsAddress.getId()));
                requestParams.addBodyParameter("name", goodsAddress.getName());
                requestParams.addBodyParameter("telephone", goodsAddress.getTelephone());
                requestParams.addBodyParameter("address", goodsAddress.getAddress());
                // Sends the tapped address's flag as the loop left it, which is 1 when that
                // address sits at pos.
                requestParams.addBodyParameter("default", String.valueOf(goodsAddress.isDefault() ? 1 : 0));
                requestParams.addBodyParameter("region", goodsAddress.getRegion());
                WebUtils.getPostResultString(requestParams, GOODS_ADDRESS_UPDATE_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            // On success the new flags are already in place, so only a toast and a
                            // redraw follow.
                            if (status == 0) {
                                CommonUtils.myToast(mContext, "设置默认地址成功");
                                mAdapter.notifyDataSetChanged();
                            } else {
                                restoreDefaults(previous, previousDefaults);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        restoreDefaults(previous, previousDefaults);
                    }
                });
            }
        });

        // The add screen is started without asking for a result; a new address appears through the
        // reload in onResume.
        mAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsAddAddressActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Writes defaults[i] back onto addresses.get(i) and redraws. It expects one flag per address
     * in the same order, as onSelectClick builds them.
     */
    private void restoreDefaults(List<GoodsAddress> addresses, boolean[] defaults) {
        for (int i = 0; i < addresses.size(); i++) {
            addresses.get(i).setDefault(defaults[i]);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not finish the
        // activity a second time; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(parentInfo == CosmoConstant.GOODS_CONFIRM_ORDER) {
                Intent mIntent = new Intent(mContext, GoodsOrderActivity.class);
                Bundle bundle = new Bundle();
                mIntent.putExtras(bundle);
                setResult(RESULT_OK, mIntent);
                finish();
            } else if(parentInfo == CosmoConstant.GOODS_WELFARE_EXCHANGE) {
                Intent mIntent = new Intent(mContext, ExchangeGoodsActivity.class);
                if (data != null && data.size() > 0) {
                    mIntent.putExtra("goodsAddress", data.get(0));
                }
                setResult(RESULT_OK, mIntent);
                finish();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate. The network callbacks above return early
        // once those fields are cleared.
        ButterKnife.unbind(this);
    }
}
