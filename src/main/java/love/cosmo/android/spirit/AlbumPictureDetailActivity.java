/*
 * Shows one gallery picture's details with a comment thread below and a footer for posting
 * comments or replies. onCreate builds the adapter over an empty comment list and null user, case
 * and gallery. When the intent carries key_intent_gallery_uuid, it starts two requests: getWebData
 * fills row 0 through the adapter setters, and getCommentData appends comments, which the adapter
 * shows from row 1 onward. Tapping a comment sets mReplayTo and the input hint, addComment sends
 * the text with that reply target and puts the result at the top, and scrolling resets the target
 * to 0.
 */
package love.cosmo.android.spirit;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.entity.Casus;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseUIActivity;
import love.cosmo.android.spirit.adapter.AlbumPictureDetailRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.web.WebBusiness;
import love.cosmo.android.web.WebGallery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPictureDetailActivity extends BaseUIActivity {
    private static final String KEY_USER = "user";
    private static final String KEY_CASUS = "casus";
    private static final String KEY_GALLERY = "gallery";
    RecyclerView mRecyclerView;
    EditText mCommentEdit;
    View mSendView;
    View mCommendBack;
    LinearLayout baseHeaderLeftView;

    private WebBusiness mWebBusiness;
    private String mGalleryUuid;
    private Casus mCasus;
    private User mCausuUser;
    private Gallery mGallery;
    private WebGallery mWebGallery;
    private AlbumPictureDetailRecyclerAdapter mAdapter;
    /**
     * Id of the comment being replied to, or 0 for a plain comment. A row tap sets it, and it goes
     * back to 0 after a successful send or on any vertical scroll.
     */
    private long mReplayTo;
    /**
     * Sent to getCommentList together with the page, and reset to 0 whenever page 1 is loaded.
     */
    private long mCommentBase;
    private long mCommentPage;
    /**
     * After onCreate it is only changed in place, by add or clear, and each change is followed by
     * a notify call on the adapter.
     */
    private List<Comment> mCommentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_album_picture_detail);
        titleBar.setVisibility(View.GONE);
        ButterKnife.bind(this);
        mWebBusiness = new WebBusiness(mContext);
        mWebGallery = new WebGallery(mContext);

        mCommentPage = 1;
        mReplayTo = 0;
        mCommentList = new ArrayList<>();
        // User, case and gallery are still null here; getWebData supplies them later through the
        // adapter setters.
        mAdapter = new AlbumPictureDetailRecyclerAdapter(mContext, mCausuUser, mCasus, mGallery, mCommentList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        initView();
        // Without this extra no request is made and mGalleryUuid stays null.
        if (getIntent().hasExtra("key_intent_gallery_uuid")) {
            mGalleryUuid = getIntent().getStringExtra("key_intent_gallery_uuid");

            //网络加载数据
            getWebData();
            // getWebData writes the header fields and getCommentData writes the comment list, so
            // the two callbacks update separate state.
            getCommentData();
        }
    }

    private void initView() {

        setMyTitle("案例详情");
        setMyLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard before finishing so it is not left open.
                hideKeyboard(mCommentEdit);
                finish();
            }
        });
        /**
         * 点击后退
         */
        baseHeaderLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addComment returns early on empty text, but the overlay is hidden either way.
                addComment(mCommentEdit);
                mCommendBack.setVisibility(View.GONE);
            }
        });

        mCommendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommendBack.setVisibility(View.GONE);
                hideKeyboard(mCommentEdit);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Adapter positions run one ahead of mCommentList because row 0 holds the picture
                // details, so a tap on position 3 reads mCommentList.get(2).
                mReplayTo = mCommentList.get(position - 1).getId();
                mCommentEdit.setHint(getString(R.string.reply_to_,
                        mCommentList.get(position - 1).getUserMini().getNickName()));
                showKeyboard(mCommentEdit);
            }
        });
        mCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to registration instead of getting the comment
                // overlay.
                if (AppUtils.isLoggedIn()) {
                    mCommendBack.setVisibility(View.VISIBLE);
                } else {
                    AppUtils.jumpToMyRegisterActivity(mContext);
                }
            }
        });
        mCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME search action or on an Enter key event. Returning false leaves
                // the event unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    addComment(mCommentEdit);
                }
                return false;
            }
        });

        mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, final boolean hasFocus) {
                // The overlay toggle is handed to AppUtils.checkLoginCallBack. hasFocus is final
                // so the callback can read it.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        if (!hasFocus) {
                            mCommendBack.setVisibility(View.GONE);
                            hideKeyboard(mCommentEdit);
                        } else {
                            mCommendBack.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement cancels a pending reply: the keyboard closes, the hint
                // returns to add_comment and mReplayTo goes back to 0, so the next send is a plain
                // comment.
                if (dy != 0) {
                    hideKeyboard(mCommentEdit);
                    mCommentEdit.setHint(R.string.add_comment);
                    mReplayTo = 0;
                }
            }
        });
    }

    /**
     * 发送评论
     *
     * @param editText
     */
    private void addComment(final EditText editText) {
        // The text is trimmed first, so input made only of spaces counts as empty and shows the
        // toast.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.cosmoToast(mContext, mContainer, R.string.comment_cannot_be_empty);
            return;
        }
        // Send stays unclickable until the callback runs, which blocks a second submission of the
        // same text. It is re-enabled whatever the status.
        mSendView.setClickable(false);
        // The input is cleared before the request, so the typed text is not restored if the send
        // fails.
        editText.setText("");
        hideKeyboard(mCommentEdit);
        mWebGallery.addComment(CosmoApp.getInstance().getCurrentUser().getUuid(),
                mGalleryUuid, content, mReplayTo, new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj,
                                          String msg) throws JSONException {
                        mSendView.setClickable(true);
                        if (status == 0) {
                            // The new comment goes to the front of the list, and scrolling to
                            // adapter position 1 brings it into view just below the details row.
                            mCommentList.add(0,new Comment(dataObj.getJSONObject("data")));
                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.scrollToPosition(1);
                            mReplayTo = 0;
                            editText.setHint(R.string.add_comment);
                        }
                    }
                });
    }


    /**
     * 获取详情页数据
     */
    private void getWebData() {

        mWebBusiness.getPictureDetail(mGalleryUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                // User, casus and gallery are each optional in the response. Each is replaced only
                // when its key is present; otherwise the adapter keeps the value it already had.
                if (status == 0) {
                    JSONObject jo = dataObj.getJSONObject("data");
                    if (jo.has(KEY_USER)) {
                        mCausuUser = new User(jo.getJSONObject(KEY_USER));
                        mAdapter.setUser(mCausuUser);
                    }

                    if (jo.has(KEY_CASUS)) {
                        mCasus = new Casus(jo.getJSONObject(KEY_CASUS));
                        mAdapter.setCasus(mCasus);
                    }

                    if (jo.has(KEY_GALLERY)) {
                        mGallery = new Gallery(jo.getJSONObject(KEY_GALLERY));
                        mAdapter.setGallery(mGallery);
                    }
                    // Only row 0 is redrawn, because these fields feed the details row.
                    mAdapter.notifyItemChanged(0);
                }
            }
        });
    }

    private void getCommentData() {
        // Page 1 starts over: the base goes to 0 and the held comments are dropped before the
        // request, so a reload does not duplicate entries.
        if (mCommentPage == 1) {
            mCommentBase = 0;
            mCommentList.clear();
        }
        mWebGallery.getCommentList(mGalleryUuid, mCommentPage, mCommentBase, 1L, new WebResultCallBack() {
            @Override
            public void resultGot(int status,
                                  JSONObject dataObj,
                                  String msg) throws JSONException {
                if (status == 0) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    // Each dataList entry is appended in response order after the comments already
                    // held.
                    for (int i = 0; i < ja.length(); i++) {
                        mCommentList.add(new Comment(ja.getJSONObject(i)));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the keyboard while the edit text is still attached, before the base teardown.
        hideKeyboard(mCommentEdit);
        super.onDestroy();
    }
}
