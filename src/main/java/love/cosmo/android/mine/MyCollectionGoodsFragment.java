/*
 * Lists the goods the user has collected in a two-column grid. Pull-to-refresh reloads from page
 * 1, and scroll-to-load-more fetches later pages. A tap opens the goods detail screen, and a long
 * press removes the item from the collection after a confirm dialog. loadView posts the user uuid,
 * page and base to the collection-list endpoint; its callback appends goods, stores base and
 * totalPage, and toggles the empty layout. mRequestId tags each load and is bumped by page-1 loads
 * and onDestroyView, so answers carrying an old tag are dropped.
 */
package love.cosmo.android.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.goods.GoodsDetailActivity;
import love.cosmo.android.goods.widget.GoodDialog;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.mine.adapter.MyCollectionGoodsAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户收藏的商品列表界面
 */
public class MyCollectionGoodsFragment extends Fragment {

    /**
     * Path posted by loadView to fetch one page of collected goods.
     */
    public static final String GET_COLLECTION_GOODS_LIST = "api/shop/goods/collectList";
    /**
     * Path posted with collect set to "0" to remove one goods item from the collection.
     */
    private static final String GOODS_COLLECTION = "api/shop/goods/collect/";
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView mEmptyArticleText;
    LinearLayout mEmptyArticleExplorerLayout;
    View mEmptyLayout;

    /**
     * One-based page asked for next; loadMore raises it, and refresh or onCreateView sets it to 1.
     */
    private long page;
    /**
     * Page count from the last successful answer; 0 until the first one, which blocks load-more.
     */
    private long totalPage;
    /**
     * Value returned by the server with each page and sent back with the next; reset to 0 for page
     * 1.
     */
    private long base;
    /**
     * Load sequence number; raised by each page-1 load and by onDestroyView, and compared in both
     * callbacks.
     */
    private int mRequestId;
    private List<Goods> mGoods;

    private MyCollectionGoodsAdapter mMyCollectionGoodsAdapter;


    public MyCollectionGoodsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_collection_goods, container, false);
        ButterKnife.bind(this, view);
        mGoods = new ArrayList<>();
        page = 1;

        mEmptyArticleText.setText("继续逛逛");
        mMyCollectionGoodsAdapter = new MyCollectionGoodsAdapter(getContext(), mGoods);
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mMyCollectionGoodsAdapter);
        loadView();
        initView();
        return view;
    }

    private void loadView() {
        if (page == 1) {
            base = 0;
        }
        // A first-page load outdates every answer still on its way; later pages share its number.
        final int requestSeq = page == 1 ? ++mRequestId : mRequestId;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));

        WebUtils.getPostResultString(requestParams, GET_COLLECTION_GOODS_LIST, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // For example, if refresh starts while a page-3 load tagged 4 is pending, the
                // refresh raises the tag to 5 and the page-3 answer returns here unused.
                if (requestSeq != mRequestId) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Any status other than 0 adds nothing; on a later page it steps page back so
                    // the next scroll retries it.
                    if (jsonObject.getInt("status") == 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                        // Cleared only once page 1 is back, so a failed answer leaves the list.
                        if (page == 1) {
                            mGoods.clear();
                        }
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jo = jsonArray.getJSONObject(i);
                            Goods goods = new Goods(jo);
                            mGoods.add(goods);
                        }
                        // Both values are overwritten by every successful answer, so the next
                        // request sends the newest base.
                        base = jsonObject.getLong("base");
                        totalPage = jsonObject.getLong("totalPage");
                        mMyCollectionGoodsAdapter.notifyDataSetChanged();

                        // The empty layout is shown only when page 1 returns no goods; later empty
                        // pages leave it hidden.
                        if (page == 1 && mGoods.size() == 0) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyLayout.setVisibility(View.GONE);
                        }
                    } else if (page > 1) {
                        page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (requestSeq != mRequestId) {
                    return;
                }
                // Failure stops the spinner and leaves the list; a failed later page is asked again
                // on the next scroll.
                mSwipeRefreshLayout.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void initView() {

        // The tapped Goods travels to GoodsDetailActivity as a serializable extra under "goods".
        mMyCollectionGoodsAdapter.setOnItemClick(new MyCollectionGoodsAdapter.OnItemClick() {
            @Override
            public void onItemClick(Goods goods) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", goods);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mMyCollectionGoodsAdapter.setOnItemLongClick(new MyCollectionGoodsAdapter.OnItemLongClick() {
            @Override
            public void onItemLongClick(final Goods goods) {

                final GoodDialog selfDialog = new GoodDialog(getContext());

                selfDialog.setMessage("确认取消收藏~");
                selfDialog.setNoOnclickListener("取消", new GoodDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                // Confirming posts the uncollect request. The dialog stays open until that request
                // succeeds with status 0 or fails.
                selfDialog.setYesOnclickListener("确定", new GoodDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {

                        RequestParams requestParams = new RequestParams();
                        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
                        requestParams.addBodyParameter("goodsUuid", goods.getUuid());
                        requestParams.addBodyParameter("collect", "0");

                        WebUtils.getPostResultString(requestParams, GOODS_COLLECTION, new RequestCallBack() {
                            @Override
                            public void onSuccess(ResponseInfo responseInfo) {
                                String result = responseInfo.result.toString();
                                JSONObject jsonObject = null;
                                try {
                                    jsonObject = new JSONObject(result);

                                    // Only status 0 removes the item and closes the dialog; any
                                    // other status leaves both unchanged.
                                    if (jsonObject.getInt("status") == 0) {
                                        CommonUtils.myToast(getContext(), jsonObject.getString("message"));
                                        // List.remove(Object) drops the first element equal to
                                        // goods, then the adapter is refreshed.
                                        mGoods.remove(goods);
                                        // Removing the last shown item shows the empty layout,
                                        // whatever page has been loaded.
                                        if (mGoods.size() == 0) {
                                            mEmptyLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            mEmptyLayout.setVisibility(View.GONE);
                                        }
                                        mMyCollectionGoodsAdapter.notifyDataSetChanged();
                                        selfDialog.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(HttpException e, String s) {

                                // A failed request closes the dialog and leaves the list as it
                                // was.
                                selfDialog.dismiss();
                            }
                        });
                    }
                });

                selfDialog.show();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // With totalPage 2, one extra page is requested, and at page 2 the guard stops.
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;
                    loadView();
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, which resets base and raises mRequestId inside
                // loadView.
                page = 1;
                loadView();
            }
        });
        mEmptyArticleExplorerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity and switches the main screen's tab to index 1.
                getActivity().finish();
                MainActivity.setCurrentTab(1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views along with the fragment's view; answers still on their way
        // are dropped.
        mRequestId++;
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle hook calls the superclass first, then passes the same event on to
        // AopInterceptor.
        AopInterceptor.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AopInterceptor.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are passed to AopInterceptor along with the flag.
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
