/*
 * Shows the wedding budget as a list of cost items, with a dialog that edits the total budget.
 * Each load is a chain of two requests. initMsg fetches the budget detail, parseMsg builds a
 * MarryMsg and a fresh adapter from it, then loadData fetches the items, and parse splits them
 * into all items (data_) and those with a non-zero cost (data). onResume clears both lists and
 * restarts the chain, and a successful budget edit does the same. loadGeneration makes sure only
 * the most recent chain fills the lists. Scrolling fades the header background in between 220dp
 * and 270dp of travel.
 */
package love.cosmo.android.home.marry;

import android.os.Bundle;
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
import love.cosmo.android.entity.MarryMsg;
import love.cosmo.android.entity.Pack;
import love.cosmo.android.home.marry.adapters.MarryBudgetAdapter;
import love.cosmo.android.home.marry.myviews.MyDialog;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.ScreenUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚礼预算界面
 */
public class MarryBudgetActivity extends BaseActivity {
    public static final String msg_url = "/api/home/prepare/info/detail/";
    public static final String url = "api/home/prepare/cost/";
    /**
     * Static list holding every parsed item, including zero-cost ones; it is cleared before each
     * reload.
     */
    public static List<Pack> data_;
    /**
     * Static, so the instance that ran initView last owns it; onDestroy clears it only while it is
     * still this instance's listener.
     */
    public static View.OnClickListener onClickListener;
    public static final String MSG_MESSAGE = "MSG";
    public ImageView back;
    /**
     * Only the items with a non-zero cost; this is the list the adapter is given.
     */
    private List<Pack> data;
    private MarryBudgetAdapter adapter;
    private MarryMsg marryMsg;
    /**
     * Running sum of -dy since the last onResume, used as scroll distance for the header fade.
     */
    private int total = 0;
    private float alpha = 0;
    private View.OnClickListener ownClickListener;
    /**
     * Raised by initMsg for each new load chain; both response handlers compare against it and
     * drop older answers.
     */
    private int loadGeneration = 0;

    @Bind(R.id.marry_budget_recycler_view)
    RecyclerView marryBudgetRecyclerView;
    @Bind(R.id.marry_message_back)
    ImageView marryMessageBack;
    @Bind(R.id.banner_back_ground)
    ImageView actionBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_budget);
		// Looked up directly, not through ButterKnife; it is shown while the budget dialog is open
		// and hidden on either button.
		back = (ImageView)findViewById(R.id.marry_budget_background);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this,"info_marry_budget");
        // Lists are created once here; onResume, which runs after onCreate, triggers the first
        // load.
        data_ = new ArrayList<>();
        data = new ArrayList<>();
        initView();
    }

    private void initView() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				back.setVisibility(View.VISIBLE);
                final MyDialog myDialog = new MyDialog(mContext);
                myDialog.setTitle("修改婚礼预算");
                // The dialog is pre-filled with the budget from the last parsed detail.
                myDialog.setMessage("" + marryMsg.getWeddingBudget());
                myDialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
						// The background is hidden as soon as the user confirms, before the update
						// request answers.
						back.setVisibility(View.GONE);
                        RequestParams rp = new RequestParams();
                        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        // Sends the dialog text exactly as entered.
                        rp.addBodyParameter("weddingBudget", myDialog.getMessage());
                        rp.addBodyParameter("BudgetEdit", "1");
                        String url = "api/home/prepare/info/update/";
                        WebUtils.getPostResultString(mContext, rp, url, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                // On success both lists are emptied and the whole chain reloads
                                // under a new generation; the dialog closes only here, and on
                                // failure it stays open with a toast.
                                data_.clear();
                                data.clear();
                                initMsg();
                                myDialog.dismiss();

                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                CommonUtils.myToast(mContext, "修改失败");
                            }
                        });
                    }
                });
                myDialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
						back.setVisibility(View.GONE);
                        myDialog.dismiss();
                    }
                });
                myDialog.show();
            }
        };
        // Remembered so onDestroy can tell whether the static field still points at this
        // instance's listener.
        ownClickListener = onClickListener;
        marryMessageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        marryBudgetRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                total = total - dy;
                // Between 220dp and 270dp the alpha rises linearly over the 50dp span: at 245dp it
                // is (245 - 220) / 50 = 0.5. Below 220dp it is 0, and beyond 270dp it is 1.
                if (Math.abs(total) >= ScreenUtils.dp2px(220) && Math.abs(total) <= ScreenUtils.dp2px(270)) {
                    alpha = (Math.abs(total) - ScreenUtils.dp2px(220)) * 1.0f / ScreenUtils.dp2px(50);
                    actionBarBack.setAlpha(alpha);
                } else if (Math.abs(total) > ScreenUtils.dp2px(270)) {
                    actionBarBack.setAlpha(1f);
                } else {
                    actionBarBack.setAlpha(0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scroll tracking restarts from zero on every return to the screen.
        total = 0;
        alpha = 0;
        data_.clear();
        data.clear();
        // The adapter is null until the first detail has been parsed; otherwise it is notified so
        // the cleared list shows empty until the reload arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the static listener alone if another instance has already replaced it.
        if (onClickListener == ownClickListener) {
            onClickListener = null;
        }
    }

    private void initMsg() {
        // Starts a new generation, so any answer still pending from an earlier chain is dropped
        // when it arrives.
        final int gen = ++loadGeneration;
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(mContext, params, msg_url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (gen != loadGeneration) {
                    return;
                }
                String result = responseInfo.result.toString();
                parseMsg(result);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void parseMsg(String result) {
        try {
            // Expects a "data" object. A new layout manager and adapter are built on every reload,
            // around the same data list, and loadData runs only after this, so parse always finds
            // an adapter.
            JSONObject jo = new JSONObject(result).getJSONObject("data");
            marryMsg = new MarryMsg(jo);
            marryBudgetRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new MarryBudgetAdapter(data, mContext, marryMsg);
            marryBudgetRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            loadData();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void loadData() {
        // Takes the current generation without raising it, so the items belong to the initMsg that
        // called this; a newer initMsg in between makes this answer stale.
        final int gen = loadGeneration;
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(mContext, rp, url, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                if (gen != loadGeneration) {
                    return;
                }
                String result = responseInfo.result.toString();
                parse(result);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void parse(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            JSONArray ja = jo.getJSONArray("dataList");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo_ = ja.getJSONObject(i);
                Pack pack = new Pack(jo_);
                data_.add(pack);
                // For example, items costing 0, 500 and 0 put three entries into data_ and one
                // into data.
                if (pack.getCost() != 0) {
                    data.add(pack);
                }

            }
            // A JSONException midway keeps the items already added but skips this notify.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
