/*
 * Shows the welfare goods mall: a two-column grid of goods fetched from the server, the user's
 * coin balance, and two banner images that lead to the VIP and invite screens. onCreate binds the
 * views and logs an analytics event. It then runs initViews, which creates the shared list,
 * adapter and grid, and after that initData, whose request callback fills that same list and
 * refreshes the adapter. Tapping the VIP banner starts a screen for a result, and a result code of
 * 3 closes this activity.
 */
package love.cosmo.android.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratador.analysis.SjkAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.entity.WelfareListBean;
import love.cosmo.android.home.InfoDiscountIntroduceActivty;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WelfareMallActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView rvWelfare;
    TextView tvWelfarePoint;
    ImageView ivVip;
    ImageView ivInvite;

    private GridLayoutManager manager;
    private WelfareListAdapter mAdapter;
    /**
     * The adapter and the span lookup share this list. It is appended to in place and never
     * replaced, so both always see the current data.
     */
    private List<WelfareListBean.DataBean.WelfareGoodsListBean> mWelfareBeanList;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_mall);
        ButterKnife.bind(this);
        HashMap<String,String> eventAttMap = new HashMap<>();
        eventAttMap.put("m_welfare_shop_click","1");
        SjkAgent.postEvent(getApplicationContext(), "welfare_shop",eventAttMap);
        // initViews must come first because it creates the list and adapter that the request
        // callback in initData writes to.
        initViews();
        initData();
    }

    private void initData() {
        // The balance comes from the cached current user, not from the request below.
        tvWelfarePoint.setText("金币余额: " + CosmoApp.getInstance().getCurrentUser().getRemainningWelfare());
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.WELFARE_GOODS_LIST);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                WelfareListBean welfareListBean = new Gson().fromJson(result, WelfareListBean.class);
                // Only a non-null response with status 0 is shown; other responses and errors
                // leave the grid empty and the banners unloaded.
                if(welfareListBean != null && welfareListBean.status == 0){
                    mWelfareBeanList.addAll(welfareListBean.data.welfareGoodsList);
                    mAdapter.notifyDataSetChanged();
                    Glide.with(mContext).load(welfareListBean.data.joinVipImg).into(ivVip);
                    Glide.with(mContext).load(welfareListBean.data.inviteFriendsImg).into(ivInvite);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    private void initViews() {
        mWelfareBeanList = new ArrayList<>();
        mAdapter = new WelfareListAdapter(mContext, mWelfareBeanList);
        manager = new GridLayoutManager(mContext, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Category start positions are rebuilt from the list on every call. Each category
                // counts one position for itself plus one per good, and the running total after a
                // category is where the next one starts. For categories with 3 and 2 goods, the
                // totals are 4 and then 7, giving starts [0, 4]. Positions 0 and 4 take both
                // columns, while 1–3 and 5–6 take one each. With an empty list, only position 0
                // takes both columns.
                ArrayList<Integer> categoryIndex = new ArrayList<Integer>();
                categoryIndex.add(0);
                int totalSize = 0;
                for (int i = 0; i < mWelfareBeanList.size(); i++) {
                    List<WelfareListBean.DataBean.WelfareGoodsListBean.WelfareGoodsBean> welfareGoods = mWelfareBeanList.get(i).welfareGoods;
                    ++totalSize;
                    for (int j = 0; j < welfareGoods.size(); j++) {
                        ++totalSize;
                    }
                    // The total after the last category is not recorded, because no category
                    // starts there.
                    if (i < mWelfareBeanList.size() - 1) {
                        categoryIndex.add(totalSize);
                    }
                }
                if (categoryIndex.contains(position)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        rvWelfare.setLayoutManager(manager);
        rvWelfare.setAdapter(mAdapter);
        ivVip.setOnClickListener(this);
        ivInvite.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == ivVip) {
            User currentUser = CosmoApp.getInstance().getCurrentUser();
            HashMap<String,String> eventAttMap = new HashMap<>();
            eventAttMap.put("m_welfare_shop_join_vip_click","1");
            SjkAgent.postEvent(getApplicationContext(), "welfare_shop_join_vip",eventAttMap);
            Intent intent = new Intent(mContext, VIPIntroduceActivity.class);
            if (currentUser != null && currentUser.getUserIsVip() == 1) {//已经是VIP了就跳到vip status 界面
                intent.setClass(mContext, VIPStatusActivity.class);
            }
            // Request code 1 is the one onActivityResult checks for.
            startActivityForResult(intent, 1);
        } else if (v == ivInvite) {//邀请好友
            startActivity(new Intent(mContext, InfoDiscountIntroduceActivty.class));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of 3 from the VIP screen started with request code 1 closes the mall; any
        // other code keeps it open.
        if (requestCode == 1) {
            if (resultCode == 3) {
                finish();
            }
        }

    }
}
