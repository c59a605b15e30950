/*
 * Searches pictures by free-text keyword or by hot tag and shows them in a paged two-column grid,
 * with a search history kept across sessions. onCreate loads the saved history, fetches the hot
 * tags, wires the listeners and may start a search from the launching intent. Each search path
 * sets the shared query state (mKeyword, mTagId, mPage) and then calls getPictureWebData. That
 * method pages through results with mPage, mBase and mTotalPage, and ignores outdated replies
 * through mRequestId. Editing the box switches back to the history and tag panels, and the history
 * is written back to preferences in onDestroy.
 */
package love.cosmo.android.spirit;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.CosmoTagLayout;
import love.cosmo.android.customui.recyclerView.WrapContentGridLayoutManager;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.home.adapter.InfoSearchHistoryRecyclerAdapter;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.spirit.adapter.AlbumPictureRecyclerAdapter;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现在不用了
 */
@Deprecated
public class AlbumSearchActivity extends BaseActivity {

    // 视图由 AlbumSearchActivity$$ViewBinder 绑定
    View mLeftView;
    EditText mSearchEdit;
    View mSearchView;
    View mClearSearchView;
    View mHistoryView;
    View mClearHistoryView;
    RecyclerView mHistoryRecyclerView;
    RecyclerView mPictureRecyclerView;
    View mEmptyView;
    View mTagView;
    ViewGroup mTagContainerView;

