/*
 * Shows a paged ranking of community topics, with the first three items of the first page shown as
 * header cards above a list. onCreateView binds the views, creates the two lists that the adapter
 * and the header share, builds the list, then requests page 1. Pull-to-refresh resets to page 1,
 * and scrolling to the end requests the next page while page is below totalPage. Each response
 * fills the lists, stores the server's base and totalPage for the next request, and redraws the
 * header. Tapping a header card opens the detail screen for that topic.
 */
package love.cosmo.android.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.entity.TopicRankBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic ranking page. Items at index 0 to 2 of the first page fill the three header cards and
 * the rest go to the list below them.
 */
public class TopicRankFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by the generated view binder. These four fields stay package-private so the binder
     * can assign them, and they are null after onDestroyView.
     */
    RecyclerView mRecyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;

    ConstraintLayout clEmpty;

    TextView tvWriteArticle;
    private TopicRankAdapter mTopicRankAdapter;
    /**
     * Items shown in the list below the header. The adapter holds this same list object, so it is
     * cleared and appended in place and never replaced.
     */
    private List<TopicRankBean> mTopicRankList;
    /**
     * Page to request next, starting at 1. loadMore raises it before sending, and a failed request
     * lowers it again so the same page is requested on the next try.
     */
    private long page = 1;
    private static final String TOPIC_RANK = "api/community/topic/list";
    private View mHeader;
    private SelectableRoundedImageView image_first, image_second, image_third;
    private TextView tv_title_first, tv_title_second, tv_title_third;
    private TextView tv_rd_num_first, tv_rd_num_second, tv_rd_num_third;
    private RelativeLayout rel_top_first, rel_top_second, rel_top_third;
    /**
     * Value the server returns with each page, which is sent back with the next request. It is
     * reset to 0 whenever page 1 is requested, so a refresh starts over.
     */
    private long base;
    /**
     * Page count from the last successful response. It stays 0 until then, so loadMore does
     * nothing before the first page arrives.
     */
    private long totalPage;
    /**
     * Up to three items from the first page that back the header cards, in rank order; indexes 0
     * to 2 match the first, second and third card.
     */
    private List<TopicRankBean> mHeadList;

    public TopicRankFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_rank, container, false);
        // Binding must come before initView, which reads the bound fields, including
        // tvWriteArticle inside initViewHeader.
        ButterKnife.bind(this, view);
        // Both lists must exist before initView, because the adapter is built on mTopicRankList
        // and later updates rely on it being the same object.
        mTopicRankList = new ArrayList<>();
        mHeadList = new ArrayList<>();
        initView();
        getTopicRanktask();
        return view;
    }


    public void initView() {
        clEmpty.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTopicRankAdapter = new TopicRankAdapter(getContext(), mTopicRankList);
        // The header is inflated against the recycler view for its layout parameters but is not
        // attached; the adapter receives it through setHeadView.
        mHeader = LayoutInflater.from(getContext()).inflate(R.layout.adapter_topic_top_three, mRecyclerView, false);
        initViewHeader(mHeader);
        mTopicRankAdapter.setHeadView(mHeader);
        mRecyclerView.setAdapter(mTopicRankAdapter);
        CommonUtils.setRecyclerViewLoadMoreCallBack(getContext(), mRecyclerView, new RecyclerLoadMoreCallBack() {

            @Override
            public void loadMore() {
                // With totalPage 5, page 5 stops here; page 2 becomes 3, and then page 3 is
                // requested.
                if (page < totalPage) {
                    CommonUtils.myToast(getContext(), R.string.loading);
                    page++;
                    getTopicRanktask();
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only page is reset here. base is reset inside getTopicRanktask, and the lists
                // are cleared when the page-1 response arrives, so the old items stay visible
                // until then.
                page = 1;
                getTopicRanktask();
            }
        });


    }

    /**
     * Looks up the three header cards by id in the inflated header and registers this fragment as
     * the click listener for each card and for tvWriteArticle; onClick tells them apart by view
     * id.
     */
    private void initViewHeader(View view) {
        rel_top_first = (RelativeLayout) view.findViewById(R.id.rel_top_first);
        image_first = (SelectableRoundedImageView) view.findViewById(R.id.image_first);
        tv_title_first = (TextView) view.findViewById(R.id.tv_title_first);
        tv_rd_num_first = (TextView) view.findViewById(R.id.tv_rd_num_first);

        rel_top_second = (RelativeLayout) view.findViewById(R.id.rel_top_second);
        image_second = (SelectableRoundedImageView) view.findViewById(R.id.image_second);
        tv_title_second = (TextView) view.findViewById(R.id.tv_title_second);
        tv_rd_num_second = (TextView) view.findViewById(R.id.tv_rd_num_second);

        rel_top_third = (RelativeLayout) view.findViewById(R.id.rel_top_third);
        image_third = (SelectableRoundedImageView) view.findViewById(R.id.image_third);
        tv_title_third = (TextView) view.findViewById(R.id.tv_title_third);
        tv_rd_num_third = (TextView) view.findViewById(R.id.tv_rd_num_third);
        rel_top_first.setOnClickListener(this);
        rel_top_second.setOnClickListener(this);
        rel_top_third.setOnClickListener(this);
        tvWriteArticle.setOnClickListener(this);
    }


    /**
     * Posts the user id, current page and base to the topic list endpoint and applies the answer
     * asynchronously. The callbacks read page when they run, not the value that was sent.
     */
    public void getTopicRanktask() {
        if (page == 1) {
            base = 0;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("userUuid", AppUtils.getUuid(getContext()));
        requestParams.addBodyParameter("page", String.valueOf(page));
        requestParams.addBodyParameter("base", String.valueOf(base));
        WebUtils.getPostResultString(requestParams, TOPIC_RANK, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                // The view fields are null once onDestroyView has unbound them, so a response that
                // arrives after the view is gone is dropped here.
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            // Clearing only when a page-1 response succeeds keeps the old items on
                            // screen until new ones arrive; items from later pages are appended.
                            if (page == 1) {
                                mTopicRankList.clear();
                                mHeadList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            // With ten items on page 1, indexes 0 to 2 go to the header and 3 to 9
                            // go to the list; on page 2, all ten go to the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                TopicRankBean topicRankBean = new TopicRankBean(joItem);
                                // Only the first page fills the header. The index counts within
                                // this response, not across pages.
                                if (page > 1 || i > 2) {
                                    mTopicRankList.add(topicRankBean);
                                } else {
                                    mHeadList.add(topicRankBean);
                                }

                            }
                            // The empty view is chosen from the list below the header alone;
                            // header items are not counted.
                            if (mTopicRankList.size() == 0) {
                                clEmpty.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                clEmpty.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                            // Stored for the next request and for the loadMore guard.
                            base = jsonObject.getLong("base");
                            totalPage = jsonObject.getLong("totalPage");
                            mTopicRankAdapter.notifyDataSetChanged();
                            // Each card is filled only if the header list reaches its index, so a
                            // first page with two items fills the first two cards and leaves the
                            // third as it was.
                            if (mHeadList.size() > 0) {
                                Picasso.with(getContext()).load(mHeadList.get(0).getCover()).into(image_first);
                                tv_title_first.setText(mHeadList.get(0).getName());
                                tv_rd_num_first.setText(mHeadList.get(0).getViewNumber() + "");
                            }
                            if (mHeadList.size() > 1) {
                                Picasso.with(getContext()).load(mHeadList.get(1).getCover()).into(image_second);
                                tv_title_second.setText(mHeadList.get(1).getName());
                                tv_rd_num_second.setText(mHeadList.get(1).getViewNumber() + "");
                            }
                            if (mHeadList.size() > 2) {
                                Picasso.with(getContext()).load(mHeadList.get(2).getCover()).into(image_third);
                                tv_title_third.setText(mHeadList.get(2).getName());
                                tv_rd_num_third.setText(mHeadList.get(2).getViewNumber() + "");
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed response undoes the page step taken by loadMore, so the next
                        // scroll to the end requests the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Rolled back before the null check, so the page is restored even when the view is
                // already gone.
                if (page > 1) {
                    page--;
                }
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; pending callbacks rely on this to see a null
        // mSwipeRefreshLayout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The three header card ids map to header positions 0, 1 and 2.
        switch (v.getId()) {
            case R.id.rel_top_first:
                intentDetailActivity(0);
                break;

            case R.id.rel_top_second:
                intentDetailActivity(1);
                break;

            case R.id.rel_top_third:
                intentDetailActivity(2);
                break;
            default:
                break;
        }

    }

    private void intentDetailActivity(int postion) {
        // A card tapped before the first page has filled that position does nothing.
        if (postion >= mHeadList.size()) {
            return;
        }
        // The extras come from the header item at that position, not from the list below.
        Intent intent = new Intent(getContext(), TopicRankDetailsActivity.class);
        intent.putExtra("topicId", mHeadList.get(postion).getId());
        intent.putExtra("cover", mHeadList.get(postion).getCover());
        intent.putExtra("name", mHeadList.get(postion).getName());
        intent.putExtra("praiseNum", mHeadList.get(postion).getPraiseNumber());
        intent.putExtra("title", mHeadList.get(postion).getTitle());
        startActivity(intent);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle and visibility changes are passed on to AopInterceptor after the superclass
        // has handled them.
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
        AopInterceptor.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
