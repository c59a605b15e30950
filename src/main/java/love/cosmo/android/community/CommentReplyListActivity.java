/*
 * Shows one comment with its replies, loads the replies from a server page by page, and lets the
 * user reply to, copy or report an entry. initViews reads the comment from the launch intent and
 * sets up the list and a three-action popup. Tapping an entry stores it in shared fields, and the
 * popup's reply, copy and report actions later read those fields. getAllReplysData pages with
 * mPage, mBase and mTotalPage, and mIsRefreshing lets only one load run at a time. Replies are
 * posted from the send key or the commit button, using mCommentId and mReplyTo.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.CommentBean;
import love.cosmo.android.entity.AllCommentBean;
import love.cosmo.android.entity.AllReplyBean;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.utils.PrefsFuncs;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 展示所有回复界面
 */
public class CommentReplyListActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * The generated binder assigns these four fields directly, so they cannot be private.
     */
    TextView tvTitle;
    RecyclerView rvAllReply;
    EditText etBottom;
    TextView tvCommit;
    /**
     * Next page to request, starting at 1. It rises after each successful load and is set back to
     * 1 to reload from the top.
     */
    private int mPage = 1;
    /**
     * Paging base that the server returns with each page; it is sent back with the next request
     * and reset to 0 whenever page 1 is requested.
     */
    private long mBase;
    /**
     * Total page count from the last response. It starts at 0, which never blocks a page-1
     * request.
     */
    private int mTotalPage;
    private List<AllReplyBean.DataListBean> mReplyList;
    private RecyclerView.LayoutManager manager;
    private int mCommentId;
    private AllReplyAdapter mReplyAdapter;
    /**
     * 0 when the top comment was tapped, otherwise the id of the tapped reply; it is sent as
     * replyTo.
     */
    private int mReplyTo;
    private String mNickName;
    private String mPosterUuid;
    /**
     * Views inside the popup, found in initViews. tvTop shows the tapped entry as nickname, a
     * colon, then its text.
     */
    TextView tvPopupWindowTitle;
    TextView tvTop;
    TextView tvOption1;
    TextView tvOption2;
    TextView tvOption3;
    private PopupWindow mReplyPopupWindow;
    private View mClickPopupView;
    /**
     * True while a reply-list request is in flight; onFinished clears it.
     */
    private boolean mIsRefreshing = false;
    /**
     * When true, the PGC endpoints are used for loading and posting replies.
     */
    private boolean mIsFromPGC;
    //被举报的用户的uuid
    private String mReportUserUuid;
    //被举报的内容
    private String mReportContent;
    //举报的评论或回复的id
    private int mReportCommentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply_list);
        // Binding has to happen before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        etBottom.setOnEditorActionListener(this);
        etBottom.setHint("回复这条评论");
        // The popup and its inflated view are built once and reused; size, content and background
        // are set again each time it is shown.
        mReplyPopupWindow = new PopupWindow(getApplicationContext());
        mClickPopupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout
                .popup_buy_ebook, null);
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
        tvCommit.setOnClickListener(this);

        Intent intent = getIntent();
        // The launch intent must carry the comment under "bean". Its id seeds mCommentId, and its
        // embedded reply list is used only for the title count.
        final AllCommentBean.DataListBean dataListBean = (AllCommentBean.DataListBean)
                intent.getSerializableExtra("bean");
        mPosterUuid = getIntent().getStringExtra("posterUuid");
        mIsFromPGC = getIntent().getBooleanExtra("fromPGC", false);
        mCommentId = dataListBean.id;
        mReplyList = new ArrayList<>();
        List<AllCommentBean.DataListBean.ReplysBean> replys = dataListBean.replys;
        // The adapter keeps a reference to mReplyList, and loads fill that same list in place
        // before calling notifyDataSetChanged.
        mReplyAdapter = new AllReplyAdapter(getApplicationContext(), dataListBean, mReplyList);
        manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvAllReply.setLayoutManager(manager);
        rvAllReply.setAdapter(mReplyAdapter);
        mReplyAdapter.setOnReplayListener(new TopCommentAdapter.OnClickToReplayListener() {
            @Override
            public void onClick(int position) {
                etBottom.clearFocus();
                hideKeyboard(etBottom);
                mCommentId = dataListBean.id;
                // Position 0 is the top comment, and position n maps to mReplyList entry n-1. For
                // example, position 3 reads mReplyList.get(2).
                if (position == 0) {
                    //点击的主评论
                    mReportCommentId = dataListBean.id;
                    mReportUserUuid = dataListBean.owner.uuid;
                    mReportContent = dataListBean.content;
                    mNickName = dataListBean.owner.nickname;
                    mReplyTo = 0;
                } else {
                    AllReplyBean.DataListBean replyBean = mReplyList.get(position - 1);
                    mReportCommentId = replyBean.id;
                    mReportUserUuid = replyBean.owner.uuid;
                    mReportContent = replyBean.content;
                    mReplyTo = mReportCommentId;
                    mNickName = replyBean.owner.nickname;
                }
                tvTop.setTextColor(Color.BLACK);
                tvTop.setText(mNickName + ":" + mReportContent);
                mReplyPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                mReplyPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mReplyPopupWindow.setContentView(mClickPopupView);
                mReplyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color
                        .WHITE));
                mReplyPopupWindow.setOutsideTouchable(true);
                mReplyPopupWindow.setFocusable(true);
                mReplyPopupWindow.showAtLocation(tvTitle, Gravity.CENTER,
                        0, 0);
                etBottom.setHint("聊聊你的想法");
            }
        });

        // Reaching the end of the list asks for the next page. getAllReplysData drops the call if
        // a load is pending or no pages remain.
        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, rvAllReply, new
                RecyclerLoadMoreCallBack() {
                    @Override
                    public void loadMore() {
                        getAllReplysData();
                    }
                });

        // If this request is still pending when onResume runs, the mIsRefreshing check drops
        // onResume's page-1 call.
        getAllReplysData();

        // The title counts the replies embedded in the intent's comment, not the pages loaded from
        // the server.
        int size = replys.size();
        tvTitle.setText(size + "条回复");
        tvTitle.setTextColor(getColor(R.color.cosmo_yellow_1));

        etBottom.setOnEditorActionListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting again at page 1 reloads from the top each time the activity comes back to the
        // foreground, for example after KeyBoardActivity.
        mPage = 1;
        getAllReplysData();
    }

    private void getAllReplysData() {
        if (mIsRefreshing) {
            return;
        }

        // Requesting page 1 restarts paging, so the server receives base 0.
        if (mPage == 1) {
            mBase = 0;
        }
        // Loading stops after the last page. With mTotalPage 3, mPage becomes 4 after page 3, and
        // later calls return here. Page 1 always passes, even while mTotalPage is still 0.
        if (mPage > mTotalPage && mPage > 1) {
            return;
        }
        RequestParams parmas = new RequestParams(love.cosmo.android.global.Constants.COMMENT_ALL_REPLY);
        if (mIsFromPGC) {
            parmas = new RequestParams(love.cosmo.android.global.Constants.PGC_COMMENT_ALL_REPLY);
        }
        parmas.addHeader("User-Agent", PrefsFuncs.getUserAgent
                (mContext, "user_agent"));
        parmas.addBodyParameter("commentId", "" + mCommentId);
        parmas.addBodyParameter("base", mBase + "");
        parmas.addBodyParameter("page", mPage + "");
        // The flag is set just before sending. onFinished clears it after success, error or
        // cancellation.
        mIsRefreshing = true;
        x.http().post(parmas, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("all reply of the comment:" + result);
                AllReplyBean allReplyBean = new
                        Gson().fromJson(result, AllReplyBean.class);
                // On status 0, page 1 replaces the list and later pages append to it, and base,
                // total and next page come from the response. Any other status leaves paging as it
                // was, so the next call asks for the same page again.
                if (allReplyBean.status == 0) {
                    if (mPage == 1) {
                        mReplyList.clear();
                    }
                    mReplyList.addAll(allReplyBean.dataList);
                    mReplyAdapter.notifyDataSetChanged();
                    mBase = allReplyBean.base;
                    mTotalPage = allReplyBean.totalPage;
                    mPage++;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                mIsRefreshing = false;
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Without a poster uuid from the intent, the key is ignored. Only the send action with
        // non-blank text posts a reply, and returning false leaves the editor's default handling
        // in place.
        if (TextUtils.isEmpty(mPosterUuid)) {
            return false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String bottom = etBottom.getText().toString().trim();
            if (!TextUtils.isEmpty(bottom)) {
                replyToComment();
            }
        }
        return false;
    }

    /**
     * Posts text as a new comment on the poster, with an empty image list. On status 0 it hides
     * the keyboard and clears the input; failures are ignored.
     */
    private void commitComment(String text) {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.COMMENT_ADD);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent
                (mContext, "user_agent"));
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
                    // Falls back to the input field when nothing has focus, so a window token is
                    // always available for hiding the keyboard.
                    View v = getCurrentFocus() != null ? getCurrentFocus() : etBottom;
                    CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                    etBottom.setText("");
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
     * Sends the input untrimmed, as a reply in comment mCommentId addressed to mReplyTo (0 means
     * the top comment). On status 0 it clears the input, hides the keyboard and reloads page 1 so
     * the new reply shows. The server's message is shown as a toast whatever the status.
     */
    private void replyToComment() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.COMMUNITY_REPLY_TO_COMMENT);
        if (mIsFromPGC) {
            params = new RequestParams(love.cosmo.android.global.Constants.PGC_REPLY_TO_COMMENT);
        }
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent
                (mContext, "user_agent"));
        params.addBodyParameter("commentId", "" + mCommentId);
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("content", etBottom.getText().toString());
        params.addBodyParameter("replyTo", "" + mReplyTo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("replyToComment:" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getInt("status") == 0) {
                        etBottom.setText("");
                        View v = getCurrentFocus() != null ? getCurrentFocus() : etBottom;
                        CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                        mPage = 1;
                        getAllReplysData();
                    }
                    ToastUtils.showToast(mContext, jo.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reply passes the current target to KeyBoardActivity, where the text is written. onResume
        // reloads the list when this activity returns.
        if (v == tvOption1) {
            mReplyPopupWindow.dismiss();
            Intent intent = new Intent(mContext, KeyBoardActivity.class);
            intent.putExtra("commentId", mCommentId);
            intent.putExtra("nickname", mNickName);
            intent.putExtra("replyTo", mReplyTo);
            intent.putExtra("fromPGC", mIsFromPGC);
            startActivityForResult(intent, 0);
        } else if (v == tvOption2) {
            // Copies the whole popup line, including the nickname prefix, not just the content.
            copyTextToClip(tvTop.getText().toString());
            ToastUtils.showToast(mContext, "复制成功!");
            mReplyPopupWindow.dismiss();
        } else if (v == tvOption3) {
            // The popup closes only after the report response parses. On a request error it stays
            // open and shows a failure toast.
            reportContent();
        } else if (v == tvCommit) {
            // Same non-blank check as the send key, so blank input never posts.
            String bottom = etBottom.getText().toString().trim();
            if (!TextUtils.isEmpty(bottom)) {
                replyToComment();
            }
        }
    }

    private void reportContent() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.REPORT_COMMENT);
        params.addHeader("User-Agent", PrefsFuncs.getUserAgent
                (mContext, "user_agent"));
        // userUuid is the reported entry's owner, while uuid is the current user.
        params.addBodyParameter("userUuid", mReportUserUuid);
        params.addBodyParameter("uuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("content", mReportContent);
        // Id of the last tapped entry, which is either the top comment or a reply.
        params.addBodyParameter("commentOrReplyId", "" + mReportCommentId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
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
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // Trims surrounding whitespace before putting the text on the clipboard.
        cmb.setText(content.trim());
    }

}
