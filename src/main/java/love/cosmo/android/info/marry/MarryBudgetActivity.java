/*
 * Shows the user's wedding budget and the packs that have a non-zero cost, and lets the budget be
 * edited in a dialog. Loading is a chain: onResume clears both lists and calls loadMarryMsg. Its
 * success builds a new adapter around the parsed MarryMsg and then calls loadCostList, which fills
 * allPacks and costPacks. The edit listener is also published in a static field; a successful
 * update clears the lists and runs the same chain again. Scrolling the list fades a banner image
 * in over a 50 dp range.
 */
package love.cosmo.android.info.marry;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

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
import love.cosmo.android.info.marry.adapters.MarryBudgetAdapter;
import love.cosmo.android.info.marry.myviews.BudgetEditDialog;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.util.DisplayUtil;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 婚礼预算
 */

public class MarryBudgetActivity extends BaseActivity {

    @Bind(R.id.marry_message_back)ImageView marryMessageBack;
    @Bind(R.id.marry_budget_recycler_view)RecyclerView marryBudgetRecyclerView;
    @Bind(R.id.banner_back_ground)ImageView actionBarBack;
    /**
     * This view is found before ButterKnife binds. It is shown while the edit dialog is open and
     * hidden on confirm or cancel.
     */
    public ImageView background;

    /**
     * scrollOffset adds up the negated dy values since the last onResume. alpha holds the last
     * banner opacity computed from it.
     */
    private int scrollOffset = 0;
    private float alpha = 0f;

    /**
     * The static field lets code outside this activity open the edit dialog. editListener keeps
     * this instance's own copy, so onDestroy clears the static field only if no other instance has
     * replaced it.
     */
    public static View.OnClickListener budgetEditListener;
    private View.OnClickListener editListener;

    public final static String COST_URL = "api/home/prepare/cost/";
    public final static String DETAIL_URL = "/api/home/prepare/info/detail/";
    public final static String MSG_ACTION = "MSG";

    /**
     * allPacks gets every parsed pack. costPacks gets only packs with a non-zero cost, and only
     * costPacks is passed to the adapter.
     */
    public static List<Pack> allPacks;
    List<Pack> costPacks;

    private MarryBudgetAdapter budgetAdapter;

    MarryMsg marryMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marry_budget);
        background = (ImageView) findViewById(R.id.marry_budget_background);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "info_marry_budget");
        allPacks = new ArrayList<>();
        costPacks = new ArrayList<>();
        initListeners();
    }

    private void initListeners() {
        // The listener reads marryMsg, which is set only after a detail request succeeds. The
        // dialog therefore needs the detail to have loaded first.
        budgetEditListener = editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                background.setVisibility(View.VISIBLE);
                final BudgetEditDialog dialog = new BudgetEditDialog(context);
                dialog.setTitleText("修改婚礼预算");
                // The input is pre-filled with the current budget as text.
                dialog.setInputText(marryMsg.getWeddingBudget() + "");
                dialog.setConfirmButton("确定", new BudgetEditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        background.setVisibility(View.GONE);
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                        params.addBodyParameter("weddingBudget", dialog.getInputText());
                        // The update request sends the user id, the typed budget and a BudgetEdit
                        // flag set to "1".
                        params.addBodyParameter("BudgetEdit", "1");
                        ApiClient.requestWithContext(context, params, "api/home/prepare/info/update/", new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo response) {
                                // Both lists are cleared before reloading because onCostListLoaded
                                // appends. The dialog is dismissed only on success; on failure it
                                // stays open and a toast is shown.
                                allPacks.clear();
                                costPacks.clear();
                                loadMarryMsg();
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(HttpException requestError, String s) {
                                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                dialog.setCancelButton("取消", new BudgetEditDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        background.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        };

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
                // Scrolling down gives a negative dy, so the sum goes negative; only its absolute
                // value is used. An offset of 245 dp gives (245 − 220) / 50 = 0.5 opacity. Below
                // 220 dp the banner is transparent, and above 270 dp it is opaque.
                scrollOffset = scrollOffset - dy;
                if (Math.abs(scrollOffset) >= DisplayUtil.dpToPx(220.0F) && Math.abs(scrollOffset) <= DisplayUtil.dpToPx(270.0F)) {
                    alpha = (Math.abs(scrollOffset) - DisplayUtil.dpToPx(220.0F)) * 1.0f / (DisplayUtil.dpToPx(50.0F));
                    actionBarBack.setAlpha(alpha);
                } else if (Math.abs(scrollOffset) > DisplayUtil.dpToPx(270.0F)){
                    actionBarBack.setAlpha(1.0f);
                } else {
                    actionBarBack.setAlpha(0f);
                }
            }
        });
    }

    final void loadMarryMsg() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        ApiClient.requestWithContext(context, params, DETAIL_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String res = response.result.toString();
                onMarryMsgLoaded(res);
            }

            // A failed detail request builds no adapter and loads no cost list. After onResume has
            // cleared the lists, they stay empty.
            @Override
            public void onFailure(HttpException requestError, String errorString) {

            }
        });
    }

    /**
     * Every successful load creates a new layout manager and a new adapter, because the adapter
     * takes marryMsg in its constructor. The cost list is requested only after the detail has been
     * parsed.
     */
    private void onMarryMsgLoaded(String res) {
        try {
            JSONObject root = new JSONObject(res);
            JSONObject data = root.getJSONObject("data");
            marryMsg = new MarryMsg(data);

            marryBudgetRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            budgetAdapter = new MarryBudgetAdapter(costPacks, context, marryMsg);
            marryBudgetRecyclerView.setAdapter(budgetAdapter);
            budgetAdapter.notifyDataSetChanged();
            loadCostList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadCostList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        ApiClient.requestWithContext(context, params, COST_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                String res = response.result.toString();
                onCostListLoaded(res);
            }

            @Override
            public void onFailure(HttpException requestError, String errString) {

            }
        });
    }

    /**
     * Packs are appended without clearing; onResume and a successful edit clear both lists before
     * the chain starts. Costs 0, 500, 0 give three entries in allPacks and one in costPacks.
     */
    private void onCostListLoaded(String res) {
        try {
            JSONObject root = new JSONObject(res);
            JSONArray data = root.getJSONArray("dataList");
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                Pack pack = new Pack(jsonObject);
                allPacks.add(pack);
                if (pack.getCost() != 0) {
                    costPacks.add(pack);
                }
            }
            // budgetAdapter is set here because loadCostList is called only from onMarryMsgLoaded,
            // after the adapter is created.
            budgetAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scrollOffset = 0;
        alpha = 0;
        allPacks.clear();
        costPacks.clear();
        // On the first resume the adapter is still null, because it is created only after the
        // first detail response.
        if (budgetAdapter != null) {
            budgetAdapter.notifyDataSetChanged();
        }
        loadMarryMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still holds this instance's listener.
        if (budgetEditListener == editListener) {
            budgetEditListener = null;
        }
    }
}
