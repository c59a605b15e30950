/*
 * Shows the profile entries tied to the current user's uuid in a list and lets them be added,
 * edited or deleted. Each onResume posts a request for the list, rebuilds the shared list from the
 * response and refreshes the adapter. The launch extras intentType, reportType and price are
 * handed to the adapter, which uses them to decide whether rows open the edit screen or the
 * payment screen. A long press opens a confirmation dialog that sends a delete request and removes
 * the row only when the server answers with status 0. Deletion is refused while just one entry
 * remains.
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
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.home.InfoTestActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddStarPersonActivity extends AppCompatActivity {

    @Bind(R.id.banner_activity_back)
    ImageView mBannerActivityBack;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.banner_activity_add)
    ImageView mBannerActivityAdd;
    private Context mContext;
    private List<CeceUserInfo> mCeceUserInfos;
    private AddStarPersonAdapter mAdapter;
    /**
     * These three fields come from the launch extras and are only forwarded to the adapter.
     */
    private String mReportType = "";
    private double mPrice;
    private int intentType;
    /**
     * Relative endpoint paths passed to WebUtils together with the request parameters.
     */
    private static final String DELETE_USER_URL = "api/user/cece/userInfo/delete";

    public static final String GET_USERS_URL = "api/user/cece/infoList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_star_person);
        ButterKnife.bind(this);
        mContext = this;
        mCeceUserInfos = new ArrayList<>();
        // The launching intent must carry an extras bundle; intentType and price default to 0 when
        // absent.
        Bundle bundle = getIntent().getExtras();
        intentType = bundle.getInt("intentType",0);
        mReportType = bundle.getString("reportType");
        mPrice = bundle.getDouble("price",0);

        // The adapter holds the same list instance, so later edits to mCeceUserInfos only need a
        // notifyDataSetChanged call to show.
        mAdapter = new AddStarPersonAdapter(mContext,mCeceUserInfos);
        mAdapter.setIntentType(intentType);
        mAdapter.setReportType(mReportType);
        mAdapter.setPrice(mPrice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mBannerActivityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddStarPersonActivity.this.finish();
            }
        });

        mBannerActivityAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the entry form with no extras; the new entry appears when onResume reloads
                // the list on return.
                Intent intent = new Intent(mContext,InfoTestActivity.class);
                AddStarPersonActivity.this.startActivity(intent);
            }
        });

        // Deletion flow: confirm with a dialog, then check the entry count before contacting the
        // server.
        mAdapter.setOnItemLongClick(new AddStarPersonAdapter.OnItemLongClick() {
            @Override
            public void onItemLongClick(final CeceUserInfo ceceUserInfo) {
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


                        // Keeps at least one entry: with two or more a delete request is sent, and
                        // with exactly one a toast explains the refusal and the dialog closes.
                        if (mCeceUserInfos.size() > 1){
                            // 删除
                            RequestParams params = new RequestParams();
                            params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                            params.addBodyParameter("ceceUserInfoId",ceceUserInfo.getId());
                            params.addBodyParameter("agent", "android");
                            WebUtils.getPostResultString(params, DELETE_USER_URL, new RequestCallBack() {
                                @Override
                                public void onSuccess(ResponseInfo response) {
                                    final String result = response.result.toString();
                                    Log.e("-----------","----------oooooooo"+result);
                                    if (result == null) {
                                        return;
                                    }

                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int status = jsonObject.getInt("status");
                                        // Only status 0 counts as success; any other status leaves
                                        // the dialog open and the list unchanged.
                                        if (status == 0) {

                                            selfDialog.dismiss();
                                            // Removes the same instance the adapter handed to the
                                            // long-click callback, then redraws the list.
                                            mCeceUserInfos.remove(ceceUserInfo);
                                            mAdapter.notifyDataSetChanged();
                                            CommonUtils.myToast(mContext,"删除成功");

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    // On network failure the dialog just closes and the entry
                                    // stays in the list.
                                    selfDialog.dismiss();
                                }
                            });
                        }else{

                            CommonUtils.myToast(mContext,"要保留一条用户信息哦~");
                            selfDialog.dismiss();
                        }
                    }
                });
                selfDialog.show();
            }
        });
    }

    /**
     * Fetches all entries for the current user uuid and replaces the list contents when the
     * response status is 0; other statuses, parse errors and failures keep the previous contents.
     */
    private void loadHeadView() {

        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        WebUtils.getPostResultString(params, GET_USERS_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo response) {
                final String result = response.result.toString();
                if (result == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // Clearing first keeps repeated reloads from duplicating rows.
                        mCeceUserInfos.clear();
                        CeceUserInfo ceceUserInfo = null;
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        // Each dataList element becomes one CeceUserInfo, kept in server order.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                             ceceUserInfo = new CeceUserInfo(jo);
                            mCeceUserInfos.add(ceceUserInfo);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so edits made in
        // InfoTestActivity show without an explicit result.
        loadHeadView();
    }
}
