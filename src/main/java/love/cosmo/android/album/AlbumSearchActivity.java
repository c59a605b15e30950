/*
 * Searches album pictures by keyword or by tag and pages the results into a two-column grid. The
 * screen switches between two states. The history list and tag panel show while the user edits the
 * query. The picture grid shows once search, selectTag or showPictureResults runs, and each of
 * them then calls loadPictures. Keyword searches send tagId 0, tag searches send an empty keyword,
 * and the first two reset page to 1, so loadPictures clears the list and starts again from base 0.
 * Search history is read from preferences in onCreate, changed in memory while the screen is open,
 * and written back as a JSON array in onDestroy.
 */
package love.cosmo.android.album;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumPictureRecyclerAdapter;
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.customui.CosmoTagLayout;
import love.cosmo.android.customui.recyclerView.WrapContentGridLayoutManager;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.AlbumApi;
import love.cosmo.android.entity.Picture;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.info.adapter.InfoSearchHistoryRecyclerAdapter;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弃用
 */
@Deprecated
public class AlbumSearchActivity extends BaseActivity {

    @Bind(R.id.album_search_layout)
    View mSearchView;
    @Bind(R.id.album_search_left_image)
    View mLeftView;
    @Bind(R.id.album_search_edit)
    EditText mSearchEdit;
    @Bind(R.id.album_search_edit_close_image)
    View mClearSearchView;
    @Bind(R.id.album_history_layout)
    View mHistoryView;
    @Bind(R.id.album_clear_history_text)
    View mClearHistoryView;
    @Bind(R.id.album_history_recycler_view)
    RecyclerView mHistoryRecyclerView;
    @Bind(R.id.album_search_recycler_view)
    RecyclerView mPictureRecyclerView;
    @Bind(R.id.album_search_empty_layout)
    View mEmptyView;
    @Bind(R.id.album_search_tag_layout)
    View mTagView;
    @Bind(R.id.album_tag_container)
    ViewGroup mTagContainerView;

    private InfoSearchHistoryRecyclerAdapter historyAdapter;
    /**
     * Newest first, at most 21 entries; shared with historyAdapter, so it is always changed in
     * place.
     */
    private List<String> searchHistory;

    /**
     * Shared with pictureAdapter; loadPictures clears and appends to this same list.
     */
    private List<Picture> pictures;
    private AlbumPictureRecyclerAdapter pictureAdapter;

    private List<Tag> tags;

