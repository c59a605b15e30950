/*
 * Runs a user search screen that switches between a list of past keywords and a list of matching
 * users. A search starts from the keyboard's search action or from a tap on a history entry.
 * doSearch records the keyword in history, shows the result list and asks WebUser for page one;
 * the callback appends users and stores the paging values base and totalPage. Editing the text
 * switches back to the history list. History is kept in mHistoryList, newest first, read from user
 * preferences as a JSON array in onCreate and written back only in onDestroy.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.User;
import love.cosmo.android.home.adapter.InfoSearchHistoryRecyclerAdapter;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.mine.adapter.MyFriendsRecyclerAdapter;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class UserSearchActivity extends BaseActivity {

    View mLeftView;
    View mSearchView;
    EditText mSearchEdit;
    View mClearSearchView;
    View mHistoryView;
    View mClearHistoryView;
    RecyclerView mHistoryRecyclerView;
    RecyclerView mPosterRecyclerView;
    View mEmptyView;


    private InfoSearchHistoryRecyclerAdapter mHistoryAdapter;
    private MyFriendsRecyclerAdapter mResultAdapter;
    private List<String> mHistoryList;
    private List<User> mUserList;

    /**
     * Keyword of the latest search, read by getWebData.
     */
    private String mKeyword;

    // 服务器相关
    private WebUser mWebUser;
    /**
     * Page to request. doSearch resets it to 1, and page 1 makes getWebData clear the old results.
     */
    private long mPage;
    private long mTotalPage;
    /**
     * Value the server returned with the previous page, sent back with the next request; it is
     * reset to 0 for page one.
     */
    private long mBase;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_search_result);
        ButterKnife.bind(this);

        mWebUser = new WebUser(mContext);

        mHistoryList = new ArrayList<>();
        mUserList = new ArrayList<>();
        // Must follow creation of mHistoryList and come before the history adapter is built, so
        // the adapter starts with the saved entries.
        readHistoryFromPrefs();

        mHistoryAdapter = new InfoSearchHistoryRecyclerAdapter(mContext, mHistoryList);
        mHistoryRecyclerView.setAdapter(mHistoryAdapter);
        mHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        mPage = 1;
        // Does nothing here. Being protected and called before the result adapter is made, a
        // subclass override would run at this point.
        initAdapter();
        mResultAdapter = new MyFriendsRecyclerAdapter(mContext, mUserList, 1);
        mPosterRecyclerView.setAdapter(mResultAdapter);
        mPosterRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        initView();

    }

    protected void initAdapter(){
    }


    private void initView() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mSearchEdit);
                finish();
            }
        });

        mHistoryAdapter.setOnItemClickListener(new InfoSearchHistoryRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Setting the text fires afterTextChanged, which shows the history list again.
                // doSearch must come after it so the result list ends up visible.
                mSearchEdit.setText(mHistoryList.get(position));
                mSearchEdit.setSelection(mHistoryList.get(position).length());
                doSearch(mHistoryList.get(position));
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. The keyword is trimmed, and an empty
                // one is still searched.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mSearchEdit.getText().toString().trim();
                    doSearch(searchStr);
                    mSearchEdit.setSelection(searchStr.length());
                }
                // Returning false lets the editor's default handling of the action proceed as
                // well.
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including from the clear button or a history tap, returns to
                // the history list. It also hides the results and the empty view.
                if(mHistoryView.getVisibility() == View.GONE) {
                    mHistoryView.setVisibility(View.VISIBLE);
                    mPosterRecyclerView.setVisibility(View.GONE);
                }
                String searchStr = mSearchEdit.getText().toString().trim();
                // The clear icon appears only while the trimmed text is non-empty, so spaces alone
                // keep it hidden.
                mClearSearchView.setVisibility(TextUtils.isEmpty(searchStr) ? View.GONE : View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        });

        mClearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEdit.setText("");
            }
        });

        mClearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the in-memory list only; preferences are overwritten with the empty list
                // in onDestroy.
                mHistoryList.clear();
                mHistoryAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Starts a fresh search: page 1, history updated, and the result list shown before the
     * response arrives.
     */
    private void doSearch(String content) {
        hideKeyboard(mSearchEdit);
        mKeyword = content;
        mPage = 1;
        mHistoryView.setVisibility(View.GONE);
        mPosterRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(content);
        getWebData();
    }

    private void getWebData() {
        // A first page drops old results and resets mBase, so later pages append onto a clean
        // list.
        if(mPage == 1) {
            mBase = 0;
            mUserList.clear();
            mResultAdapter.notifyDataSetChanged();
        }
        mWebUser.searchUser(mPage, mBase, mKeyword, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj , String msg) throws JSONException {
                if(status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mUserList.add(new User(ja.getJSONObject(i)));
                        mResultAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only when the first page returns nothing; an empty
                    // later page keeps the list already shown.
                    if(mPage == 1 && ja.length() == 0) {
                        mHistoryView.setVisibility(View.GONE);
                        mPosterRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mHistoryView.setVisibility(View.GONE);
                        mPosterRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    }
                    // Stored for the next request. A response missing either key throws
                    // JSONException after the users have already been added.
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");

                }
            }
        });
    }

    private void addToHistory(String str) {
        // A repeated keyword moves to the front instead of appearing twice; for example, [a, b, c]
        // searched with b becomes [b, a, c].
        if(mHistoryList.contains(str)) {
            mHistoryList.remove(str);
        }
        mHistoryList.add(0, str);
        // Once the list goes past 21 entries, the oldest one, at index 21, is dropped, leaving 21.
        if(mHistoryList.size() > 21) {
            mHistoryList.remove(21);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }


    private void readHistoryFromPrefs() {
        mHistoryList.clear();
        String historyStr = PrefsFuncs.getUserSPStr(mContext, "key_sp_user_search_history");
        // No saved value leaves the list empty. Invalid JSON is logged, and the list keeps
        // whatever was added before the error.
        if(historyStr != null) {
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
        // Stored as a JSON array so readHistoryFromPrefs can parse it back
        String historyStr = new JSONArray(mHistoryList).toString();
        PrefsFuncs.setUserSPStr(mContext, "key_sp_user_search_history", historyStr);
    }

    @Override
    protected void onDestroy() {
        // Saved before super.onDestroy, while mHistoryList still holds this session's changes.
        saveHistoryToPrefs();
        super.onDestroy();
    }
}
