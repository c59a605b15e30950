package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.mine.adapter.MyBusinessHomePageAdapter;
import love.cosmo.android.planning.bean.BusinessCaseBean;
import love.cosmo.android.planning.bean.BusinessInfoBean;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;
import love.cosmo.android.web.WebUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家主页: the business whose user uuid arrives in "key_intent_user_uuid". The header (avatar,
 * name, banner, introduction, achievements, limited-time welfare) comes from the user detail, the
 * rows below from the business's cases, a page at a time on scroll. The right image opens the
 * report menu.
 */
public class MyBusinessHomePageActivity extends BaseUIActivity {

    @Bind(R.id.my_business_recycler_view)
    RecyclerView mRecyclerView;

    private MyBusinessHomePageAdapter mAdapter;
    private WebUser mWebUser;
    private WebBusiness mWebBusiness;
    private String mUserUuid;

    private List<BusinessCaseBean.DataListBean> mCaseList;

    /**
     * 1-based page of the case list; page 1 restarts it.
     */
    private long mPage;
    private long mTotalPage;
    /**
     * Paging cursor returned with each page and sent back with the next request.
     */
    private long mBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_business_home_page);
        ButterKnife.bind(this);

        // Without the extra nothing is requested and the list stays empty.
        if (getIntent().hasExtra("key_intent_user_uuid")) {
            mUserUuid = getIntent().getStringExtra("key_intent_user_uuid");
        }
        mWebUser = new WebUser(mContext);
        mWebBusiness = new WebBusiness(mContext);
        mPage = 1;
        mCaseList = new ArrayList<>();

        // The adapter shows no row at all until the business arrives, so it starts with an empty
        // bean, and it shares mCaseList.
        mAdapter = new MyBusinessHomePageAdapter(mContext, new BusinessInfoBean.DataBean(), mCaseList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        initView();
        if (mUserUuid != null) {
            getBusinessInfo();
            getCaseList();
        }
    }

    private void initView() {
        setMyTitle(R.string.company_detail);
        setMyRightImage(R.drawable.icon_more_yellow);
        setMyRightImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(mContext, getMyRightView());
                popupMenu.getMenuInflater().inflate(R.menu.user_page_more, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_item_report) {
                            AppUtils.jumpToMyReportUserActivity(mContext);
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // totalPage is 0 until the first answer, so nothing more is asked before then.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getCaseList();
                }
            }
        });
    }

    private void getBusinessInfo() {
        mWebUser.getUserDetail(mUserUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (status == 0) {
                    BusinessInfoBean infoBean = new Gson().fromJson(dataObj.toString(), BusinessInfoBean.class);
                    if (infoBean.data != null) {
                        mAdapter.setBusinessBean(infoBean.data);
                        // The row count depends on the business and its VIP privilege.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void getCaseList() {
        if (mPage == 1) {
            mBase = 0;
        }
        mWebBusiness.getPersonalCasusList(mPage, mBase, mUserUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (status == 0) {
                    if (mPage == 1) {
                        mCaseList.clear();
                    }
                    BusinessCaseBean caseBean = new Gson().fromJson(dataObj.toString(), BusinessCaseBean.class);
                    if (caseBean.dataList != null) {
                        mCaseList.addAll(caseBean.dataList);
                    }
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");
                    mAdapter.notifyDataSetChanged();
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
