/*
 * Shows the friends a user has invited, page by page, together with reward and invite counts, and
 * lets the user share an invitation. onCreate builds the list and adapter, requests page 1 of the
 * invite list and the reward figures, and wires the controls. loadInviteFriends sends the current
 * page and the server's base value. Replies update base and totalPage, which the load-more and
 * pull-to-refresh handlers use to choose the next page. The continue button first asks the server
 * for share content, then opens the share dialog with it, and reports back when a share completes.
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.User;
import love.cosmo.android.home.adapter.InfoSignInviteAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoSignInviteFriendsActivity extends AppCompatActivity {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.back)
    View mBack;
    @Bind(R.id.btn_continue)
    ImageView mBtnContinue;
    /**
     * Set to this activity in onCreate; the share handler casts it to Activity, which works only
     * because of that.
     */
    private Context mContext;


    private InfoSignInviteAdapter mAdapter;
    private List<User> mData;
    /**
     * Page to fetch next, starting at 1; refresh resets it, load-more raises it, and a failed
     * later page steps it back.
     */
    private long page;
    /**
     * Server value returned with each page and sent with the next request; it is reset to 0
     * whenever page 1 is fetched.
     */
    private long base;
    /**
     * Page count from the last accepted reply; it is 0 before that, so load-more does nothing
     * until the first page arrives.
     */
    private long totalPage;

    /**
     * Relative endpoint paths handed to WebUtils.getPostResultString.
     */
    private final static String GOODS_SHARE_URL = "api/live/share/";
    private final static String GOODS_SHARE_SUCCEED_URL = "api/live/shareSuccess/";
    private static final String INVITE_URL = "api/user/invite/list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sign_invite_friends);
        ButterKnife.bind(this);
        page = 1;
        mData = new ArrayList<>();
        // mContext must be set before loadInviteFriends and getWelfareData read the user id from
        // it.
        mContext = this;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InfoSignInviteAdapter(this, mData);
        mRecyclerView.setAdapter(mAdapter);

        // The first page is requested before initView; this works because the reply uses only
        // views and fields already set above.
        loadInviteFriends();
        initView();

        getWelfareData();
    }

    /**
     * Posts the user id to the reward endpoint, copies welfareNumber and inviteCount from the
     * reply's data object into the adapter, and redraws the list. A malformed reply or a failed
     * request only prints a stack trace and leaves the counts as they were.
     */
    private void getWelfareData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));

        AppUtils.getPostResultString(love.cosmo.android.global.Constants.WELFARE_COIN_BY_INVITE, params, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                try {
                    JSONObject data = new JSONObject(responseInfo.result.toString()).getJSONObject("data");
                    int welfareNumber = data.getInt("welfareNumber");
                    int inviteCount = data.getInt("inviteCount");
                    LogUtils.e("info:" + responseInfo.result);
                    mAdapter.setWelafare(welfareNumber);
                    mAdapter.setInviteCount(inviteCount);
                    mAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                error.printStackTrace();
            }
        });
    }

    private void initView() {

        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share request carries the user id, type 8 and dataId "2"; the same type 8 is
                // also passed to the share dialog.
                RequestParams requestParams = new RequestParams();
                requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
                requestParams.addBodyParameter("type", String.valueOf(8));
                requestParams.addBodyParameter("dataId", "2");

                WebUtils.getPostResultString(requestParams, GOODS_SHARE_URL, new RequestCallBack() {
                    @Override
                    public void onSuccess(ResponseInfo responseInfo) {
                        String result = responseInfo.result.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only a zero status opens the share dialog; any other status, a parse
                            // error or a request failure leaves the screen unchanged and shows no
                            // message.
                            if (jsonObject.getInt("status") == 0) {

                                final ShareResult shareResult = new ShareResult(jsonObject.getJSONObject("data"));

                                CommonUtils.showUMShareDialog(((Activity) mContext), 8, "", shareResult.getTitle(),
                                        shareResult.getExplain(), shareResult.getShareImage(),
                                        shareResult.getUrl(), new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            // Only a completed share is reported to the server,
                                            // tagged with the uuid the share request returned.
                                            // Start, error and cancel do nothing, and the report's
                                            // own result is ignored.
                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                RequestParams rp = new RequestParams();
                                                rp.addBodyParameter("shareUuid", shareResult.getUuid());
                                                WebUtils.getPostResultString(rp, GOODS_SHARE_SUCCEED_URL, new RequestCallBack() {
                                                    @Override
                                                    public void onSuccess(ResponseInfo responseInfo) {

                                                    }

                                                    @Override
                                                    public void onFailure(HttpException error, String msg) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        });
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
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoSignInviteFriendsActivity.this.finish();
            }
        });
        // 加载更多
        CommonUtils.setRecyclerViewLoadMoreCallBack(this, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Fetches the next page only while one remains: with totalPage 4 and page 2, a
                // scroll asks for page 3.
                if (page < totalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    page++;
                    loadInviteFriends();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 1 without clearing the list, so the old rows stay until
                // the new first page arrives and replaces them.
                page = 1;
                loadInviteFriends();
            }
        });
    }

    private void loadInviteFriends() {
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        // Captured so the reply can be compared with the page as it stands when the reply arrives.
        final long requestPage = page;

        WebUtils.getPostResultString(requestParams, INVITE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The refresh spinner stops on every reply, whether it is accepted or not.
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    // An answer counts only while no refresh has come between it and now: its
                    // page and the current one are both page 1 or both later pages.
                    if (status == 0 && (requestPage == 1) == (page == 1)) {
                        // mData is cleared only once a first-page reply is accepted, so a failed
                        // refresh keeps the current rows. For example, if page is 3 and a refresh
                        // sets it to 1, a late page-3 reply then compares 3 with 1 and is dropped.
                        if (page == 1) {
                            mData.clear();
                        }
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        JSONObject jo;
                        User user;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jo = jsonArray.getJSONObject(i);
                            user = new User(jo);
                            mData.add(user);
                        }
                        mAdapter.notifyDataSetChanged();
                        // base and totalPage come from the top level of the reply, next to
                        // dataList, and steer the next load-more.
                        base = jsonObject.getLong("base");
                        totalPage = jsonObject.getLong("totalPage");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed later page steps back only if it is still the current page. If page 2
                // fails while page is 2, page returns to 1 and the next scroll asks for page 2
                // again. If a refresh has already reset page to 1, the failure changes nothing.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                }
            }
        });
    }
}
