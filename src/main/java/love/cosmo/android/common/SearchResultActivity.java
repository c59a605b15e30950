/*
 * Shows paged search results of one of five kinds (posters, pictures, business users, users or
 * community articles), chosen by an int intent extra. It also keeps a per-kind list of recent
 * queries in user preferences. onCreate reads the extras, loads the history, wires the views and
 * installs an adapter over mDataList, then fetches page 1. getWebData tags each request with a
 * generation counter, so a callback appends results only while its query is still the current one.
 * dealWithJSON stores the server's page count and base for the next page. The load-more callback
 * and doSearch drive the paging, and finish writes the history back.
 */
package love.cosmo.android.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.SearchResultRecyclerAdapter;
import love.cosmo.android.customui.recyclerView.WrapContentGridLayoutManager;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.CommunityArticle;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebBusiness;
import love.cosmo.android.web.WebHome;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity {

    View mLeftView;
    View mInputLayout;
    EditText mInputEdit;
    RecyclerView mRecyclerView;
    View mEmptyView;

    private WebHome mWebHome;
    private WebUser mWebUser;
    private WebBusiness mWebBusiness;
    private SearchResultRecyclerAdapter mAdapter;

    private List<Object> mDataList;
    private List<String> mHistoryList;

    /**
     * Compared against SearchActivity's TYPE_ constants; it also picks the layout, the request and
     * the preference key.
     */
    private int mSearchType;
    /**
     * Stays null when the intent carries no type extra, and then reading and saving history are
     * both skipped.
     */
    private String mSharePreferenceStr;
    private String mSearchContent;

    /**
     * Starts at 0 until the first response arrives, so load-more does nothing before then.
     */
    private long mTotalPage;
    private long mPage;
    /**
     * Offset echoed back to the server on the next page request; reset to 0 for every new query.
     */
    private long mBase;
    /**
     * Generation counter bumped on each page-1 fetch; callbacks compare their captured copy
     * against it to drop stale responses.
     */
    private int mRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        mWebHome = new WebHome(mContext);
        mWebUser = new WebUser(mContext);
        mWebBusiness = new WebBusiness(mContext);
        // Page 1 makes the first getWebData reset the list and start a new request generation.
        mPage = 1;
        mHistoryList = new ArrayList<String>();

        if (getIntent().hasExtra("key_intent_type")) {
            mSearchType = getIntent().getIntExtra("key_intent_type", 0);
            mSharePreferenceStr = getSharePreferenceKey();
            readHistoryFromPrefs();
        }
        if (getIntent().hasExtra("key_intent_string")) {
            mSearchContent = getIntent().getStringExtra("key_intent_string").trim();
        }

        // initView runs before mDataList and mAdapter exist; that is safe only because its
        // listeners fire later, after onCreate has finished.
        initView();

        mDataList = new ArrayList<Object>();
        mAdapter = new SearchResultRecyclerAdapter(mContext, mDataList);
        mRecyclerView.setAdapter(mAdapter);

        // Inspiration results are pictures and use a two-column grid; every other kind uses a
        // single-column list.
        if (mSearchType == SearchActivity.TYPE_INSPIRATION) {
            mRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mContext, 2));
        } else {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        }

        getWebData();
    }

    private void initView(){
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mInputEdit);
                finish();
            }
        });

        mInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(mInputEdit);
            }
        });

        mInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; the listener returns false, so
                // the editor's default handling still goes ahead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mInputEdit.getText().toString().trim();
                    doSearch(searchStr);

                    // Puts the cursor after the trimmed text.
                    mInputEdit.setSelection(searchStr.length());
                    hideKeyboard(mInputEdit);
                }
                return false;
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Stops at the last page: with totalPage 3, scrolling loads pages 2 and 3, then
                // nothing more. A failed load rolls mPage back, so the next scroll retries the
                // same page.
                if (mPage < mTotalPage) {
                    mPage++;
                    CommonUtils.myToast(mContext, R.string.loading);
                    getWebData();
                }
            }
        });

        // Shows the query passed in by the intent, with the cursor at its end.
        if(!TextUtils.isEmpty(mSearchContent)) {
            mInputEdit.setText(mSearchContent);
            mInputEdit.setSelection(mSearchContent.length());
        }
    }

    /**
     * Each search kind keeps its own history under a separate preference key.
     */
    private String getSharePreferenceKey(){
        String spKey = "";
        switch (mSearchType){
            case SearchActivity.TYPE_INFO:
                spKey = "key_sp_search_history";
                break;
            case SearchActivity.TYPE_INSPIRATION:
                spKey = "key_sp_album_search_history";
                break;
            case SearchActivity.TYPE_BUSINESS:
                spKey = "key_sp_business_search_history";
                break;
            case SearchActivity.TYPE_USER:
                spKey = "key_sp_user_search_history";
                break;
            case SearchActivity.TYPE_COMMUNITY:
                spKey = "key_sp_search_community";
                break;
        }
        return spKey;
    }

    /**
     * Records the query in history and restarts at page 1, which clears the old results before
     * fetching. Queries that arrive only through the intent are not added to history.
     */
    private void doSearch(String content){
        hideKeyboard(mInputEdit);
        mSearchContent = content;
        addToHistory(mSearchContent);

        mPage = 1;
        getWebData();
    }

    private void addToHistory(String str) {
        // Moves a repeated query to the front rather than storing it twice. For example,
        // [a,b,c,d,e,f] plus "c" gives [c,a,b,d,e,f]; adding "g" instead gives seven entries, and
        // the loop removes index 6, leaving [g,a,b,c,d,e].
        if (mHistoryList.contains(str)) {
            mHistoryList.remove(str);
        }
        mHistoryList.add(0, str);
        // keep at most six entries, newest first
        while (mHistoryList.size() >= 7) {
            mHistoryList.remove(6);
        }
    }

    private void readHistoryFromPrefs() {
        // Replaces any entries already in memory with the stored list.
        mHistoryList.clear();

        String historyStr = null;
        if(mSharePreferenceStr != null){
            historyStr = PrefsFuncs.getUserSPStr(mContext, mSharePreferenceStr);
        }

        if (historyStr != null) {
            // History is stored as a JSON array of strings; malformed data is logged, and any
            // entries added before the failure stay in the list.
            try {
                JSONArray ja = new JSONArray(historyStr);
                for (int i = 0; i < ja.length(); i++) {
                    mHistoryList.add(ja.getString(i));
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
    }

    private void saveHistoryToPrefs() {
        if(mSharePreferenceStr != null){
            String historyStr;
            // Writes the same JSON-array format that readHistoryFromPrefs parses back.
            historyStr = new JSONArray(mHistoryList).toString();
            PrefsFuncs.setUserSPStr(mContext, mSharePreferenceStr, historyStr);
        }
    }

    private void getWebData(){
        // A new query clears the shown results at once and starts a new generation, so responses
        // still in flight for the old query are ignored.
        if(mPage == 1){
            mBase = 0;
            mRequestId++;
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Captured for the callbacks; mRequestId may have moved on by the time a response arrives.
        final int requestId = mRequestId;

        switch (mSearchType){
            case SearchActivity.TYPE_INFO:
                mWebHome.searchPoster(mSearchContent, mPage, mBase, new WebResultCallBack() {
                    @Override
                    public void resultGot(int resultCode, JSONObject dataobj, String msg) throws JSONException {
                        // Appends only for the current generation. A failure on a later page steps
                        // mPage back so that page can be requested again; a failure on page 1
                        // leaves the list empty.
                        if (resultCode == 0 && requestId == mRequestId) {
                            JSONArray ja = dataobj.getJSONArray("dataList");
                            for(int i = 0; i < ja.length(); i ++){
                                mDataList.add(new Poster(ja.getJSONObject(i)));
                            }
                            dealWithJSON(dataobj);
                        } else if (requestId == mRequestId && mPage > 1) {
                            mPage--;
                        }
                    }
                });
                break;
            case SearchActivity.TYPE_INSPIRATION:
                mWebBusiness.searchPicture(mPage, mBase, 0, mSearchContent, new WebResultCallBack() {
                    @Override
                    public void resultGot(int resultCode, JSONObject dataobj, String msg) throws JSONException {
                        if (resultCode == 0 && requestId == mRequestId) {
                            JSONArray ja = dataobj.getJSONArray("dataList");
                            for(int i = 0; i < ja.length(); i ++){
                                mDataList.add(new Picture(ja.getJSONObject(i)));
                            }
                            dealWithJSON(dataobj);
                        } else if (requestId == mRequestId && mPage > 1) {
                            mPage--;
                        }
                    }
                });
                break;
            case SearchActivity.TYPE_BUSINESS:
                // Same user search as TYPE_USER, with an extra argument of 1.
                mWebUser.searchUser(mPage, mBase, mSearchContent, 1, new WebResultCallBack() {
                    @Override
                    public void resultGot(int resultCode, JSONObject dataobj, String msg) throws JSONException {
                        if (resultCode == 0 && requestId == mRequestId) {
                            JSONArray ja = dataobj.getJSONArray("dataList");
                            for(int i = 0; i < ja.length(); i ++){
                                mDataList.add(new User(ja.getJSONObject(i)));
                            }
                            dealWithJSON(dataobj);
                        } else if (requestId == mRequestId && mPage > 1) {
                            mPage--;
                        }
                    }
                });
                break;
            case SearchActivity.TYPE_USER:
                mWebUser.searchUser(mPage, mBase, mSearchContent, new WebResultCallBack() {
                    @Override
                    public void resultGot(int resultCode, JSONObject dataobj, String msg) throws JSONException {
                        if (resultCode == 0 && requestId == mRequestId) {
                            JSONArray ja = dataobj.getJSONArray("dataList");
                            for(int i = 0; i < ja.length(); i ++){
                                mDataList.add(new User(ja.getJSONObject(i)));
                            }
                            dealWithJSON(dataobj);
                        } else if (requestId == mRequestId && mPage > 1) {
                            mPage--;
                        }
                    }
                });
                break;
            case SearchActivity.TYPE_COMMUNITY:
                mWebUser.searchCommunity(mPage, mBase, mSearchContent, new WebResultCallBack() {
                    @Override
                    public void resultGot(int resultCode, JSONObject dataobj, String msg) throws JSONException {
                        if(resultCode == 0 && requestId == mRequestId){
                            LogUtils.e("dataobj:" + dataobj.toString());
                            JSONArray ja = dataobj.getJSONArray("dataList");
                            for(int i = 0 ; i < ja.length(); i++){
                                mDataList.add(new CommunityArticle(ja.getJSONObject(i)));
                            }
                            dealWithJSON(dataobj);
                        } else if (requestId == mRequestId && mPage > 1) {
                            mPage--;
                        }
                    }
                });
                break;
        }

    }

    /**
     * Called only after a successful current-generation response, with the new items already
     * appended to mDataList.
     */
    private void dealWithJSON(JSONObject dataObj){
        try {
            // The empty view appears only when the first page has no items; an empty later page
            // just hides it.
            if(mPage == 1 && dataObj.getJSONArray("dataList").length() == 0){
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            // Saved for the load-more check and for the next request's base parameter.
            mTotalPage = dataObj.getLong("totalPage");
            mBase = dataObj.getLong("base");
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            LogUtils.e(e.toString());
        }
    }

    @Override
    public void finish() {
        // Saves history on every exit path that goes through finish, including the back arrow.
        saveHistoryToPrefs();
        super.finish();
    }
}