    private AlbumApi searchApi;
    /**
     * Paging state: each response supplies base, which is sent with the next request, and
     * totalPage, which limits load-more.
     */
    private long base;
    private long page;
    private long totalPage;
    /**
     * search sets keyword and zeroes tagId, while selectTag sets tagId and empties keyword, so a
     * request carries one filter.
     */
    private String keyword;
    private long tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_search);
        ButterKnife.bind(this);
        searchApi = new AlbumApi(mContext);
        searchHistory = new ArrayList<String>();
        pictures = new ArrayList<Picture>();
        tags = new ArrayList<Tag>();
        // History is loaded before its adapter is created, so the first display already lists the
        // stored entries.
        loadSearchHistory();
        historyAdapter = new InfoSearchHistoryRecyclerAdapter(mContext, searchHistory);
        mHistoryRecyclerView.setAdapter(historyAdapter);
        mHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        page = 1;
        pictureAdapter = new AlbumPictureRecyclerAdapter(mContext, pictures);
        mPictureRecyclerView.setAdapter(pictureAdapter);
        mPictureRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mContext, 2));
        loadTags();
        initListeners();
        // A non-empty keyword extra starts a keyword search at once.
        if (getIntent().hasExtra("key_intent_keyword")) {
            keyword = getIntent().getStringExtra("key_intent_keyword");
            if (!TextUtils.isEmpty(keyword)) {
                search(keyword);
            }
        }

        // With the "search" extra the tag is searched like a hot tag: its id with an empty
        // keyword, and tagName shown in the box and kept in history.
        final long tagIdTemp = getIntent().getLongExtra("tagId", 0);
        final String tagName  = getIntent().getStringExtra("tagName");
        // This overwrites the tagId that search set to 0; with no tagId extra the value is 0.
        tagId = tagIdTemp;
        if(getIntent().hasExtra("search")){
            keyword = "";
            mSearchEdit.setText(tagName);
            addToHistory(tagName);
            showPictureResults();
        }

    }

    private void initListeners() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mSearchEdit);
                finish();
            }
        });
        historyAdapter.setOnItemClickListener(new InfoSearchHistoryRecyclerAdapter.OnSearchHistoryItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clear row is recognised by its text matching the clear_history string; any
                // other row searches its text.
                if (searchHistory.get(position).equals(getString(R.string.clear_history))) {
                    searchHistory.clear();
                    historyAdapter.notifyDataSetChanged();
                } else {
                    search(searchHistory.get(position));
                }

            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a search, and the trimmed text is searched
                // even when it is empty; returning false keeps the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mSearchEdit.getText().toString().trim();
                    search(key);
                }
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // An edit made while results are showing switches back to the history and tag
                // panels and hides the grid.
                if (mHistoryView.getVisibility() == View.GONE) {
                    mHistoryView.setVisibility(View.VISIBLE);
                    mTagView.setVisibility(View.VISIBLE);
                    mPictureRecyclerView.setVisibility(View.GONE);
                }
                String str = mSearchEdit.getText().toString().trim();
                // The clear icon shows only while the box holds non-whitespace text.
                mClearSearchView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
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
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        AppUtils.addLoadMoreListener(mContext, mPictureRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, scrolling to the end raises page from 1 to 2 and then
                // to 3, and later scrolls load nothing; page is raised first so loadPictures
                // appends rather than clears.
                if (page < totalPage) {
                    AppUtils.showToast(mContext, R.string.loading);
                    page++;
                    loadPictures();
                }
            }
        });
    }

    /**
     * position indexes tags, the same list passed to CosmoTagLayout in loadTags.
     */
    private void selectTag(int position) {
        hideKeyboard(mSearchEdit);
        page = 1;
        keyword = "";
        tagId = tags.get(position).getId();
        // setText fires the text watcher, which can reopen the history panel, so the visibility
        // changes must come after it.
        mSearchEdit.setText(tags.get(position).getName());
        mSearchEdit.setSelection(tags.get(position).getName().length());
        mHistoryView.setVisibility(View.GONE);
        mTagView.setVisibility(View.GONE);
        mPictureRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(tags.get(position).getName());
        loadPictures();
    }

    /**
     * key must not be null, because key.length() is read to place the cursor at the end.
     */
    private void search(String key) {
        hideKeyboard(mSearchEdit);
        page = 1;
        keyword = key;
        tagId = 0;
        // As in selectTag, setText comes before the visibility changes so the watcher cannot leave
        // the history panel showing.
        mSearchEdit.setText(key);
        mSearchEdit.setSelection(key.length());
        mHistoryView.setVisibility(View.GONE);
        mTagView.setVisibility(View.GONE);
        mPictureRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(key);
        loadPictures();
    }

    private void showPictureResults() {
        mHistoryView.setVisibility(View.GONE);
        mTagView.setVisibility(View.GONE);
        mPictureRecyclerView.setVisibility(View.VISIBLE);
        loadPictures();

    }

    /**
     * A repeated term moves to the front rather than appearing twice. The list never grows past 21
     * entries: when a 22nd is added, the last (oldest) entry at index 21 is dropped.
     */
    private void addToHistory(String str) {
        // A repeated term is removed by equality and then reinserted at index 0.
        if (searchHistory.contains(str)) {
            searchHistory.remove(str);
        }
        searchHistory.add(0, str);
        if (searchHistory.size() > 21) {
            searchHistory.remove(21);
        }
        historyAdapter.notifyDataSetChanged();
    }

    private void loadSearchHistory() {
        searchHistory.clear();
        String jsonStr = PrefsUtils.getString(mContext, "key_sp_album_search_history");
        // With no stored value the history stays empty; on malformed JSON the error is logged and
        // entries parsed before it are kept.
        if (jsonStr != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0;  i < jsonArray.length(); i++) {
                    searchHistory.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                AppUtils.logError(e.toString());
            }
        }
    }

    private void saveSearchHistory() {
        // Stored as a JSON array of strings, the format loadSearchHistory reads back.
        String jsonArray = new JSONArray(searchHistory).toString();
        PrefsUtils.putString(mContext, "key_sp_album_search_history", jsonArray);
    }

    private void loadTags() {
        tags.clear();
        searchApi.getTags(new ResponseCallback() {
            @Override
            public void onResponse(int errno, JSONObject response, String msg) throws JSONException {
                if (errno == 0) {
                    JSONArray jsonArray = response.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        tags.add(new Tag(jsonArray.getJSONObject(i)));
                    }
                    // One CosmoTagLayout is added per successful response, and its clicks pass the
                    // tag's position to selectTag.
                    mTagContainerView.addView(new CosmoTagLayout(mContext, tags, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            selectTag(position);
                        }
                    }));
                }
            }
        });
    }

    private void loadPictures() {
        // Page 1 means a new query, so base goes back to 0 and old results are cleared before the
        // request.
        if (page == 1) {
            base = 0;
            pictures.clear();
        }
        AppUtils.logDebug("getPictureWebData page : " + page);
        AppUtils.logDebug("getPictureWebData mBase : " + base);
        searchApi.searchPictures(page, base, tagId, keyword, new ResponseCallback() {
            @Override
            public void onResponse(int errno, JSONObject response, String msg) throws JSONException {
                if (errno == 0) {
                    JSONArray jsonArray = response.getJSONArray("dataList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        pictures.add(new Picture(jsonArray.getJSONObject(i)));
                    }
                    // base and totalPage are refreshed from every successful response and drive
                    // the next load-more.
                    base = response.getLong("base");
                    totalPage = response.getLong("totalPage");
                    // The empty view shows only when the first page returns no items; a later
                    // empty page hides it.
                    mEmptyView.setVisibility(page == 1 && jsonArray.length() == 0 ? View.VISIBLE : View.GONE);
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // History is saved here, so changes made during the screen's life are written once, before
        // the base class tears the screen down.
        saveSearchHistory();
        super.onDestroy();
    }
}
