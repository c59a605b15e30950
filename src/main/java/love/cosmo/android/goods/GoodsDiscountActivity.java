/*
 * Lets the user pick a coupon and hands it back to the calling screen. onCreate binds the views,
 * attaches the adapter to mDiscountCoupons and registers the click handlers. loadView then fetches
 * the coupons for the current user's uuid, fills the list and toggles the empty-state layout. The
 * selection handler keeps every coupon's select flag and selectCoupon in step. The confirm button
 * returns selectCoupon in a result bundle under "discount". onDestroy unbinds the views, and the
 * response handler checks for that.
 */
package love.cosmo.android.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import love.cosmo.android.entity.DiscountCoupon;
import love.cosmo.android.home.InfoIntroduceWebActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDiscountActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.detail_layout)
    LinearLayout mDetailLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.confirm)
    TextView mConfirm;

    @Bind(R.id.empty_layout)
    RelativeLayout mEmptyLayout;


    private Context mContext;
    private List<DiscountCoupon> mDiscountCoupons;
    private GoodsDiscountAdapter mGoodsDiscountAdapter;
    /**
     * Null while nothing is chosen; in that case confirm shows a toast and does not finish.
     */
    private DiscountCoupon selectCoupon;


    //api/shop/coupon/usableList
    public static final String USABLE_COUPON_URL = "api/shop/coupon/usableList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_discount);
        ButterKnife.bind(this);

        mContext = this;

        mDiscountCoupons = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoodsDiscountAdapter = new GoodsDiscountAdapter(this, mDiscountCoupons);
        mRecyclerView.setAdapter(mGoodsDiscountAdapter);

        initView();

        loadView();
    }

    private void loadView() {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(requestParams, USABLE_COUPON_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The response can arrive after onDestroy has unbound the views. A null
                // mEmptyLayout shows that this happened, and the response is dropped.
                if (mEmptyLayout == null) {
                    return;
                }
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            DiscountCoupon discountCoupon = new DiscountCoupon(jo);
                            mDiscountCoupons.add(discountCoupon);
                        }
                        mGoodsDiscountAdapter.notifyDataSetChanged();
                        // The empty layout changes only after a status-0 response. A failure or
                        // any other status leaves it in its layout-defined state.
                        if (mDiscountCoupons.size() == 0) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the list stays empty and no message is shown.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    private void initView() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGoodsDiscountAdapter.setOnSelectClick(new GoodsDiscountAdapter.OnSelectClick() {
            @Override
            public void onSelectClick(DiscountCoupon discountCoupon, int position, ImageView imageView) {
                // The tapped row's image state decides the action. A selected image means
                // deselect, which clears the flag on every coupon; otherwise this row becomes the
                // only selected one.
                if (imageView.isSelected()) {
                    imageView.setSelected(false);
                    for (int i = 0; i < mDiscountCoupons.size(); i++) {
                        DiscountCoupon coupon = mDiscountCoupons.get(i);
                        coupon.setSelect(false);
                    }
                    selectCoupon = null;
                } else {
                    imageView.setSelected(true);
                    // Example: with three coupons, tapping position 1 sets only coupon 1's flag
                    // and makes it selectCoupon. Tapping position 2 next moves both the flag and
                    // selectCoupon to coupon 2.
                    for (int i = 0; i < mDiscountCoupons.size(); i++) {
                        DiscountCoupon coupon = mDiscountCoupons.get(i);
                        if (position == i) {
                            selectCoupon = coupon;
                            coupon.setSelect(true);
                        } else {
                            coupon.setSelect(false);
                        }
                    }
                }
                // A full redraw lets the adapter refresh every row from the select flags, not just
                // the tapped image.
                mGoodsDiscountAdapter.notifyDataSetChanged();
            }
        });

        mDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InfoIntroduceWebActivity.class);
                intent.putExtra("come", 1);
                startActivity(intent);
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCoupon != null) {
                    // setResult passes only this intent back to the caller; the class named here
                    // is not started.
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("discount", selectCoupon);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // With no coupon picked, a toast is shown and the screen stays open.
                    CommonUtils.myToast(mContext, "请选择使用的优惠券");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and the null check in the coupon callback relies on
        // that.
        ButterKnife.unbind(this);
    }
}
