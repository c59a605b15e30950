/*
 * Shows a user's business page as one recycler list: position 0 holds the user's profile and the
 * later rows hold that user's casus entries, loaded page by page. onCreate reads the user uuid and
 * builds the adapter over the shared casusList. It then starts the user-info request and the
 * first-page request independently, and their callbacks update the adapter in place. Reaching the
 * end of the list requests the next page while currentPage is below totalPage. Each page request
 * sends the base value returned by the previous response.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.AlbumApi;
import love.cosmo.android.data.UserApi;
import love.cosmo.android.entity.Casus;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.base.BaseActivity4;
import love.cosmo.android.mine.adapter.MyBusinessHomePageAdapterOld;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 - 商业主页
 */

@Deprecated
public class MyBusinessHomePageActivityOld extends BaseActivity4 {

    @Bind(R.id.my_business_recycler_view)
    RecyclerView mRecyclerView;

    private MyBusinessHomePageAdapterOld adapter;

    private UserApi userApi;
    private AlbumApi casusApi;
    private String userUuid;

    private User user;
    private List<Casus> casusList;

    private long currentPage;


    /**
     * totalPage stays 0 until the first successful page response, so load-more does nothing before
     * then.
     */
    private long totalPage;

    /**
     * base is taken from each response and sent with the next page request; it resets to 0
     * whenever page 1 is loaded.
     */
    private long base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_business_home_page_old);
        ButterKnife.bind(this);

        // Without this extra userUuid stays null, and null is passed to both requests.
        if (getIntent().hasExtra("key_intent_user_uuid")) {
            userUuid = getIntent().getStringExtra("key_intent_user_uuid");
        }

        userApi = new UserApi(context);
        casusApi = new AlbumApi(context);
        currentPage = 1;

        setupViews();

        casusList = new ArrayList<>();

        // user is still null at this point; the adapter receives the real user later through
        // setUser in loadUserInfo.
        adapter = new MyBusinessHomePageAdapterOld(context, user, casusList);


        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));

        loadUserInfo();
        loadCasusList();
    }

    private void setupViews() {

        setTitleText(R.string.company_detail);
        setRightImage(R.drawable.icon_more_yellow);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, getRightView());
                popupMenu.getMenuInflater().inflate(R.menu.user_page_more, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_item_report) {
                            Navigator.startReportActivity(context);
                        }
                        // Returning false leaves the menu click unmarked as consumed, even after
                        // the report screen is started.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        AppUtils.setOnLoadMore(context, mRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPage 3, pages 2 and 3 are requested on successive load-more calls, and
                // then the calls stop.
                if (currentPage < totalPage) {

                    AppUtils.showToast(context, R.string.loading);

                    currentPage++;
                    loadCasusList();
                }
            }
        });
    }


    private void loadUserInfo() {
        userApi.getUserInfo(userUuid, new ResponseCallback() {
            @Override
            public void onResponse(int callbackCode, JSONObject data, String msg) throws JSONException {
                if (callbackCode == 0) {

                    user = new User(data.getJSONObject("data"));
                    adapter.setUser(user);
                    // Only position 0 is refreshed, because the profile lives in that row.
                    adapter.notifyItemChanged(0);
                }
            }
        });
    }

    private void loadCasusList() {
        // A load of page 1 starts a fresh list: base goes back to 0 and earlier entries are
        // dropped.
        if (currentPage == 1) {
            base = 0;
            casusList.clear();
        }

        casusApi.getCasusList(currentPage, base, userUuid, new ResponseCallback() {
            @Override
            public void onResponse(int callbackCode, JSONObject data, String msg) throws JSONException {
                if (callbackCode == 0) {
                    JSONArray jsonArray = data.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        casusList.add(new Casus(jsonArray.getJSONObject(i)));
                    }

                    // Positions are offset by one for the profile row. If the list held 10 entries
                    // and 5 arrive, size is 15, so 5 rows are inserted starting at 1 + 15 - 5 =
                    // 11.
                    adapter.notifyItemRangeInserted(1 + casusList.size() - jsonArray.length(), jsonArray.length());

                    // base and totalPage change only when callbackCode is 0.
                    base = data.getLong("base");
                    totalPage = data.getLong("totalPage");
                }
            }
        });
    }
}
