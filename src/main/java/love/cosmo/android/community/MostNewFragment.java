/*
 * Shows topic posts in a vertical RecyclerView, loaded by a POST request to the topic poster
 * endpoint. newInstance stores the celebrity flag, long/short flag and topic id as fragment
 * arguments. onCreateView binds the view, reads those arguments back, builds the list and adapter,
 * and then sends the first request. The request sends the filters with the page number and base
 * cursor. On status 0 the response fills mBeanList, which is shared with the adapter; page 1
 * replaces the list, and the returned base and totalPage are stored. Success, an error status, a
 * parse error and an HTTP failure each close the loading dialog.
 */
package love.cosmo.android.community;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.bratador.analysis.AopInterceptor;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.LoadingDialog;
import love.cosmo.android.entity.MoreTopicBean;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MostNewFragment extends Fragment {
    private static final String TOPIC_CIRCLE_URL="api/community/topic/poster";
    /**
     * Package-private, not private, so the binder in this package can assign it; it is null until
     * ButterKnife.bind runs in onCreateView.
     */
    RecyclerView recycler_view;

    private LoadingDialog mLoadingDialog;
    private List<MoreTopicBean> mBeanList;
    private MostNewAdapter adapter;
    /**
     * Page 1 resets base to 0 before the request and makes a successful response replace the list
     * instead of appending to it.
     */
    private long page = 1;
    /**
     * Cursor that travels with the requests: it is sent as a body parameter and overwritten from
     * the 'base' field of each successful response.
     */
    private long base;
    private long totalPage;
    /**
     * Sent as the order parameter; no argument overrides its default of "0".
     */
    private  String order = "0";
    private  String celebrity = "0";
    private  String longOrShort = "0";
    private long topicId ;

    /**
     * The filters travel in the arguments Bundle, so they are still present when the platform
     * recreates the fragment through its no-argument constructor.
     */
    public static MostNewFragment newInstance(String celebrity, String longOrShort, long topicId) {
        MostNewFragment myFragment = new MostNewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("celebrity", celebrity);
        bundle.putString("longOrShort", longOrShort);
        bundle.putLong("topicId", topicId);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_topic_and_article, container, false);
        ButterKnife.bind(this, view);
        // Precondition: the fragment must come from newInstance, because getArguments() is read
        // here without a null check.
        Bundle bundle = getArguments();
         celebrity = bundle.getString("celebrity");
        longOrShort = bundle.getString("longOrShort");
         topicId = bundle.getLong("topicId");

        // initRecyclerView must run first, because the request callback appends to mBeanList and
        // notifies adapter, and both are created there.
        initRecyclerView();
        getTopicCircleTask();

        return view;
    }

    /**
     * 做数据的初始化
     */
    private void initRecyclerView() {
        // This list is handed to the adapter below and is filled later by the request callback.
        mBeanList = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MostNewAdapter(getActivity(), mBeanList);
        recycler_view.setAdapter(adapter);
    }

    /**
     * 圈子
     */
    public void getTopicCircleTask() {
        // Each call makes a new dialog and stores it in mLoadingDialog, so the callbacks close the
        // most recent one.
        mLoadingDialog = new LoadingDialog(getActivity(), "正在请求。。。");
        mLoadingDialog.show();
        // The first page starts from base 0; any other page sends the base that the previous
        // response returned.
        if (page==1){
            base=0;
        }

        // Every value goes as a string body parameter; for example, topicId 42 and page 1 are sent
        // as "42" and "1".
        RequestParams params = new RequestParams();
        params.addBodyParameter("topicId", "" + topicId);
        params.addBodyParameter("order", order);
        params.addBodyParameter("longShort", longOrShort);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("base", "" + base);
        params.addBodyParameter("celebrity",celebrity);
        WebUtils.getPostResultString(params, TOPIC_CIRCLE_URL, new RequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String result = responseInfo.result.toString();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int statusCode = jsonObject.getInt("status");
                        // Status 0 means success; any other status shows the server's message
                        // field as a toast.
                        if (statusCode == 0) {
                            // Page 1 is a fresh load, so the old items are dropped before the new
                            // ones are appended.
                            if (page==1){
                                mBeanList.clear();
                            }
                            JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                            // Each dataList entry becomes one MoreTopicBean, appended in server
                            // order.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject joItem = jsonArray.getJSONObject(i);
                                MoreTopicBean bean = new MoreTopicBean(joItem);
                                Log.e("@@@@@", bean.toString());
                                mBeanList.add(bean);
                            }
                            // These fields are read after the items are added, so a response
                            // without 'base' or 'totalPage' lands in the catch block with the
                            // items already in the list but notifyDataSetChanged not called.
                            base = jsonObject.getLong("base");
                            totalPage=jsonObject.getLong("totalPage");
                            adapter.notifyDataSetChanged();
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            CommonUtils.myToast(getActivity(), message);
                            if (mLoadingDialog != null) {
                                mLoadingDialog.close();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (mLoadingDialog != null) {
                            mLoadingDialog.close();
                        }
                    }

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Closes the dialog held in mLoadingDialog, which was assigned at the start of the
                // call.
                mLoadingDialog.close();
            }

        });

    }

    /**
     * Each of the three lifecycle hooks calls the superclass first and then passes this fragment
     * to AopInterceptor.
     */
    @Override
    public void onPause() {
        super.onPause();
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
