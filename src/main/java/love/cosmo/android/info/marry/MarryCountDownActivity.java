/*
 * Shows a wedding countdown list: a header built from the user's MarryMsg and rows from the
 * prepare pack list. onCreate sets up the adapter over ownPacks, which is also exposed as the
 * static packs, using an empty MarryMsg. onResume and pull-to-refresh each start two independent
 * requests, one for the detail and one for the list. The detail response replaces the adapter's
 * message, rebinds item 0 and is broadcast with MarryBudgetActivity.MSG_ACTION. The list response
 * refills ownPacks in place.
 */
package love.cosmo.android.info.marry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.info.marry.adapters.MarryCountDownAdapter;
import love.cosmo.android.main.base.SimpleBaseActivity;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结婚日历
 */

public class MarryCountDownActivity extends SimpleBaseActivity {

    @Bind(R.id.marry_recycler_view) RecyclerView marryRecyclerView;
    @Bind(R.id.marry_swipe_refresh) SwipeRefreshLayout marrySwipeRefresh;
    @Bind(R.id.marry_finish) ImageView marryFinish;

    private static final String LIST_URL = "/api/home/prepare/list/";
    public final static String DETAIL_URL = "/api/home/prepare/info/detail/";

    /**
     * The static packs field points to the same list as ownPacks, so other code sees the list this
     * activity refills.
     */
    public static List<Pack> packs;
    /**
     * Drawable ids resolved by the names block_0 to block_4 and passed to the adapter.
     */
    public List<Integer> blockIds;

    private MarryMsg marryMsg;
    private MarryCountDownAdapter adapter;
    private List<Pack> ownPacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_count_down);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "info_marry_count_down");

        initBlockIds();
        ownPacks = new ArrayList<>();
        packs = ownPacks;
        // An empty MarryMsg lets the adapter bind before the detail response arrives.
        marryMsg = new MarryMsg();

        initListeners();

        marryRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MarryCountDownAdapter(context, packs, blockIds, marryMsg);
        marryRecyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        marryFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        marrySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The two requests run in parallel. Only the list request's callbacks stop the
                // spinner, and only the list request's failure handler does anything.
                loadMarryMsg();
                loadPackList();
            }
        });
    }

    private void loadMarryMsg() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        ApiClient.requestWithContext(context, params, DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String res = response.result.toString();
                onMarryMsgLoaded(res);
            }

            @Override
            public void onFailure(HttpException requestError, String errorString) {

            }
        });
    }

    private void loadPackList() {
        RequestParams params = new RequestParams();
        // The list request sends the cookie from ApiClient as a header. The detail request sends
        // userUuid as a body parameter instead.
        params.addHeader("Cookie", ApiClient.getCookie(context));
        ApiClient.requestWithContext(context, params, LIST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String res = response.result.toString();
                onPackListLoaded(res);
            }

            @Override
            public void onFailure(HttpException requestError, String errorString) {
                marrySwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void onMarryMsgLoaded(String res) {
        try {
            JSONObject root = new JSONObject(res);
            JSONObject data = root.getJSONObject("data");
            marryMsg = new MarryMsg(data);

            // The parsed message is broadcast as a Parcelable under the key "message".
            Intent intent = new Intent(MarryBudgetActivity.MSG_ACTION);
            Bundle bundle = new Bundle();
            bundle.putParcelable("message", marryMsg);
            intent.putExtras(bundle);
            sendBroadcast(intent);

            adapter.setMarryMsg(marryMsg);
            // Only position 0 is rebound after the message changes; the rows are left as they are.
            adapter.notifyItemChanged(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onPackListLoaded(String res) {
        try {
            // The spinner stops before parsing, so a response that cannot be parsed still ends the
            // refresh.
            marrySwipeRefresh.setRefreshing(false);
            JSONObject root = new JSONObject(res);
            JSONArray data = root.getJSONArray("dataList");
            // The list is cleared in place because the adapter and the static packs share this
            // object. It happens only after dataList has been read, so a response without dataList
            // keeps the old rows.
            ownPacks.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                Pack pack = new Pack(jsonObject);
                ownPacks.add(pack);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initBlockIds() {
        blockIds = new ArrayList<>();
        for (int i = 0; i < 5 ; i++) {
            // getIdentifier returns 0 when no drawable has that name, so an entry can be 0.
            int blockId = getResources().getIdentifier("block_" + i, "drawable", getPackageName());
            blockIds.add(blockId);
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first load of both requests starts here.
        super.onResume();
        loadMarryMsg();
        loadPackList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        blockIds.clear();
        blockIds = null;
    }
}
