/*
 * Lists the current user's horoscope reports and lets the user delete one or start a new reading.
 * onCreate binds the views and creates one list that it shares by reference with
 * HoroscopeMyReportAdapter. loadData then refills that list from the server and toggles the
 * empty-state view. Clicking the explorer view checks login and opens either the info form or the
 * horoscope page, depending on how many infoList entries the server returns. Deletes arrive
 * through the adapter's callback, pass a confirm dialog and a delete request, and on success
 * remove the item from the shared list.
 */
package love.cosmo.android.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.CeceMyReport;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeMyReportActivity extends AppCompatActivity {

    /**
     * Paths handed to WebUtils.getPostResultString; each request in this class posts the current
     * userUuid to one of them.
     */
    public static final String GET_MY_REPORT_URL="api/user/cece/myReport/";
    public static final String GET_USERS_URL = "api/user/cece/infoList";
    public static final String DELETE_REPORT_URL = "api/user/cece/report/delete";

    @Bind(R.id.banner_activity_back)
    ImageView mBannerActivityBack;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Made visible by loadData only when the returned dataList is empty, and hidden otherwise.
     */
    @Bind(R.id.no_report_layout)
    View mReportView;
    @Bind(R.id.empty_article_explorer_layout)
    View mExplorerView;

    /**
     * Owned here and passed to the adapter by reference, so clearing, filling or removing from it
     * and then calling notifyDataSetChanged is how rows on screen change.
     */
    private List<CeceMyReport> mList;
    private Context mContext;
    private HoroscopeMyReportAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_my_report);
        // Must run after setContentView and before any annotated field is touched, otherwise those
        // fields are still null.
        ButterKnife.bind(this);
        mContext = this;
        mList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance created above; replacing mList with a new list
        // later would disconnect it from the adapter.
        mAdapter = new HoroscopeMyReportAdapter(HoroscopeMyReportActivity.this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // The request is asynchronous, so the list stays empty, and the empty-state view keeps its
        // layout default, until the callback fills it.
        loadData();
        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mExplorerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The infoList request is sent only from inside the LoginCallBack given to
                // AppUtils.checkLoginCallBack.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        WebUtils.getPostResultString(params, GET_USERS_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                if (result != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        // With any non-zero status, or a body that fails to parse
                                        // (caught below), no screen is opened.
                                        if (status == 0) {
                                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                                            // No saved profiles yet: collect info first, otherwise open the horoscope page
                                            if (jsonArray.length() == 0) {
                                                Intent intent = new Intent(mContext, InfoTestActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("intentType", 2);
                                                // Here the flag travels in a nested Bundle under
                                                // intentInfo, while the HoroscopeActivity branch
                                                // puts mineIntentType directly on the intent.
                                                intent.putExtra("intentInfo", bundle);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mContext, HoroscopeActivity.class);
                                                intent.putExtra("mineIntentType", 1);
                                                startActivity(intent);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            // A failed request leaves the screen unchanged and opens nothing.
                            @Override
                            public void onFailure(HttpException error, String msg) {

                            }
                        });
                    }
                });

            }
        });

        // The adapter calls this from a row's delete view, passing the very CeceMyReport object it
        // took from mList for that row.
        mAdapter.setDeleteItemClick(new HoroscopeMyReportAdapter.DeleteItemClick() {
            @Override
            public void onDeleteClick(final CeceMyReport ceceMyReport) {
                // A new dialog is built for each delete click; it is final so the button callbacks
                // and the request callback below can dismiss it.
                final GoodDialog selfDialog = new GoodDialog(mContext);
                selfDialog.setMessage("是否删除~");
                selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                        // orderNo is what identifies the report to delete; userUuid identifies its
                        // owner.
                        params.addBodyParameter("orderNo", ceceMyReport.getOrderNo());
                        WebUtils.getPostResultString(params,DELETE_REPORT_URL, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                // Dismissed before parsing, so the dialog closes whatever the
                                // reply contains.
                                selfDialog.dismiss();
                                String result = responseInfo.result.toString();
                                if(result != null){
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        if(status == 0){
                                            // List.remove(Object) matches through equals; the
                                            // captured report is the same instance stored in
                                            // mList, so it is found as long as loadData has not
                                            // refilled the list since the row was bound.
                                            mList.remove(ceceMyReport);
                                            // The list holds one fewer element, so all rows are
                                            // rebound against the new positions.
                                            mAdapter.notifyDataSetChanged();
                                            CommonUtils.myToast(mContext,"删除成功");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                // On failure the dialog closes and the list is left as it was.
                                selfDialog.dismiss();
                            }
                        });
                    }
                });
                selfDialog.show();

            }
        });
    }

    /**
     * Fetches the user's reports and replaces the contents of mList; only a reply with status 0
     * changes anything.
     */
    private void loadData() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));

        WebUtils.getPostResultString(params, GET_MY_REPORT_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
               String result = responseInfo.result.toString();
                if(result != null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if(status == 0){
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            // For example, a reply with dataList [] shows mReportView, then clears
                            // mList, so the adapter reports 0 rows.
                            if(jsonArray.length() == 0){
                                mReportView.setVisibility(View.VISIBLE);
                            }else {
                                mReportView.setVisibility(View.GONE);
                            }

                            // Cleared before refilling, so calling loadData again does not
                            // duplicate entries.
                            mList.clear();
                            CeceMyReport entity;
                            for(int i = 0; i < jsonArray.length(); i++){
                                JSONObject jo = jsonArray.getJSONObject(i);
                                // Each array element is turned into a report by the
                                // CeceMyReport(JSONObject) constructor.
                                entity = new CeceMyReport(jo);
                                Log.e("-------ooooooo-----","--"+entity.getOrderNo()+"--"+AppUtils.getUuid(mContext)+"--"+entity.getType());
                                mList.add(entity);
                            }
                            // A single notify after the loop rebinds all rows once, rather than
                            // once per added item.
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }
}
