/*
 * Shows a pull-to-refresh list of Pack rows plus a MarryMsg that the adapter is handed for its
 * first row. onResume and each swipe refresh send two independent POST requests. The message reply
 * goes through parseMsg, which rebuilds MarryMsg, broadcasts it and redraws row 0. The list reply
 * goes through parseResult, which refills ownData in place and stops the spinner. onCreate must
 * run first, because it binds the views, builds colorList and creates the adapter that both
 * parsers update.
 */
package love.cosmo.android.home.marry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.marry.adapters.MarryCountDownAdapter;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarryCountDownActivity extends BaseUIActivity {

    private static final String url = "/api/home/prepare/list/";
    public static final String msg_url = "/api/home/prepare/info/detail/";
    RecyclerView marryRecyclerView;
    SwipeRefreshLayout marrySwipeRefresh;
    ImageView marryFinish;

    public static List<Pack> data;
    private List<Pack> ownData;
    private MarryCountDownAdapter adapter;
    /**
     * Holds five drawable resource ids, block_0 to block_4, looked up by name; getIdentifier gives
     * 0 for any name the package lacks.
     */
    public List<Integer> colorList;
    /**
     * Starts as an empty MarryMsg so the adapter has an object before the first reply; parseMsg
     * later replaces it with a new instance.
     */
    private MarryMsg marryMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_count_down);
        // Must come before initView and setLayoutManager, since the view fields are null until
        // bound.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "info_marry_count_down");
        initColorList();
        // The static list is replaced on every onCreate. The adapter gets this instance's own
        // list, and parseResult clears and refills that one in place rather than swapping it, so
        // the adapter keeps seeing current rows even after another instance has replaced data.
        data = ownData = new ArrayList<>();
        marryMsg = new MarryMsg();
        initView();
        marryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MarryCountDownAdapter(mContext, ownData, colorList, marryMsg);
        marryRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        marryFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both requests are resent, but only the list request's success or failure turns the
        // spinner off.
        marrySwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initMsg();
                initData();
            }
        });
    }

    private void initMsg() {
        RequestParams params = new RequestParams();
        // The message request identifies the user by a body parameter, while the list request
        // relies on the cookie header instead.
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(mContext, params, msg_url, new RequestCallBack() {

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parseMsg(result);
            }

            // A failed message request is ignored, so the header keeps whatever message it last
            // showed.
            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    private void initData() {
        RequestParams rp = new RequestParams();
        rp.addHeader("Cookie", WebUtils.getCookieData(mContext));
        WebUtils.getPostResultString(mContext, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                parseResult(result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Stops the spinner here too; otherwise a failed list request would leave it
                // spinning.
                marrySwipeRefresh.setRefreshing(false);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseMsg(String result) {
        try {
            // If the reply has no data object, the JSONException skips everything below, and
            // nothing is broadcast or redrawn.
            JSONObject jo = new JSONObject(result).getJSONObject("data");
            marryMsg = new MarryMsg(jo);
            // Any receiver registered for the MSG action gets the same parsed message under the
            // key message.
            Intent intent = new Intent("MSG");
            Bundle bundle = new Bundle();
            bundle.putParcelable("message", marryMsg);
            intent.putExtras(bundle);
            sendBroadcast(intent);
            // The adapter keeps its own reference, so the new object must be handed over;
            // notifyItemChanged(0) then rebinds only the first row.
            adapter.setMarryMsg(marryMsg);
            adapter.notifyItemChanged(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseResult(String result) {
        try {
            // Turned off before parsing, so the spinner stops even when the reply cannot be
            // parsed.
            marrySwipeRefresh.setRefreshing(false);
            // The array is fetched before clearing, so a reply without dataList leaves the old
            // rows in place; an empty array leaves the list empty.
            JSONArray jsonArray = new JSONObject(result).getJSONArray("dataList");
            ownData.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Pack pack = new Pack(jo);
                ownData.add(pack);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initColorList() {
        colorList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            colorList.add(getResources().getIdentifier("block_" + i, "drawable", getPackageName()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start, so this is the initial load, and it runs again each
        // time the screen returns to the foreground.
        initMsg();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the list object itself, the same one that was passed to the adapter in onCreate,
        // before dropping this field's reference.
        colorList.clear();
        colorList = null;
    }
}
