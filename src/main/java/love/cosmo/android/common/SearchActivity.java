/*
 * Runs a screen for typing a search query under one of five search types, keeping a separate list
 * of recent keywords for each type in user preferences. onCreate reads the type from the intent,
 * moves it to the first slot of the type chooser, loads that type's history and requests hot tags,
 * and initView then wires the listeners. A query entered with the keyboard's search action or
 * picked from a tag goes through doSearch, which records and saves it and opens the result screen.
 * Switching type saves the current history under the old key before loading the new one. History
 * is also reloaded in onResume and saved in onDestroy.
 */
package love.cosmo.android.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.common.adpater.SearchHistoryRecyclerAdapter;
import love.cosmo.android.customui.CosmoTagLayout;
import love.cosmo.android.customui.recyclerView.WrapContentGridLayoutManager;
import love.cosmo.android.entity.Tag;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    public static final int TYPE_INFO = 1;
    public static final int TYPE_INSPIRATION = 2;
    public static final int TYPE_BUSINESS = 3;
    public static final int TYPE_USER = 4;
    public static final int TYPE_COMMUNITY = 5;

    /**
     * Parallel to typeIdArr: index i holds the label resource for the type at typeIdArr[i], and
     * onCreate reorders both arrays together.
     */
    private int[] typeNameArr = {R.string.info, R.string.inspiration, R.string.business, R.string.user, R.string.community};

    private int[] typeIdArr = {TYPE_INFO, TYPE_INSPIRATION, TYPE_BUSINESS, TYPE_USER, TYPE_COMMUNITY};

    /**
     * One of the TYPE_ constants, or 0 when the intent carries no type extra.
     */
    private int mSearchType;

    View mSwitchTypeView;

    TextView mSwitchText;

    View mChoiceView;

    View mInputView;

    EditText mInputEdit;

    View mCancelView;

    View mHistoryView;

    View mClearHistoryView;

    RecyclerView mHistoryRecyclerView;

    View mTagView;

    CosmoTagLayout mCosmoTagLayout;

    TextView[] mSearchTypeText;

    private List<Tag> mTagList;

    private String mSearchContent;

    private List<String> mHistoryList;

    private SearchHistoryRecyclerAdapter mHistoryAdapter;


    /**
     * Preferences key of the current type's history; it stays null when no type came with the
     * intent, and reads and saves then do nothing until a type is picked.
     */
    private String mSharePreferenceStr;

    /**
     * Index into typeIdArr, typeNameArr and mSearchTypeText of the highlighted type label.
     */
    private int mChosePos;

    private WebBusiness mWebBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        mHistoryList = new ArrayList<>();

        mHistoryAdapter = new SearchHistoryRecyclerAdapter(mContext, mHistoryList);

        mHistoryRecyclerView.setAdapter(mHistoryAdapter);

        // Lays the history keywords out in a grid of two columns.
        mHistoryRecyclerView.setLayoutManager(new WrapContentGridLayoutManager(mContext, 2));

        mHistoryRecyclerView.setHasFixedSize(true);

        mWebBusiness = new WebBusiness(mContext);

        // Without this extra the tag area keeps its layout visibility and no history is read here.
        if (getIntent().hasExtra("key_intent_type")) {
            mSearchType = getIntent().getIntExtra("key_intent_type", 0);
            mSharePreferenceStr = getSharePreferenceKey();
            if (mSearchType == TYPE_INSPIRATION) {
                mTagView.setVisibility(View.VISIBLE);
            } else {
                mTagView.setVisibility(View.GONE);
            }
            readHistoryFromPrefs();
            // Move the current search type to the first slot of the choice list
            for (int i = 0; i < typeIdArr.length; i++) {
                if (mSearchType == typeIdArr[i]) {
                    // Example: for TYPE_BUSINESS (3) found at i = 2, the ids become {3, 2, 1, 4,
                    // 5} and the names swap the same way, so label 0 shows the business name.
                    typeIdArr[i] = typeIdArr[0];
                    typeIdArr[0] = mSearchType;

                    int chosenName = typeNameArr[i];
                    typeNameArr[i] = typeNameArr[0];
                    typeNameArr[0] = chosenName;

                    mChosePos = 0;
                    mSwitchText.setText(typeNameArr[0]);
                    CommonUtils.makeTextChosen(mContext, mSearchTypeText[0], true);
                    break;
                }
            }
        }

        getTagWebData();
        // initView sets the label texts from typeNameArr, so it has to run after the swap above.
        initView();
    }

    private void initView() {
        mSwitchTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE and VISIBLE are toggled; any other visibility is left as it is.
                if (mChoiceView.getVisibility() == View.GONE) {
                    mChoiceView.setVisibility(View.VISIBLE);
                } else if (mChoiceView.getVisibility() == View.VISIBLE) {
                    mChoiceView.setVisibility(View.GONE);
                }
            }
        });

        mInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(mInputEdit);
            }
        });

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mInputEdit);
                finish();
            }
        });

        mClearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        mInputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a query; returning false does not mark the action as
                // handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mInputEdit.getText().toString().trim();
                    doSearch(searchStr);
                    mInputEdit.setSelection(searchStr.length());
                    hideKeyboard(mInputEdit);
                }
                return false;
            }
        });

        // The count 5 matches the five label views and both type arrays.
        for (int i = 0; i < 5; i++) {
            TextView textView = mSearchTypeText[i];
            textView.setText(typeNameArr[i]);
            final int pos = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the label that is already chosen only closes the chooser.
                    if (mChosePos != pos) {
                        CommonUtils.makeTextChosen(mContext, mSearchTypeText[mChosePos], false);
                        mChosePos = pos;
                        CommonUtils.makeTextChosen(mContext, mSearchTypeText[mChosePos], true);
                        mSwitchText.setText(mSearchTypeText[mChosePos].getText());
                        // Goes through typeIdArr, so after onCreate's reordering position 0 maps
                        // to the type that came with the intent.
                        switchSearchType(typeIdArr[mChosePos]);
                        readHistoryFromPrefs();
                    }
                    mChoiceView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void getTagWebData() {
        // The list is built fresh on each call; the tag click listener reads it by the position
        // the tag layout reports.
        mTagList = new ArrayList<>();
        mWebBusiness.getHotTag(new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // Tags are filled in only when the status is 0; any other status leaves the tag
                // layout untouched.
                if (status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mTagList.add(new Tag(ja.getJSONObject(i)));
                    }
                    mCosmoTagLayout.setTagList(mTagList);
                    mCosmoTagLayout.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void OnItemClick(int position) {
                            // A tag click runs the same path as a typed query, using the trimmed
                            // tag name.
                            doSearch(mTagList.get(position).getName().trim());
                        }
                    });
                    mCosmoTagLayout.wrapView();
                }
            }
        });
    }

    private void switchSearchType(int type) {
        // Picking the current type again does nothing, so its history is neither saved nor
        // reloaded.
        if (type != mSearchType) {
            if (type == TYPE_INSPIRATION) {
                mTagView.setVisibility(View.VISIBLE);
            } else {
                mTagView.setVisibility(View.GONE);
            }
            // Saving must come before mSearchType and the key change; otherwise the old type's
            // keywords would be written under the new type's key.
            saveHistoryToPrefs();
            mSearchType = type;
            mSharePreferenceStr = getSharePreferenceKey();
            readHistoryFromPrefs();
        }
    }

    private String getSharePreferenceKey() {
        String spKey = "";

        // Any value outside the five types, such as 0, matches no case and returns the empty
        // string.
        switch (mSearchType) {
            case TYPE_INFO:
                spKey = "key_sp_search_history";
                break;
            case TYPE_INSPIRATION:
                spKey = "key_sp_album_search_history";
                break;
            case TYPE_BUSINESS:
                spKey = "key_sp_business_search_history";
                break;
            case TYPE_USER:
                spKey = "key_sp_user_search_history";
                break;
            case TYPE_COMMUNITY:
                spKey = "key_sp_search_community";
                break;
        }

        return spKey;
    }

    public void doSearch(String content) {
        hideKeyboard(mInputEdit);
        mSearchContent = content;
        addToHistory(mSearchContent);
        mInputEdit.setText(content);
        mInputEdit.setSelection(content.length());
        // Saved before leaving because onResume reloads the list from preferences on return and
        // would otherwise drop this keyword.
        saveHistoryToPrefs();

        AppUtils.jumpToSearchResultActivity(mContext, mSearchType, mSearchContent);

    }

    private void addToHistory(String keyword) {
        // A repeated keyword is moved to the front rather than listed twice.
        if (mHistoryList.contains(keyword)) {
            mHistoryList.remove(keyword);
        }
        mHistoryList.add(0, keyword);
        // Caps the list at six: adding a keyword to six makes seven, so index 6, the oldest, is
        // removed.
        while (mHistoryList.size() >= 7) {
            mHistoryList.remove(6);
        }
        mHistoryView.setVisibility(View.VISIBLE);
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the list in memory and saves the empty list to prefs.
     */
    private void clearHistory() {
        mHistoryList.clear();
        mHistoryAdapter.notifyDataSetChanged();
        mHistoryView.setVisibility(View.GONE);
        saveHistoryToPrefs();
    }

    private void readHistoryFromPrefs() {
        // Cleared first so that a missing entry does not leave the previous type's keywords in
        // memory.
        mHistoryList.clear();
        String historyStr = null;
        if (mSharePreferenceStr != null) {
            historyStr = PrefsFuncs.getUserSPStr(mContext, mSharePreferenceStr);
        }

        if (historyStr != null) {
            try {
                // Parses the JSON array text written by saveHistoryToPrefs; for example
                // ["cake","dress"] yields two keywords in that order.
                JSONArray ja = new JSONArray(historyStr);
                for (int i = 0; i < ja.length(); i++) {
                    mHistoryList.add(ja.getString(i));
                }

                mHistoryAdapter.notifyDataSetChanged();

                // An empty stored array hides the history area just as a missing entry does.
                if (mHistoryList.size() > 0) {
                    mHistoryView.setVisibility(View.VISIBLE);
                } else {
                    mHistoryView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        } else {
            mHistoryView.setVisibility(View.GONE);
        }
    }

    private void saveHistoryToPrefs() {
        if (mSharePreferenceStr != null) {
            // Stores the list as JSON array text, newest keyword first, in the format
            // readHistoryFromPrefs parses.
            String historyStr = new JSONArray(mHistoryList).toString();
            PrefsFuncs.setUserSPStr(mContext, mSharePreferenceStr, historyStr);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the list matches what is stored in
        // preferences.
        readHistoryFromPrefs();
    }

    @Override
    protected void onDestroy() {
        // Persists the current type's list under the key in effect at that moment, before the base
        // class tears down.
        saveHistoryToPrefs();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish so the exit uses no enter animation and the push-bottom-out
        // exit animation.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    Handler mHandler = new Handler() {
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            Looper.prepare();
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };
}
