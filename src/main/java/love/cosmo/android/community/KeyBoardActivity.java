/*
 * Screen that collects one piece of text and posts it either as a new comment or as a reply to an
 * existing comment. The launching intent decides the mode: a nonzero commentId sends a reply
 * through replyToComment; otherwise commitComment posts a new comment. fromPGC switches both to
 * their PGC endpoints. The commit button and the keyboard's send action run the same check on the
 * trimmed text, so blank input sends nothing. On a response with status 0 the field is cleared,
 * the keyboard is hidden, result code 21 is set and the activity finishes.
 */
package love.cosmo.android.community;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import love.cosmo.android.R;
import love.cosmo.android.community.bean.CommentBean;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.wordpress.android.util.ToastUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class KeyBoardActivity extends BaseActivity implements TextView.OnEditorActionListener {

    private TextView tvCommit;
    private EditText etBottom;
    /**
     * Nonzero means reply mode; 0, the default when the extra is missing, means a new comment.
     */
    private int mCommentId;
    private int mReplyTo;
    private boolean mIsFromPGC;
    private String mPosterUuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_comment_keyboard);
        // Tapping this area closes the screen without sending anything.
        findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvCommit = (TextView) findViewById(R.id.tv_commit);
        etBottom = (EditText) findViewById(R.id.et_bottom);
        // Focus is set first so the keyboard toggled next types into this field; toggleSoftInput
        // shows a hidden keyboard but would hide one already showing.
        etBottom.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        String nickname = getIntent().getStringExtra("nickname");
        mCommentId = getIntent().getIntExtra("commentId", 0);
        mReplyTo = getIntent().getIntExtra("replyTo", 0);
        mIsFromPGC = getIntent().getBooleanExtra("fromPGC", false);
        mPosterUuid = getIntent().getStringExtra("posterUuid");
        // Without a nickname a generic hint is shown; otherwise the hint names the person being
        // replied to.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "聊聊你的想法";
            etBottom.setHint(nickname);
        } else {
            etBottom.setHint("回复:" + nickname);
        }

        tvCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String bottom = etBottom.getText().toString().trim();
                if (!TextUtils.isEmpty(bottom)) {
                    if (mCommentId != 0) {
                        replyToComment();
                    } else {
                        commitComment(bottom);
                    }
                }
            }
        });
        etBottom.setOnEditorActionListener(this);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String bottom = etBottom.getText().toString().trim();
            if (!TextUtils.isEmpty(bottom)) {
                if (mCommentId != 0) {
                    replyToComment();
                } else {
                    commitComment(bottom);
                }
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false;
    }

    /**
     * 评论
     */
    private void commitComment(String text) {
        // The PGC swap happens before any body parameter is added, because parameters added to the
        // discarded object would be lost.
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.COMMENT_ADD);

        if (mIsFromPGC) {
            params = new RequestParams(love.cosmo.android.global.Constants.PGC_COMMENT_ADD);
        }

        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        params.addBodyParameter("posterUuid", mPosterUuid);
        params.addBodyParameter("content", text);

        if (!mIsFromPGC) {
            // Only the non-PGC endpoint receives an empty image list.
            params.addBodyParameter("imgList", "[]");
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Gson maps the response onto CommentBean; status 0 is treated as success.
                CommentBean commentBean = new Gson().fromJson(result, CommentBean.class);

                if (commentBean.status == 0) {

                    // Falls back to etBottom when nothing has focus, so a window token is still
                    // available for hiding the keyboard.
                    View v = getCurrentFocus() != null ? getCurrentFocus() : etBottom;
                    etBottom.setText("");

                    CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                    // Code 21 tells the launching screen, through its activity result, that the
                    // post succeeded.
                    setResult(21);
                    finish();
                }

                // The server's message is shown whether or not the status was 0.
                ToastUtils.showToast(mContext, commentBean.message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("commitComment:" + ex);
                ToastUtils.showToast(mContext, "评论失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 回复评论
     */
    private void replyToComment() {
        RequestParams params = new RequestParams(love.cosmo.android.global.Constants.COMMUNITY_REPLY_TO_COMMENT);
        if (mIsFromPGC) {
            params = new RequestParams(love.cosmo.android.global.Constants.PGC_REPLY_TO_COMMENT);
        }
        // Numeric ids are sent as decimal strings.
        params.addBodyParameter("commentId", mCommentId + "");
        params.addBodyParameter("userUuid", AppUtils.getUuid(mContext));
        // Sends the untrimmed text, whereas commitComment receives the trimmed copy.
        params.addBodyParameter("content", etBottom.getText().toString());
        params.addBodyParameter("replyTo", mReplyTo + "");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("replyToComment:" + result);
                try {
                    // A response without status or message throws JSONException, which is only
                    // printed, so no toast appears.
                    JSONObject jo = new JSONObject(result);
                    int status = jo.getInt("status");
                    if (status == 0) {

                        etBottom.setText("");
                        View v = getCurrentFocus() != null ? getCurrentFocus() : etBottom;
                        CommonUtils.hideKeyboard(v.getWindowToken(), mContext);
                        setResult(21);
                        finish();
                    }
                    ToastUtils.showToast(mContext, jo.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only printed; unlike commitComment, no toast is shown.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });

    }


}
