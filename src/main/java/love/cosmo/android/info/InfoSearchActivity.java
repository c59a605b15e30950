/*
 * Runs a poster keyword search on a screen that switches between a history list, a result list and
 * an empty-result view. Typing in the edit field always brings the history back, and the
 * keyboard's search action or a history tap calls `search`. `search` resets paging, records the
 * keyword in the history and calls `loadPosters`, which sends the keyword, `page` and `base` to
 * `PosterApi`. A generation counter drops replies that belong to an earlier search. History is
 * read from preferences in `onCreate` and written back under the same key in `onDestroy`.
 */
package love.cosmo.android.info;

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
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.PosterApi;
import love.cosmo.android.entity.Poster;
import love.cosmo.android.info.adapter.InfoSearchHistoryRecyclerAdapter;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.mine.adapter.MyCollectionRecyclerAdapter;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.PrefsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面（已过时）
 */
@Deprecated
public class InfoSearchActivity extends BaseActivity {

    /**
     * These fields are filled by `ButterKnife.bind` in `onCreate` and must not be used before that
     * call.
     */
    @Bind(R.id.info_result_left_image)
    View mLeftView;
    @Bind(R.id.info_result_search_layout)
    View mSearchView;
    @Bind(R.id.info_result_search_edit)
    EditText mSearchEdit;
    @Bind(R.id.info_result_search_edit_close_image)
    View mClearSearchView;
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
     * Newest search first; the list is passed to `historyAdapter`, and each change here is
     * followed by `notifyDataSetChanged`.
     */
    private List<String> historyList;
    private InfoSearchHistoryRecyclerAdapter historyAdapter;

    /**
     * `page` is the 1-based page last requested. `base` comes from the previous reply and is sent
     * with the next request. `totalPage` bounds load-more. It starts at 0, so `page < totalPage`
     * is false and scrolling loads nothing until a reply sets it.
     */
    private long page, base, totalPage;
    /**
     * Incremented on every page-1 load; a reply is applied only if the value captured at request
     * time still matches.
     */
    private int searchGeneration;
    private String keyword;
    private PosterApi searchApi;

