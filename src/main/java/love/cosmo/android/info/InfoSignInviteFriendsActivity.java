/*
 * Shows the users the current user has invited, paged from `INVITE_LIST_URL` with pull-to-refresh
 * and scroll-to-load-more. The continue button asks `SHARE_URL` for share content, opens sharing
 * through `AppUtils.share`, and reports a completed share to `SHARE_SUCCESS_URL`. `page`, `base`
 * and `totalPage` are shared by the initial load, refresh and load-more. A page-1 request resets
 * `base`, a successful page-1 reply replaces the list, and a failed request rolls `page` back by
 * one.
 */
package love.cosmo.android.info;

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

import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.data.ApiClient;
import love.cosmo.android.entity.ShareResult;
import love.cosmo.android.entity.User;
import love.cosmo.android.info.adapter.InfoSignInviteAdapter;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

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
     * `totalPage` starts at 0, so load-more does nothing until the first reply sets it.
     */
    private long page;
    private long base;
    private long totalPage;
    private List<User> inviteUsers;
    private InfoSignInviteAdapter adapter;

    /**
     * Holds this activity; it is cast back to `Activity` for `AppUtils.share`.
     */
    private Context context;

    /**
     * Relative paths handed to `ApiClient.post` together with the form parameters.
     */
    private static final String SHARE_URL = "api/live/share/";
    private static final String INVITE_LIST_URL = "api/user/invite/list";
    private static final String SHARE_SUCCESS_URL = "api/live/shareSuccess/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_sign_invite_friends);
        ButterKnife.bind(this);

        // Starting at page 1 makes the first `loadInvites` reset `base` and replace the list.
        page = 1;
        inviteUsers = new ArrayList<>();
        context = this;

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InfoSignInviteAdapter(this, inviteUsers);
        mRecyclerView.setAdapter(adapter);

        loadInvites();

        bindListeners();
    }

    private void bindListeners() {
        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
                params.addBodyParameter("type", String.valueOf(8));
                params.addBodyParameter("dataId", String.valueOf(2));
                ApiClient.post(params, SHARE_URL, new com.lidroid.xutils.http.callback.RequestCallBack() {
                    @Override
                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                        String data  = response.result.toString();
                        try {
                            JSONObject dataObject = new JSONObject(data);
                            // Sharing opens only when the reply status is 0; other statuses, parse
                            // errors and request failures change nothing on screen.
                            if(dataObject.getInt("status") == 0){
                                final ShareResult shareResult = new ShareResult(dataObject.getJSONObject("data"));
                                AppUtils.share((Activity) context, 8, "", shareResult.getTitle(),
                                        shareResult.getExplain(), shareResult.getShareImage(), shareResult.getUrl(), new UMShareListener() {
                                            @Override
                                            public void onStart(com.umeng.socialize.bean.SHARE_MEDIA media) {

                                            }

                                            // Only a completed share triggers further work: its
                                            // `shareUuid` is posted to `SHARE_SUCCESS_URL`, and
                                            // that reply is not examined.
                                            @Override
                                            public void onResult(com.umeng.socialize.bean.SHARE_MEDIA media) {
                                                // This `params` shadows the outer request's
                                                // parameters and carries only `shareUuid`.
                                                com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                                                params.addBodyParameter("shareUuid", shareResult.getUuid());
                                                ApiClient.post(params, SHARE_SUCCESS_URL, new com.lidroid.xutils.http.callback.RequestCallBack() {
                                                    @Override
                                                    public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                                                    }

                                                    @Override
                                                    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(com.umeng.socialize.bean.SHARE_MEDIA media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA media) {

                                            }
                                        });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {

                    }
                });
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppUtils.setLoadMoreListener(this, mRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With `totalPage` 4, page 3 loads page 4, and at page 4 scrolling stops
                // requesting.
                if (page < totalPage) {
                    AppUtils.showToast(context, R.string.loading);
                    page += 1;
                    loadInvites();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared only when the page-1 reply succeeds, so existing entries
                // stay visible while refreshing and after a failed refresh.
                page = 1;
                loadInvites();
            }
        });

    }

    private void loadInvites() {
        // The first page is requested with `base` 0; later pages send the `base` from the previous
        // reply.
        if(page == 1){
            base = 0;
        }
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("userUuid", Navigator.getUserUuid(context));
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("base", String.valueOf(base));
        ApiClient.post(params, INVITE_LIST_URL, new com.lidroid.xutils.http.callback.RequestCallBack() {
            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo response) {
                // The refresh spinner is stopped on success here and on failure below.
                mSwipeRefreshLayout.setRefreshing(false);
                String data = response.result.toString();
                try {
                    JSONObject dataObject = new JSONObject(data);
                    if (dataObject.getInt("status") == 0) {
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            inviteUsers.clear();
                        }
                        JSONArray jsonArray = dataObject.getJSONArray("dataList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            User user = new User(object);
                            inviteUsers.add(user);
                        }
                        adapter.notifyDataSetChanged();
                        // Stored for the next load-more: `base` is sent with the next request and
                        // `totalPage` gates it.
                        base = dataObject.getLong("base");
                        totalPage = dataObject.getLong("totalPage");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Undoes the load-more increment so the same page is retried: a failed page 3 sets
                // `page` back to 2. The value never drops below 1.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

}