    private InfoSearchHistoryRecyclerAdapter mHistoryAdapter;
    private AlbumPictureRecyclerAdapter mAdapter;
    private List<String> mHistoryList;
    private List<Picture> mPictureList;
    private List<Tag> mTagList;
    private String mKeyword;
    /**
     * 1-based page of the current query; each new search resets it to 1 and load-more raises it.
     */
    private long mPage;
    /**
     * The server returns this value with each page and it is sent back with the next request; it
     * is reset to 0 whenever page 1 is requested.
     */
    private long mBase;
    /**
     * Page count from the latest successful reply; load-more stops once mPage reaches it.
     */
    private long mTotalPage;
    /**
     * True while a picture request is outstanding, which keeps load-more from sending another one.
     */
    private boolean mLoading;
    /**
     * Counter raised for every picture request, so a reply can tell whether it still belongs to
     * the latest request.
     */
    private int mRequestId;
    /**
     * Tag filter sent with picture requests; keyword searches set it to 0.
     */
    private long mTagId;
    private WebBusiness mWebBusiness;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_search);
        ButterKnife.bind(this);
        mWebBusiness = new WebBusiness(mContext);
        mHistoryList = new ArrayList<>();
        mPictureList = new ArrayList<>();
        mTagList = new ArrayList<>();
        readHistoryFromPrefs();
        mHistoryAdapter = new InfoSearchHistoryRecyclerAdapter(mContext, mHistoryList);
        mHistoryRecyclerView.setAdapter(mHistoryAdapter);
        mHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // mPage starts at 1 so that the no-argument doSearch used for the "search" extra requests
        // the first page.
        mPage = 1;
        mAdapter = new AlbumPictureRecyclerAdapter(mContext, mPictureList);
        mPictureRecyclerView.setAdapter(mAdapter);
        mPictureRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(
                mContext, 2));
        // Tags arrive asynchronously and mTagList stays empty until then, so doSearch(int) can
        // only be reached after the tag layout has been added.
        getTagWebData();
        initView();
        // 初始关键词搜索
        if (this.getIntent().hasExtra("key_intent_keyword")) {
            mKeyword = this.getIntent().getStringExtra("key_intent_keyword");
            if (!TextUtils.isEmpty(mKeyword)) {
                doSearch(mKeyword);
            }
        }
        // 从tag进来
        long tagId = this.getIntent().getLongExtra("tagId",0);
        String tagName = this.getIntent().getStringExtra("tagName");
        mTagId = tagId;
        // If the "search" extra is present, the tag is searched like a hot tag: its id with an
        // empty keyword, and tagName shown in the box and kept in history.
        if(getIntent().hasExtra("search")){
            mKeyword = "";
            // setText fires the text watcher, which shows the history and tag panels. doSearch()
            // then hides them again, so this order matters.
            mSearchEdit.setText(tagName);
            addToHistory(tagName);
            doSearch();
        }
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
                // Tapping an entry equal to the clear-history string empties the list instead of
                // searching. Any other entry is searched again as a keyword and moved to the top
                // of the history.
                if (mHistoryList.get(position).equals(
                        getString(R.string.clear_history))) {
                    mHistoryList.clear();
                    mHistoryAdapter.notifyDataSetChanged();
                } else {
                    doSearch(mHistoryList.get(position));
                }
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query. Returning false leaves the event
                // unconsumed, so the editor's default handling still happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mSearchEdit.getText().toString().trim();
                    doSearch(searchStr);
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the text brings back the history and tag panels and hides the
                // results, including the setText calls made by the doSearch methods. For that
                // reason each doSearch sets the text before it switches the panels.
                if (mHistoryView.getVisibility() == View.GONE) {
                    mHistoryView.setVisibility(View.VISIBLE);
                    mTagView.setVisibility(View.VISIBLE);
                    mPictureRecyclerView.setVisibility(View.GONE);
                }
                String searchStr = mSearchEdit.getText().toString().trim();
                // The clear button shows only while the trimmed text is non-empty; for example,
                // three spaces count as empty.
                mClearSearchView
                        .setVisibility(TextUtils.isEmpty(searchStr) ? View.GONE
                                : View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }
        });
        mClearSearchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text also runs afterTextChanged, which hides the clear button and
                // shows the history again.
                mSearchEdit.setText("");
            }
        });

        mClearHistoryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears only the in-memory list; onDestroy later overwrites the stored history
                // with the empty list.
                mHistoryList.clear();
                mHistoryAdapter.notifyDataSetChanged();
            }
        });
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext,
                mPictureRecyclerView, new RecyclerLoadMoreCallBack() {

                    @Override
                    public void loadMore() {
                        // With mPage 2 and mTotalPage 3, one more page is fetched; at mPage 3
                        // nothing is sent. mLoading keeps a fast scroll from requesting the same
                        // next page twice.
                        if (!mLoading && mPage < mTotalPage) {
                            CommonUtils.myToast(mContext, R.string.loading);
                            mPage++;
                            getPictureWebData();
                        }
                    }
                });
    }

    /**
     * Searches by the hot tag at tagPosition in mTagList. The tag id becomes the filter, the
     * keyword is emptied, and the tag name is shown in the box and added to history.
     */
    private void doSearch(int tagPosition){
        hideKeyboard(mSearchEdit);
        mPage = 1;
        mKeyword = "";
        mTagId = mTagList.get(tagPosition).getId();
        mSearchEdit.setText(mTagList.get(tagPosition).getName());
        mSearchEdit.setSelection(mTagList.get(tagPosition).getName().length());
        mHistoryView.setVisibility(View.GONE);
        mTagView.setVisibility(View.GONE);
        mPictureRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(mTagList.get(tagPosition).getName());
        getPictureWebData();
    }

    /**
     * Keyword search: it clears the tag filter to 0, restarts from page 1, and shows and records
     * the text with the caret after its last character.
     */
    private void doSearch(String content) {
        hideKeyboard(mSearchEdit);
        mPage = 1;
        mKeyword = content;
        mTagId = 0;
        mSearchEdit.setText(content);
        mSearchEdit.setSelection(content.length());
        mHistoryView.setVisibility(View.GONE);
        mTagView.setVisibility(View.GONE);
        mPictureRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(content);
        getPictureWebData();
    }

    /**
     * Runs the current query without resetting mPage, mKeyword or mTagId, so the caller must set
     * them first, as onCreate does for the "search" extra.
     */
    private void doSearch() {
        mHistoryView.setVisibility(View.GONE);
        mTagView.setVisibility(View.GONE);
        mPictureRecyclerView.setVisibility(View.VISIBLE);
        getPictureWebData();
    }

    /**
     * An existing entry is moved to the front instead of being duplicated, so the newest search
     * sits at index 0.
     */
    private void addToHistory(String str) {
        if (mHistoryList.contains(str)) {
            mHistoryList.remove(str);
        }
        mHistoryList.add(0, str);
        // The list holds at most 21 entries. For example, adding a 22nd entry drops the oldest one,
        // at index 21, leaving 21.
        if (mHistoryList.size() > 21) {
            mHistoryList.remove(21);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * History is stored as one JSON array string. A missing value leaves the list empty, and
     * malformed JSON is logged while any entries parsed before the error are kept.
     */
    private void readHistoryFromPrefs() {
        mHistoryList.clear();
        String historyStr = PrefsFuncs.getUserSPStr(mContext, "key_sp_album_search_history");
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
     * Writes the list in the same JSON-array form that readHistoryFromPrefs parses, so the
     * newest-first order survives.
     */
    private void saveHistoryToPrefs() {
        String historyStr = new JSONArray(mHistoryList).toString();
        PrefsFuncs.setUserSPStr(mContext, "key_sp_album_search_history", historyStr);
    }

    private void getTagWebData() {
        mTagList.clear();
        mWebBusiness.getHotTag(new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg)
                    throws JSONException {
                // On a non-zero status no tag layout is added and mTagList stays empty. The
                // position the tag layout reports is an index into mTagList and is passed to
                // doSearch(int).
                if (status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mTagList.add(new Tag(ja.getJSONObject(i)));
                    }
                    mTagContainerView.addView(new CosmoTagLayout(mContext, mTagList, new OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position) {
                            doSearch(position);
                        }
                    }));
                }
            }
        });
    }

    private void getPictureWebData() {
        // Page 1 means a new query: the base goes back to 0 and old results are dropped before the
        // request is sent, so a failed first page leaves the grid empty.
        if (mPage == 1) {
            mBase = 0;
            mPictureList.clear();
            mAdapter.notifyDataSetChanged();
        }
        LogUtils.e("getPictureWebData page : " + mPage);
        LogUtils.e("getPictureWebData mBase : " + mBase);
        // A new query outdates the answer of a load-more still on its way.
        final int request = ++mRequestId;
        mLoading = true;
        mWebBusiness.searchPicture(mPage, mBase, mTagId, mKeyword,
                new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String msg)
                            throws JSONException {
                        // A stale reply returns before it touches mLoading or the list; the newer
                        // request's own reply clears mLoading.
                        if (request != mRequestId) {
                            return;
                        }
                        mLoading = false;
                        if (status == 0) {
                            JSONArray ja = dataObj
                                    .getJSONArray("dataList");
                            for (int i = 0; i < ja.length(); i++) {
                                mPictureList
                                        .add(new Picture(ja.getJSONObject(i)));
                            }
                            // Each successful reply sets mBase and mTotalPage, which the next
                            // load-more uses.
                            mBase = dataObj.getLong("base");
                            mTotalPage = dataObj.getLong("totalPage");
                            // The empty view shows only when the first page has no items; an empty
                            // later page keeps what is already listed.
                            mEmptyView.setVisibility(mPage == 1
                                    && ja.length() == 0 ? View.VISIBLE
                                    : View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else if (mPage > 1) {
                            mPage--;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // History is saved only here, so it persists when the activity is destroyed rather than
        // after each search.
        saveHistoryToPrefs();
        super.onDestroy();
    }
}