    private List<Poster> posters;
    private MyCollectionRecyclerAdapter posterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_search_result);
        ButterKnife.bind(this);
        searchApi = new PosterApi(mContext);
        historyList = new ArrayList<String>();
        posters = new ArrayList<Poster>();
        // Fills `historyList` from preferences before the adapter is built on it.
        loadHistory();
        historyAdapter = new InfoSearchHistoryRecyclerAdapter(mContext, historyList);
        mHistoryRecyclerView.setAdapter(historyAdapter);
        mHistoryRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        page = 1;
        // Hook called before `posterAdapter` is created, so an override still sees `posterAdapter`
        // as null.
        onSearchStart();
        posterAdapter = new MyCollectionRecyclerAdapter(mContext, posters);
        mPosterRecyclerView.setAdapter(posterAdapter);
        mPosterRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        bindListeners();
    }

    protected void onSearchStart() {

    }

    private void bindListeners() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(mSearchEdit);
                finish();
            }
        });
        historyAdapter.setOnItemClickListener(new InfoSearchHistoryRecyclerAdapter.OnSearchHistoryItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // `setText` fires `afterTextChanged`, which shows the history. `search` then hides
                // it again, so this order leaves the results visible.
                mSearchEdit.setText(historyList.get(position));
                // Places the cursor at the end of the restored text.
                mSearchEdit.setSelection(historyList.get(position).length());
                search(historyList.get(position));
            }
        });
        mClearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the in-memory list is cleared; preferences change when `saveHistory` runs
                // in `onDestroy`.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action triggers a search. The method returns false, so the
                // event is not marked consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchInput = mSearchEdit.getText().toString().trim();
                    search(searchInput);
                    mSearchEdit.setSelection(searchInput.length());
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
                // Any text change, including the programmatic `setText` calls above and below,
                // switches back to the history list and hides the empty view.
                if (mHistoryView.getVisibility() == View.GONE) {
                    mHistoryView.setVisibility(View.VISIBLE);
                    mPosterRecyclerView.setVisibility(View.GONE);
                }
                mEmptyView.setVisibility(View.GONE);
                String searchInput = mSearchEdit.getText().toString().trim();
                // The clear icon is shown only while the trimmed text is non-empty.
                mClearSearchView.setVisibility(TextUtils.isEmpty(searchInput) ? View.GONE : View.VISIBLE);
            }
        });
        mEmptyView.setVisibility(View.GONE);
        mClearSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires `afterTextChanged`, which hides this icon and shows the
                // history again.
                mSearchEdit.setText("");
            }
        });
        AppUtils.setLoadMoreListener(mContext, mPosterRecyclerView, new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With `totalPage` 3, page 2 loads page 3, and at page 3 further scrolling does
                // nothing.
                if (page < totalPage) {
                    AppUtils.showToast(mContext, R.string.loading);
                    page += 1;
                    loadPosters();
                }
            }
        });
    }

    /**
     * Setting `page` to 1 makes `loadPosters` clear the old results and start a new generation.
     */
    private void search(String input) {
        hideKeyboard(mSearchEdit);
        page = 1;
        keyword = input;
        mHistoryView.setVisibility(View.GONE);
        mPosterRecyclerView.setVisibility(View.VISIBLE);
        addToHistory(input);
        loadPosters();
    }

    private void loadPosters() {
        // A first-page load resets `base`, empties the list and bumps the generation, so replies
        // still pending for the previous keyword are ignored.
        if (page == 1) {
            base = 0;
            posters.clear();
            posterAdapter.notifyDataSetChanged();
            searchGeneration++;
        }
        // Captured per request: for example, a search at generation 4 followed by another at 5
        // discards the reply carrying 4.
        final int generation = searchGeneration;
        searchApi.searchPosters(keyword, page, base, new ResponseCallback() {
            @Override
            public void onResponse(int status, JSONObject data, String errMessage) throws JSONException {
                // Results, views, totalPage and base change only when status is 0 and the response
                // belongs to the current search.
                if (status == 0 && generation == searchGeneration) {
                    JSONArray dataList = data.getJSONArray("dataList");
                    for (int i = 0; i < dataList.length(); i++) {
                        posters.add(new Poster(dataList.getJSONObject(i)));
                        posterAdapter.notifyDataSetChanged();
                    }
                    // The empty view appears only when the first page has no items; an empty later
                    // page keeps the existing list on screen.
                    if (page == 1 && dataList.length() == 0) {
                        mHistoryView.setVisibility(View.GONE);
                        mPosterRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mHistoryView.setVisibility(View.GONE);
                        mPosterRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                    }
                    // `totalPage` and `base` are read after the list is parsed, so a JSON error on
                    // `dataList` leaves both unchanged.
                    totalPage = data.getLong("totalPage");
                    base = data.getLong("base");
                }
            }
        });
    }

    private void addToHistory(String input) {
        // A repeated keyword moves to the front instead of appearing twice: with `["a","b"]`,
        // adding `"b"` gives `["b","a"]`.
        if (historyList.contains(input)) {
            historyList.remove(input);
        }
        historyList.add(0, input);
        // With 20 entries, adding one makes 21, and index 20 (the oldest) is dropped.
        if (historyList.size() > 20) {
            historyList.remove(20);
        }
        historyAdapter.notifyDataSetChanged();
    }

    private void loadHistory() {
        historyList.clear();
        String json = PrefsUtils.getString(mContext, "key_sp_search_history");
        // A missing key yields an empty history. On malformed JSON the error is logged and any
        // entries added before the failure remain.
        if (json != null) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    historyList.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                AppUtils.logError(e.toString());
            }
        }
    }

    private void saveHistory() {
        // Stored as a JSON array of strings under the key `loadHistory` reads.
        String json = new JSONArray(historyList).toString();
        PrefsUtils.putString(mContext, "key_sp_search_history", json);
    }

    @Override
    protected void onDestroy() {
        // History is saved before `super.onDestroy()` runs.
        saveHistory();
        super.onDestroy();
    }
}
