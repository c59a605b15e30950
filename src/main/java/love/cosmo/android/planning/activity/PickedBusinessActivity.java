/*
 * Fetches the user's wedding cart, sorts each category group into one of three lists by its
 * category name, and shows each list in its own grid through a WeddingCartDetailAdapter whose
 * remove clicks come back here. onCreate binds the views, and initViews builds the lists, adapters
 * and title bar with everything hidden. getCartData then posts the user's uuid and refills the
 * lists when the answer has status 0. A remove tap posts the business uuid for deletion and drops
 * that row only after a status-0 answer. updateGroups redraws visibility and notifies the adapters
 * after each change.
 */
package love.cosmo.android.planning.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.planning.adapter.WeddingCartDetailAdapter;
import love.cosmo.android.planning.bean.WeddingCartBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 已选商家: the businesses the user has picked for the wedding (the wedding cart,
 * api/business/cart/list), grouped like the wedding order's shopping list (婚礼, 婚纱, 化妆师), each
 * one removable (api/business/cart/delete). The extra "userUuid" is the customer-service account
 * that WeddingPlanningActivity read from api/home/customer/info; the title bar's service icon
 * opens the chat with it.
 */
public class PickedBusinessActivity extends BaseActivity implements View.OnClickListener,
        WeddingCartDetailAdapter.OnRemoveClickListener {

    /**
     * These fields are set by the generated PickedBusinessActivity$$ViewBinder, which is why they
     * are package-visible and unannotated.
     */
    TextView tvTitle;
    ImageView ivRightIcon;
    MyGridView gvWedding;
    MyGridView gvWeddingDress;
    MyGridView gvMakeup;
    ImageView imgWedding;
    ImageView imgWeddingDress;
    ImageView imgMakeup;
    TextView tvEmpty;
    /**
     * Chat partner for the service icon; when the extra is missing it is null, and the icon does
     * nothing.
     */
    private String mCustomerUserUuid;
    /**
     * One adapter per grid, each over the matching list below; onRemoveClick tells them apart by
     * identity.
     */
    private WeddingCartDetailAdapter weddingAdapter, weddingDressAdapter, weddingMakeUpdapter;
    /**
     * Created once in initViews and never reassigned; loads and removals clear, fill or shrink
     * these same list objects.
     */
    private ArrayList<WeddingCartBean.DataListBean.BusinessListBean> weddingBean, weddingDressBean, weddingMakeupBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picked_business);
        // Must run before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        mCustomerUserUuid = getIntent().getStringExtra("userUuid");
        initViews();
        getCartData();
    }

    private void initViews() {
        tvTitle.setText("已选商家");
        // Context.getColor(int) exists only from API level 23.
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        ivRightIcon.setImageResource(R.drawable.ic_call_service);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setOnClickListener(this);
        weddingBean = new ArrayList<>();
        weddingDressBean = new ArrayList<>();
        weddingMakeupBean = new ArrayList<>();
        weddingAdapter = new WeddingCartDetailAdapter(mContext, weddingBean, true);
        weddingDressAdapter = new WeddingCartDetailAdapter(mContext, weddingDressBean, true);
        weddingMakeUpdapter = new WeddingCartDetailAdapter(mContext, weddingMakeupBean, true);
        weddingAdapter.setOnRemoveClickListener(this);
        weddingDressAdapter.setOnRemoveClickListener(this);
        weddingMakeUpdapter.setOnRemoveClickListener(this);
        // A transparent ColorDrawable as selector, so a pressed grid cell shows no highlight.
        gvWedding.setSelector(new ColorDrawable(0));
        gvWeddingDress.setSelector(new ColorDrawable(0));
        gvMakeup.setSelector(new ColorDrawable(0));
        gvWedding.setAdapter(weddingAdapter);
        gvWeddingDress.setAdapter(weddingDressAdapter);
        gvMakeup.setAdapter(weddingMakeUpdapter);
        // Runs while the lists are still empty, so every group is hidden and the empty text shows
        // until the cart answer arrives.
        updateGroups();
    }

    private void getCartData() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.WEDDING_CART_DETAIL);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("cart:" + result);
                WeddingCartBean weddingCartBean = new Gson().fromJson(result, WeddingCartBean.class);
                // Any non-zero status keeps the lists as they were and only shows the server's
                // message.
                if (weddingCartBean.status != 0) {
                    CommonUtils.myToast(mContext, weddingCartBean.message);
                    return;
                }
                // All three lists are emptied first, so a reload replaces the rows instead of
                // adding to them.
                weddingBean.clear();
                weddingDressBean.clear();
                weddingMakeupBean.clear();
                // Example: groups named 婚礼 and 化妆师 fill the first and third lists; a group with
                // any other name, or with a null business list, is skipped.
                for (WeddingCartBean.DataListBean group : weddingCartBean.dataList) {
                    List<WeddingCartBean.DataListBean.BusinessListBean> target = listOf(group.businessCategoryName);
                    if (target != null && group.businessList != null) {
                        target.addAll(group.businessList);
                    }
                }
                updateGroups();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Hides the empty text that initViews showed, so the toast is the only feedback
                // after a network error.
                tvEmpty.setVisibility(View.GONE);
                CommonUtils.myToast(mContext, "加载失败，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** The grid's list for a category name, or null for a category this page does not show. */
    private List<WeddingCartBean.DataListBean.BusinessListBean> listOf(String businessCategoryName) {
        if ("婚礼".equals(businessCategoryName)) {
            return weddingBean;
        } else if ("婚纱".equals(businessCategoryName)) {
            return weddingDressBean;
        } else if ("化妆师".equals(businessCategoryName)) {
            return weddingMakeupBean;
        }
        return null;
    }

    /** Shows each group only when it holds a business, and the empty text when none does. */
    private void updateGroups() {
        // Each grid and its ImageView share one condition, so a category's pair appears and hides
        // together.
        gvWedding.setVisibility(weddingBean.size() > 0 ? View.VISIBLE : View.GONE);
        imgWedding.setVisibility(weddingBean.size() > 0 ? View.VISIBLE : View.GONE);
        gvWeddingDress.setVisibility(weddingDressBean.size() > 0 ? View.VISIBLE : View.GONE);
        imgWeddingDress.setVisibility(weddingDressBean.size() > 0 ? View.VISIBLE : View.GONE);
        gvMakeup.setVisibility(weddingMakeupBean.size() > 0 ? View.VISIBLE : View.GONE);
        imgMakeup.setVisibility(weddingMakeupBean.size() > 0 ? View.VISIBLE : View.GONE);
        boolean empty = weddingBean.isEmpty() && weddingDressBean.isEmpty() && weddingMakeupBean.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // All three adapters are notified every time, because callers change a list without saying
        // which one.
        weddingAdapter.notifyDataSetChanged();
        weddingDressAdapter.notifyDataSetChanged();
        weddingMakeUpdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveClick(int index, WeddingCartDetailAdapter adapter) {
        // Maps the adapter that reported the click to its list; any adapter other than the first
        // two falls through to the makeup list.
        final List<WeddingCartBean.DataListBean.BusinessListBean> list = adapter == weddingAdapter ? weddingBean
                : adapter == weddingDressAdapter ? weddingDressBean : weddingMakeupBean;
        // An index outside the current list is ignored instead of letting get throw.
        if (index < 0 || index >= list.size()) {
            return;
        }
        // The entry is captured now and later removed with remove(Object), so it is found by
        // equals rather than by an index that may shift while the request is out.
        final WeddingCartBean.DataListBean.BusinessListBean business = list.get(index);
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.WEDDING_DELETE_GOODS);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("businessUuid", business.businessUuid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // The row disappears only after the server confirms; any other status leaves
                    // the list as it is and shows the message.
                    if (jo.getInt("status") == 0) {
                        list.remove(business);
                        updateGroups();
                    } else {
                        CommonUtils.myToast(mContext, jo.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed delete is only logged, and the row stays visible.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // initViews registers only the service icon with this listener.
        if (view == ivRightIcon) {
            // Without a customer-service uuid the tap is ignored; otherwise the same uuid is
            // passed as both arguments of jumpToChatNewActivity.
            if (!TextUtils.isEmpty(mCustomerUserUuid)) {
                AppUtils.jumpToChatNewActivity(mContext, mCustomerUserUuid, mCustomerUserUuid);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the generated binder's unbind, which nulls the nine view fields.
        ButterKnife.unbind(this);
    }
}
