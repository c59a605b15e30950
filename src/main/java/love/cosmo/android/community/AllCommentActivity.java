/*
 * Shows the full comment list of one post and lets the user like, collect, comment on, reply to,
 * copy or report comments. onCreate reads the post id and the starting like and collect state from
 * the Intent, builds the option popup and the list, then starts paging through getCommentData,
 * which fills the list the adapter shares. Tapping a comment fills the popup and records which
 * comment a reply, copy or report acts on. The fromPGC flag chooses between two sets of server
 * endpoints for listing, liking and collecting, and each request's callback rewrites the shared
 * state before updateBottomViews redraws the bottom bar.
 */
package love.cosmo.android.community;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.ArticleDetailBean;
import love.cosmo.android.community.bean.CommentBean;
import love.cosmo.android.entity.AllCommentBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;
import love.cosmo.android.web.WebHome;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity handles the send key of the bottom input itself, and routes clicks from the bottom
 * bar, the input and the popup options through one onClick.
 */
public class AllCommentActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {

    TextView tvTitle;
    RecyclerView rvAllComment;
    EditText etBottom;
    LinearLayout llComment, llLike, llCollect;
    ImageView ivLike, ivCollect;
    TextView tvLikeNum, tvFavNum;

    /**
     * Set while a list request is in flight, so load-more and resume calls cannot start a second
     * one; onFinished clears it.
     */
    private boolean mIsRefreshing = false;
    private int mCommentId;
    private List<AllCommentBean.DataListBean> mAllCommentList;
    private AllCommentAdapter mCommentAdapter;
    private PopupWindow mReplyPopupWindow;
    private String mNickName;
    private String mPosterUuid;
    private RecyclerView.LayoutManager manager;
    /**
     * Cursor returned with each page and sent back with the next; it is reset to 0 whenever page 1
     * is requested, so a fresh listing starts over.
     */
    private long mBase;
    /**
     * Next page to request, starting at 1 and increased only after a successful page. mTotalPage
     * stays 0 until the first response, which is why page 1 is never blocked by the total-page
     * check.
     */
    private int mPage = 1;
    private int mTotalPage;
    /**
     * The comment selected in the popup, kept for reportContent; the reply listener sets it
     * together with mCommentId and mNickName.
     */
    private int mReportCommentId;
    private String mReportUserUuid;
    private String mReportContent;
    private View mClickPopupView;
    TextView tvPopupWindowTitle, tvTop, tvOption1, tvOption2, tvOption3;
    private WebHome mWebHome;
    private boolean mIsPraise;
    private boolean mIsCollect;
    private int mPraiseNumber;
    private int mCollectNumber;
    /**
     * Selects the poster endpoints and WebHome calls instead of the community ones for listing,
     * liking and collecting, and drops the onlyLandlord parameter.
     */
    private boolean mIsFromPGC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        // Binding has to come before initViews and updateBottomViews, since both dereference the
        // bound view fields.
        ButterKnife.bind(this);
        initViews();
        mPosterUuid = getIntent().getStringExtra("posterUuid");
        mIsPraise = getIntent().getBooleanExtra("praise", false);
        mIsCollect = getIntent().getBooleanExtra("collect", false);
        mPraiseNumber = getIntent().getIntExtra("praiseNumber", 0);
        mCollectNumber = getIntent().getIntExtra("collectNumber", 0);
        mIsFromPGC = getIntent().getBooleanExtra("fromPGC",false);
        // Draws the like and collect icons and counts from the Intent values before any server
        // reply arrives.
        updateBottomViews();
        etBottom.setOnEditorActionListener(this);
        // One popup window is reused for every comment; its content view and styling are applied
        // again each time a comment is tapped.
        mReplyPopupWindow = new PopupWindow(getApplicationContext());
        mClickPopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_buy_ebook, null);
        tvPopupWindowTitle = (TextView) mClickPopupView.findViewById(R.id.tv_ebook_name);
        tvTop = (TextView) mClickPopupView.findViewById(R.id.tv_top);
        tvOption1 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option1);
        tvOption2 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option2);
        tvOption3 = (TextView) mClickPopupView.findViewById(R.id.tv_buy_option3);
        tvPopupWindowTitle.setVisibility(View.GONE);
        tvOption1.setText("回复");
        tvOption2.setText("复制");
        tvOption3.setText("投诉");
        tvOption1.setOnClickListener(this);
        tvOption2.setOnClickListener(this);
        tvOption3.setOnClickListener(this);
        etBottom.setOnClickListener(this);
        mAllCommentList = new ArrayList<>();
        // The adapter holds this same list instance, so getCommentData only changes
        // mAllCommentList and calls notifyDataSetChanged instead of handing over a new list.
        mCommentAdapter = new AllCommentAdapter(getApplicationContext(), mAllCommentList, mPosterUuid, mIsFromPGC);
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvAllComment.setLayoutManager(manager);
        rvAllComment.setAdapter(mCommentAdapter);
        mCommentAdapter.setOnReplayListener(new TopCommentAdapter.OnClickToReplayListener() {

            @Override
            public void onClick(int position) {
                // The position indexes mAllCommentList directly. The popup header shows
                // "nickname:content", the same comment becomes both the report target and the
                // reply target, and the input hint is set to a fixed prompt.
                AllCommentBean.DataListBean dataListBean = mAllCommentList.get(position);
                tvTop.setTextColor(Color.BLACK);
                tvTop.setText(dataListBean.owner.nickname + ":" + dataListBean.content);
                mReportCommentId = dataListBean.id;
                mReportUserUuid = dataListBean.owner.uuid;
                mReportContent = dataListBean.content;
                mReplyPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mReplyPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mReplyPopupWindow.setContentView(mClickPopupView);
                mReplyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                mReplyPopupWindow.setOutsideTouchable(true);
                mReplyPopupWindow.setFocusable(true);
                mReplyPopupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
                mCommentId = dataListBean.id;
                mNickName = dataListBean.owner.nickname;
                etBottom.setHint("聊聊你的想法");
            }
        });
        // Scrolling near the end asks for the next page. The in-flight flag and the total-page
        // check in getCommentData drop calls that come too early or after the last page.
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, rvAllComment, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                getCommentData();
            }
        });
        // onResume runs right after this and also requests page 1, but while this request is still
        // pending that call returns at the mIsRefreshing check.
        getCommentData();
    }

    /**
     * Fetches the page numbered mPage and appends it to the list, or replaces the list when mPage
     * is 1. It does nothing while another request is pending or once every page is loaded: with
     * totalPage 3, the success of page 3 leaves mPage at 4, and since 4 > 3 and 4 > 1 the next
     * call stops.
     */
    private void getCommentData() {
        if (mIsRefreshing) {
            return;
        }
        if (mPage == 1) {
            mBase = 0L;
        }
        if (mPage > mTotalPage && mPage > 1) {
            return;
        }
        String url = love.cosmo.android.web.WebMain.BASE_URL + "api/community/comment/list";
        if(mIsFromPGC){
            url = love.cosmo.android.web.WebMain.BASE_URL + "api/poster/comment/list";
        }
        RequestParams params = new RequestParams(url);
        // base and page are sent as strings, and on page 1 base is always 0.
        params.addBodyParameter("base", "" + mBase);
        params.addBodyParameter("page", "" + mPage);
        if(!mIsFromPGC){
            params.addBodyParameter("onlyLandlord", "0");
        }
        params.addBodyParameter("posterUuid", mPosterUuid);
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        // The flag is raised only after every early return, so a skipped call never leaves it set.
        mIsRefreshing = true;
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("allComment:" + result);
                AllCommentBean allCommentBean = new Gson().fromJson(result, AllCommentBean.class);
                // A non-zero status leaves the list, cursor and page untouched, so the next call
                // retries the same page.
                if (allCommentBean.status == 0) {
                    if (mPage == 1) {
                        mAllCommentList.clear();
                    }
                    mAllCommentList.addAll(allCommentBean.dataList);
                    mCommentAdapter.notifyDataSetChanged();
                    // The server's cursor and page count replace the local ones before the page
                    // counter advances.
                    mBase = allCommentBean.base;
                    mTotalPage = allCommentBean.totalPage;
                    mPage++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs at the end of the request whatever the outcome, so a failed page does not
                // block later loads.
                mIsRefreshing = false;
            }
        });
    }

    /**
     * Called after ButterKnife.bind. It creates the WebHome used by the PGC like and collect
     * requests and hooks the three bottom-bar containers to onClick.
     */
    private void initViews() {
        tvTitle.setText("全部评论");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));
        mWebHome = new WebHome(mContext);
        llCollect.setOnClickListener(this);
        llLike.setOnClickListener(this);
        llComment.setOnClickListener(this);
    }

    /**
     * Asks the community endpoint to flip the like, sending 0 when the post is currently liked and
     * 1 when it is not. On status 0 the reply's like and collect flags and both counts replace the
     * local ones, so the bar shows the server's state and not a local guess.
     */
    private void changeLikeStatus() {
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/community/poster/praise/");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mPosterUuid);
        params.addBodyParameter("praise", mIsPraise ? "0" : "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                if (articleDetailBean.status == 0) {
                    mIsPraise = articleDetailBean.data.praise;
                    mIsCollect = articleDetailBean.data.collect;
                    mPraiseNumber = articleDetailBean.data.praiseNumber;
                    mCollectNumber = articleDetailBean.data.collectNumber;
                    updateBottomViews();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });
    }


    /**
     * Only the send action with non-blank text posts a comment, and nothing happens when no poster
     * id was passed in. It returns false in every case, so the event is not consumed here.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (TextUtils.isEmpty(mPosterUuid)) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String bottom = etBottom.getText().toString().trim();
            if (!TextUtils.isEmpty(bottom)) {
                commitComment(bottom);
            }
        }
        return false;
    }

    /**
     * Posts a new top-level comment with no images to the community endpoint. On status 0 it hides
     * the keyboard of the focused view, empties the input and reloads from page 1 so the new
     * comment appears.
     */
    private void commitComment(String text) {
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/community/comment/add");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mPosterUuid);
        params.addBodyParameter("content", text);
        params.addBodyParameter("imgList", "[]");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("json:" + result);
                CommentBean commentBean = new Gson().fromJson(result, CommentBean.class);
                if (commentBean.status == 0) {
                    View v = getCurrentFocus();
                    CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                    etBottom.setText("");
                    mPage = 1;
                    getCommentData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Redraws the bottom bar only from mIsPraise, mIsCollect and the two counts. Each toggle path
     * ends by updating those fields and calling this.
     */
    private void updateBottomViews() {
        ivLike.setImageResource(mIsPraise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
        ivCollect.setImageResource(mIsCollect ? R.drawable.ic_article_star : R.drawable.ic_star_normal);
        tvLikeNum.setText("" + mPraiseNumber);
        tvFavNum.setText("" + mCollectNumber);
    }
    /**
     * Dispatches by identity against the bound views and the popup option views; the like and
     * collect containers pick the PGC or the community request by mIsFromPGC.
     */
    @Override
    public void onClick(View v) {
        if (v == llLike) {
            if(mIsFromPGC){
                changePGCLikeStatus();
            }else{
                changeLikeStatus();
            }
        } else if (v == llCollect) {
            if(mIsFromPGC){
                changePGCCollectStatus();
            }else{
                changeCollectStatus();
            }
        } else if (v == tvOption1 || v == etBottom || v == llComment) {
            // The popup is dismissed even when it was not open, which covers both the popup option
            // and the bottom-bar entry points.
            mReplyPopupWindow.dismiss();
            // Both input controls are hidden while the comment editor is open; onResume makes them
            // visible again on return.
            llComment.setVisibility(View.INVISIBLE);
            etBottom.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(mContext, KeyBoardActivity.class);
            // Only the popup option keeps the comment and nickname chosen by the reply listener.
            // From the input or the comment button those values are cleared, so the editor gets
            // commentId 0 and an empty nickname.
            if (v == etBottom || v == llComment) {
                mNickName = "";
                mCommentId=0;
            }
            intent.putExtra("commentId", mCommentId);
            intent.putExtra("nickname", mNickName);
            intent.putExtra("posterUuid", mPosterUuid);
            intent.putExtra("fromPGC", mIsFromPGC);
            startActivityForResult(intent, 0);
        } else if (v == tvOption2) {
            //复制评论内容到粘贴板
            copyTextToClip(tvTop.getText().toString());
            // tvTop holds "nickname:content", so the copied text includes the author prefix,
            // trimmed at both ends by copyTextToClip.
            ToastUtils.showToast(mContext, "复制成功!");
            mReplyPopupWindow.dismiss();
        } else if (v == tvOption3) {
            //投诉
            reportContent();
        }
    }

    /**
     * Toggles the collect state through WebHome for the current user, sending 0 when collected and
     * 1 when not. On status 0 it flips the flag and moves the count by one locally, so collected
     * with 5 becomes uncollected with 4. updateBottomViews then redraws the icon and both counts.
     */
    private void changePGCCollectStatus() {
        mWebHome.updatePosterCollectState(CosmoApp.getInstance().getCurrentUser().getUuid(), mPosterUuid, mIsCollect ? 0 : 1, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                ivCollect.setClickable(true);
                if (status == 0) {
                    mIsCollect = !mIsCollect;
                    if (!mIsCollect) {
                            ivCollect.setImageResource(R.drawable.ic_star_normal);
                            mCollectNumber--;
                    } else {
                            ivCollect.setImageResource(R.drawable.ic_article_star);
                            mCollectNumber++;
                    }
                    updateBottomViews();
                }
            }
        });
    }
    /**
     * Toggles the like through WebHome, and the like icon stays unclickable until the result
     * arrives. On status 0 the count comes from the reply's data object and not from a local step,
     * and the flag is flipped. On failure the toast uses the unchanged flag to say whether
     * cancelling or adding the like failed.
     */
    private void changePGCLikeStatus() {
        ivLike.setClickable(false);
        mWebHome.updatePosterPraiseState(CosmoApp.getInstance().getCurrentUser().getUuid(), mPosterUuid, mIsPraise ? 0 : 1, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                ivLike.setClickable(true);
                if (status == 0) {
                    // praiseNumber is read as a long and narrowed to int for the field.
                    JSONObject jsonObject = dataObj.getJSONObject("data");
                    mPraiseNumber = (int) jsonObject.getLong("praiseNumber");
                    tvLikeNum.setText(String.valueOf(jsonObject.getLong("praiseNumber")));
                    mIsPraise = !mIsPraise;
                    ivLike.setImageResource(mIsPraise ? R.drawable.ic_bottom_liked : R.drawable.ic_article_like);
                } else {
                    CommonUtils.myToast(mContext, mIsPraise ? R.string.cancel_praise_failed : R.string.praise_failed);
                }
            }
        });
    }
    /**
     * Each return to the screen, including from the comment editor, shows the input controls again
     * and reloads from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        llComment.setVisibility(View.VISIBLE);
        etBottom.setVisibility(View.VISIBLE);
        mPage = 1;
        getCommentData();
    }

    /**
     * Reports the comment stored by the reply listener: its owner's uuid, its content and its id,
     * plus the current user's uuid. On success the server's message is shown and the popup closes.
     * If the reply cannot be read as JSON with status and message, only a stack trace is printed
     * and the popup stays open.
     */
    private void reportContent() {
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/user/comment/report/add");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", mReportUserUuid);
        params.addBodyParameter("uuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("content", mReportContent);
        params.addBodyParameter("commentOrReplyId", "" + mReportCommentId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(result);
                    jo.getInt("status");
                    ToastUtils.showToast(mContext, jo.getString("message"));
                    mReplyPopupWindow.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                ToastUtils.showToast(mContext, "投诉失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void copyTextToClip(String content) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
    }

    /**
     * Same request shape as changeLikeStatus, against the collect endpoint: it sends 0 to remove
     * and 1 to add, then takes all four values from the reply on status 0.
     */
    private void changeCollectStatus() {
        RequestParams params = new RequestParams(love.cosmo.android.web.WebMain.BASE_URL + "api/community/poster/collect/");
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent(mContext, "user_agent"));
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mPosterUuid);
        params.addBodyParameter("collect", mIsCollect ? "0" : "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ArticleDetailBean articleDetailBean = new Gson().fromJson(result, ArticleDetailBean.class);
                if (articleDetailBean.status == 0) {
                    mIsCollect = articleDetailBean.data.collect;
                    mIsPraise = articleDetailBean.data.praise;
                    mPraiseNumber = articleDetailBean.data.praiseNumber;
                    mCollectNumber = articleDetailBean.data.collectNumber;
                    updateBottomViews();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("onError:" + ex.getLocalizedMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.e("onCancelled:" + cex.getLocalizedMessage());
            }

            @Override
            public void onFinished() {
                LogUtils.e("onFinished");
            }
        });
    }

}
