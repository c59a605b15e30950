/*
 * Shows a dialog that lists paged appraisals of one business, passing the score and people count
 * to the adapter for display. onCreate binds the view, resets to page 1, starts the first request,
 * then builds the adapter over the shared list and attaches it to the recycler view. getWebData
 * fetches one page through WebBusiness, and its callback appends the entries, records base and
 * totalPage, and refreshes the adapter. The load-more callback moves to the next page only while
 * no request is running and pages remain. A failed later page steps mPage back so the next scroll
 * asks for it again.
 */
package love.cosmo.android.business;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.business.adapter.BusinessScoreDialogAdapter;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.BusinessAppraise;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessScoreDialog extends Dialog {
    @Bind(R.id.business_dialog_recycler_view)
    RecyclerView mRecyclerView;
    private Context mContext;
    private String mBusinessUuid;
    private float mScore;
    private long mPeopleNum;
    private WebBusiness mWebBusiness;
    private List<BusinessAppraise> mAppraiseList;
    private BusinessScoreDialogAdapter mAdapter;
    private long mPage;
    /**
     * Value returned by the server with each page and sent back with the next request; it is reset
     * to 0 whenever page 1 is loaded.
     */
    private long mBase;
    private long mTotalPage;
    /**
     * True from the start of a request until its callback runs, so loadMore cannot start a second
     * request for the same page.
     */
    private boolean mLoading;

    public BusinessScoreDialog(Context context, String businessUuid, float score, long peopleNum) {
        super(context);
        this.mContext = context;
        this.mBusinessUuid = businessUuid;
        this.mScore = score;
        this.mPeopleNum = peopleNum;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_business_score);
        ButterKnife.bind(this);
        mPage = 1;
        mWebBusiness = new WebBusiness(mContext);
        mAppraiseList = new ArrayList<>();
        getWebData();
        mAdapter = new BusinessScoreDialogAdapter(mContext, mAppraiseList, mScore, mPeopleNum);
        initView();
    }

    private void initView() {
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // mTotalPage starts at 0, so no further page is requested until the first response
                // has set it; e.g. with totalPage 3, scrolling loads pages 2 and 3 and then stops.
                if (!mLoading && mPage < mTotalPage) {
                    mPage++;
                    getWebData();
                    CommonUtils.myToast(mContext, R.string.loading);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mAdapter.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void getWebData() {
        // Reloading page 1 starts over, so the list is emptied and base returns to 0 before the
        // request goes out.
        if (mPage == 1) {
            mBase = 0;
            mAppraiseList.clear();
        }
        mLoading = true;
        mWebBusiness.getCommentList(mBusinessUuid, mPage, mBase, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                mLoading = false;
                if (status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mAppraiseList.add(new BusinessAppraise(ja.getJSONObject(i)));
                    }
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    // Undoes the increment from loadMore so the failed page is requested again on
                    // the next scroll; a failed page 1 leaves mPage at 1.
                    mPage--;
                }
            }
        });
    }
}
