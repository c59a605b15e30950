/*
 * Searches posters by keyword and keeps a list of recent searches between visits. The stored
 * history is loaded into a list on creation and written back on destruction. A search from the
 * keyboard or from a history row goes through doSearch, which records the keyword and asks
 * getWebData for page 1. getWebData fetches one page at a time, carrying the server's base value
 * from one page to the next, and a request counter drops replies to searches a newer one replaced.
 * Typing swaps the results back for the history panel, and an empty first page shows the empty
 * view.
 */
package love.cosmo.android.home;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.home.adapter.InfoSearchHistoryRecyclerAdapter;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.mine.adapter.MyCollectionRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebHome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class InfoSearchActivity extends BaseActivity {
    @Bind(R.id.info_result_search_layout)
    View mSearchView;
    @Bind(R.id.info_result_search_edit)
    EditText mSearchEdit;
    @Bind(R.id.info_result_search_edit_close_image)
    View mClearSearchView;
    @Bind(R.id.info_result_left_image)
    View mLeftView;
    @Bind(R.id.info_result_clear_text)
    View mClearHistoryView;
    @Bind(R.id.info_result_history_layout)
    View mHistoryView;
    @Bind(R.id.info_result_history_recycler_view)
    RecyclerView mHistoryRecyclerView;
    @Bind(R.id.info_result_poster_recycler_view)
    RecyclerView mPosterRecyclerView;
    @Bind(R.id.info_search_empty_layout)
    View mEmptyView;
    /**
     * Holds the most recent keyword first, with at most 21 entries; it is handed to the history
     * adapter, and each change here is followed by notifyDataSetChanged.
     */
    private List<String> mHistoryList;
    private InfoSearchHistoryRecyclerAdapter mHistoryAdapter;
    private List<Poster> mPosterList;
    private MyCollectionRecyclerAdapter mResultAdapter;
    /**
     * Page being fetched, starting at 1; it is stepped back after a failed later page so the same
     * page is asked for again.
     */
    private long mPage;
    /**
     * Number of the newest search, raised by each page-1 request.
     */
    private int mRequestId;
    /**
     * Page count from the last accepted reply; it is 0 until then, so scrolling loads nothing
     * before the first answer.
     */
    private long mTotalPage;
    private String mKeyword;
    /**
     * Value the server returned with the last page; it is sent with the next page request and
     * reset to 0 for page 1.
     */
    private long mBase;
    private WebHome mWebHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_search_result);
        ButterKnife.bind(this);

        mWebHome = new WebHome(mContext);
        mHistoryList = new ArrayList<>();
        mPosterList = new ArrayList<>();

        // Fills mHistoryList before the history adapter is built over it.
        readHistoryFromPrefs();

        mHistoryAdapter = new InfoSearchHistoryRecyclerAdapter(mContext, mHistoryList);
        mHistoryRecyclerView.setAdapter(mHistoryAdapter);
        mHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        mPage = 1;
        // initAdapter is an empty protected hook that a subclass can override; it runs before the
        // result adapter exists.
        initAdapter();
        mResultAdapter = new MyCollectionRecyclerAdapter(mContext, mPosterList);
        mPosterRecyclerView.setAdapter(mResultAdapter);
        mPosterRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        // initView attaches listeners to both adapters, so it must run after they are created.
        initView();
    }

    protected void initAdapter() {
    }

    private void initView() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mSearchEdit);
                InfoSearchActivity.this.finish();
            }
        });
        mHistoryAdapter.setOnItemClickListener(new InfoSearchHistoryRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // setText fires the text watcher, which brings the history panel back; doSearch
                // runs after it and hides the panel again, so this order leaves the results
                // showing.
                mSearchEdit.setText(mHistoryList.get(position));
                mSearchEdit.setSelection(mHistoryList.get(position).length());
                doSearch(mHistoryList.get(position));
            }
        });

        mClearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the in-memory list; the stored copy changes when onDestroy saves it.
                mHistoryList.clear();
                mHistoryAdapter.notifyDataSetChanged();
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // For every action, returning false reports the event as not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //Do search
                    String searchStr = mSearchEdit.getText().toString().trim();
                    doSearch(searchStr);
                    mSearchEdit.setSelection(searchStr.length());
                    hideKeyboard(mSearchEdit);
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text change, including one made by code, brings the history panel back in
                // place of the results, and the empty view is hidden in every case.
                if (mHistoryView.getVisibility() == View.GONE) {
                    mHistoryView.setVisibility(View.VISIBLE);
                    mPosterRecyclerView.setVisibility(View.GONE);
                }
                mEmptyView.setVisibility(View.GONE);

                String searchStr = mSearchEdit.getText().toString().trim();
                // The clear button shows only when the trimmed text is non-empty, so a box holding
                // only spaces shows no button.
                mClearSearchView.setVisibility(TextUtils.isEmpty(searchStr) ? View.GONE : View.VISIBLE);
            }
        });
        mEmptyView.setVisibility(View.GONE);
        mClearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text runs the watcher, which hides this button and brings back the
                // history panel.
                mSearchEdit.setText("");
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mPosterRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Asks for the next page only while pages remain: with mTotalPage 3, scrolling
                // fetches pages 2 and 3 and then stops.
                if (mPage < mTotalPage) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });
    }

    /**
     * Starts a fresh search: the page resets to 1, the keyword becomes the one later pages use,
     * and the results list replaces the history panel before the request goes out. An empty
     * trimmed string is recorded and searched like any other.
     */
    private void doSearch(String content) {
        hideKeyboard(mSearchEdit);
        mPage = 1;
        mKeyword = content;
        mHistoryView.setVisibility(View.GONE);
        mPosterRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(content);
        getWebData();
    }

    /**
     * For page 1, empties the list and resets base before asking, so the old results vanish at
     * once.
     */
    private void getWebData() {
        if (mPage == 1) {
            mBase = 0;
            mPosterList.clear();
            mResultAdapter.notifyDataSetChanged();
        }
        // A new search outdates every answer still on its way; its later pages share its number.
        final int request = mPage == 1 ? ++mRequestId : mRequestId;
        mWebHome.searchPoster(mKeyword, mPage, mBase, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (request != mRequestId) {
                    return;
                }
                // Non-zero status (a network failure included) leaves the list and the views
                // unchanged and steps a later page back, so the next scroll asks for it again.
                if (status == 0) {
                    // Each poster is appended, so later pages extend the results below the earlier
                    // ones.
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mPosterList.add(new Poster(ja.getJSONObject(i)));
                        mResultAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only for an empty first page; an empty later page
                    // keeps the results shown.
                    if (mPage == 1 && ja.length() == 0) {
                        mHistoryView.setVisibility(View.GONE);
                        mPosterRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mHistoryView.setVisibility(View.GONE);
                        mPosterRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    }
                    // Both values come from the accepted reply and drive the next loadMore check
                    // and page request.
                    mTotalPage = dataObj.getLong("totalPage");
                    mBase = dataObj.getLong("base");
                } else if (mPage > 1) {
                    mPage--;
                }
            }
        });
    }

    /**
     * A keyword already present, matched exactly, moves to the front rather than appearing twice.
     * After the insert, an overfull list drops index 21: with 21 entries and a new keyword there
     * are 22 items, and the oldest goes, leaving 21.
     */
    private void addToHistory(String historyItem) {
        if (mHistoryList.contains(historyItem)) {
            mHistoryList.remove(historyItem);
        }
        mHistoryList.add(0, historyItem);
        if (mHistoryList.size() > 21) {
            mHistoryList.remove(21);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * A null stored string leaves the history empty; on a parse error the exception is logged, and
     * any entries read before it stay in the list.
     */
    private void readHistoryFromPrefs() {
        mHistoryList.clear();
        String historyStr = PrefsFuncs.getUserSPStr(mContext, "key_sp_search_history");
        if (historyStr != null) {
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

    /**
     * Stores the whole list as a JSON array of strings under the same key that
     * readHistoryFromPrefs reads.
     */
    private void saveHistoryToPrefs() {
        String historyStr = new JSONArray(mHistoryList).toString();
        PrefsFuncs.setUserSPStr(mContext, "key_sp_search_history", historyStr);
    }

    @Override
    protected void onDestroy() {
        // History is saved only here, so the searches added and the clearing done in this visit
        // persist once the activity is destroyed.
        saveHistoryToPrefs();
        super.onDestroy();
    }
}
