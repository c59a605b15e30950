/*
 * Shows the comment list for one poster, named by a uuid from the launching intent, and lets a
 * logged-in user post new comments or replies. onCreate builds a shared comment list and adapter,
 * fetches page 1 through getWebData, then wires listeners in initView. Scrolling to the end pages
 * in more results, carrying the server's base value into each next request. Tapping a comment sets
 * mReplayTo for sendComment, and any scroll state change clears it again. The edit box, send
 * button and overlay image are gated by a login check before they act.
 */
package love.cosmo.android.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.show.adapter.ShowCommentRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebPoster;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoCommentActivity extends BaseUIActivity {

    public static final String KEY_INTENT_POSTER_UUID = "key_intent_poster_uuid";

    @Bind(R.id.info_comment_empty_view)
    View mEmptyView;
    @Bind(R.id.activity_info_comment_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.include_comment_footer_edit)
    EditText mCommentEdit;
    @Bind(R.id.include_comment_footer_send_text)
    View mSendView;
    @Bind(R.id.show_comment_image)
    ImageView showImage;
    @Bind(R.id.base_header_left_view)
    View mLeftView;
    @Bind(R.id.comment_container)
    RelativeLayout mLayout;

    /**
     * Poster uuid from the intent; when it is null, getWebData makes no request and the list stays
     * empty.
     */
    private String mPosterUuid;
    /**
     * The same list instance is held by mAdapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<Comment> mCommentList;
    private ShowCommentRecyclerAdapter mAdapter;
    /**
     * Page count from the last response; it stays 0 until the first page arrives, so load-more
     * does nothing before then.
     */
    private long mTotalPage;
    /**
     * 1-based page number of the last request; page 1 means a fresh load that clears the list.
     */
    private long mPage;
    /**
     * Paging anchor returned by the server and sent back with the next page request; reset to 0
     * for page 1.
     */
    private long mBase;
    /**
     * Id of the comment being replied to; 0 means a plain comment and is sent to the server as is.
     */
    private long mReplayTo;
    private WebPoster mWebPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        mPosterUuid = getIntent().getStringExtra(KEY_INTENT_POSTER_UUID);

        // The layout must be set before ButterKnife binds against mContainer, or the @Bind views
        // would not be found.
        setMyContentView(R.layout.activity_info_comment);

        ButterKnife.bind(this,mContainer);

        mCommentList = new ArrayList<Comment>();
        // Must be 1 before the first getWebData so that it resets mBase and clears the list.
        mPage = 1;
        mWebPoster = new WebPoster(mContext);
        // Passes mCommentList itself, which later adds and clears on that list then update through
        // notifyDataSetChanged.
        mAdapter = new ShowCommentRecyclerAdapter(mContext,mCommentList,1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        getWebData();
        initView();
    }

    private void initView() {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(mCommentEdit);
                finish();
            }
        });

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // Example: with mTotalPage 3, scrolls to the end request pages 2 and 3, then stop.
                if(mPage < mTotalPage){
                    CommonUtils.myToast(mContext, R.string.loading);
                    mPage++;
                    getWebData();
                }
            }
        });

        mCommentEdit.clearFocus();
        mCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        // The overlay image is shown only after the login check passes, so an
                        // unlogged user gets no overlay.
                        showImage.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        showImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the overlay hides it together with the keyboard.
                showImage.setVisibility(View.GONE);
                hideKeyboard(mCommentEdit);
            }
        });
        mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack()
                    {
                        // Losing focus hides the overlay and the keyboard; gaining focus shows the
                        // overlay again.
                        if(!hasFocus){
                            showImage.setVisibility(View.GONE);
                            hideKeyboard(view);
                        }else{
                            showImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack()
                    {
                        // Disabled before sending so repeated taps cannot post twice; sendComment
                        // re-enables it when the response arrives.
                        mSendView.setClickable(false);
                        String contentStr = mCommentEdit.getText().toString().trim();
                        // The text is trimmed first, so input of only spaces counts as empty and
                        // re-enables the button at once.
                        if(!TextUtils.isEmpty(contentStr)){
                            sendComment(contentStr);
                            hideKeyboard(mSendView);
                        }else{
                            CommonUtils.cosmoToast(mContext,mContainer,R.string.comment_cannot_empty);
                            mSendView.setClickable(true);
                        }
                    }
                });
            }
        });
        // Shows the empty view when the adapter fires this listener; getWebData and sendComment
        // hide it once comments exist.
        mAdapter.setOnEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        });
        mAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Tapping a comment makes it the reply target until the list is scrolled or a
                // comment is sent.
                mReplayTo = mCommentList.get(position).getId();
                mCommentEdit.setHint(getString(R.string.reply_to_,mCommentList.get(position).getUserMini().getNickName()));
                showKeyboard(mCommentEdit);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideKeyboard(mCommentEdit);
                mCommentEdit.setHint(R.string.add_comment);
                mReplayTo = 0;
            }
        });
    }



    /**
     * Requests page mPage of the poster's comments and appends the results to the shared list. On
     * a failed response for a page above 1, it steps mPage back, so the next scroll to the end
     * asks for the same page again. Example: page 3 fails, mPage returns to 2, and the next
     * load-more requests 3.
     */
    private void getWebData(){
        if(mPosterUuid == null)
            return;
        if(mPage == 1){
            mBase = 0;
            mCommentList.clear();
        }
        mWebPoster.getPosterCommentList(mPosterUuid, mPage, mBase, 1, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String dataStr) throws JSONException {
                if(status == 0){
                    JSONArray jsonArray = dataObj.getJSONArray("dataList");
                    for(int i = 0; i < jsonArray.length(); i++){
                        mCommentList.add(new Comment(jsonArray.getJSONObject(i)));
                    }
                    // Stored so the following page request continues from the point this response
                    // reported.
                    mBase = dataObj.getLong("base");
                    mTotalPage = dataObj.getLong("totalPage");
                    mAdapter.notifyDataSetChanged();
                    // The empty view is hidden only when comments exist; an empty result leaves
                    // its visibility as it was.
                    if(mCommentList.size() > 0){
                        mEmptyView.setVisibility(View.GONE);
                    }
                }else if(mPage > 1){
                    mPage--;
                }
            }
        });
    }

    /**
     * Posts the edited text as a comment, or as a reply when mReplayTo is set. The current user is
     * read without a null check, which relies on the login check done in the send listener. On
     * success the server's returned comment is put at the top of the list and the input is reset.
     */
    private void sendComment(String contentStr){
        mWebPoster.addPosterComment(CosmoApp.getInstance().getCurrentUser().getUuid(), mPosterUuid, contentStr, mReplayTo, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String dataStr) throws JSONException {
                // Re-enabled whatever the status is, so a failed post can be retried.
                mSendView.setClickable(true);
                if(status == 0){
                    LogUtils.e("dataobj:" + dataObj.toString());
                    CommonUtils.cosmoToast(mContext, mLayout, R.string.comment_successfully);
                    mCommentEdit.clearFocus();
                    mCommentEdit.setText("");
                    mCommentEdit.setHint(R.string.add_comment);
                    mReplayTo = 0;
                    // Inserted at index 0 so the new comment appears first without reloading any
                    // page.
                    mCommentList.add(0,new Comment(dataObj.getJSONObject("data")));
                    mAdapter.notifyDataSetChanged();
                    mEmptyView.setVisibility(View.GONE);
                }else{
                    CommonUtils.cosmoToast(mContext, mLayout, R.string.comment_failed);
                }
            }
        });
    }

}
