/*
 * Shows one photo post with its likers and a paged comment list in a RecyclerView, and lets the
 * user like, comment, reply and share. onCreate reads the photo or its UUID from the intent, then
 * starts three independent web requests whose callbacks fill lists shared with
 * ShowDetailRecyclerAdapter and notify it; rows 0 and 1 are header rows and comments start at row
 * 2. Like taps are counted locally and sent in batches by sendFavorData, which also runs whenever
 * the activity finishes. A reply target id set by tapping a comment is cleared by scrolling or
 * after a successful post.
 */
package love.cosmo.android.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.customui.BackButton;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Photo;
import love.cosmo.android.entity.PhotoFavor;
import love.cosmo.android.interfaces.OnItemClickListener;
import love.cosmo.android.interfaces.RecyclerLoadMoreCallBack;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity;
import love.cosmo.android.show.adapter.ShowDetailRecyclerAdapter;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.android.utils.CommonUtils;
import love.cosmo.android.utils.LogUtils;
import love.cosmo.android.web.WebPhoto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowDetailActivity extends BaseActivity {

    /**
     * Extra carrying a serialized Photo string; when it is present, INTENT_PHOTO_UUID is not read.
     */
    public static final String INTENT_PHOTO = "intent_photo";
    public static final String INTENT_PHOTO_UUID = "intent_photo_uuid";

    // Bound by ShowDetailActivity$$ViewBinder
    ImageView mShareImage;
    RecyclerView mRecyclerView;
    View showDetailBack;
    EditText mCommentEdit;
    View mSendView;
    View mCoverView;
    RelativeLayout mLayout;
    BackButton backbutton;

    private RecyclerViewHeader recyclerViewHeader;

    /**
     * Set by any heart tap; it decides whether sendBackFavorNum returns a result to the caller.
     */
    private boolean isFavorChanged;

    private Photo mPhoto;
    private String mPhotoUuid;

    private WebPhoto mWebPhoto;

    private ShowDetailRecyclerAdapter mAdapter;
    private List<PhotoFavor> mPhotoFavorList;
    private List<Comment> mCommentList;

    /**
     * Current comment page, starting at 1; it is stepped back when a page request fails so the
     * same page is retried on the next load-more.
     */
    private int mCommentPage;
    /**
     * Stays 0 until the first comment response, so load-more does nothing before then.
     */
    private int mTotalPager;
    /**
     * Value returned as "base" with a comment page and sent back with the following pages; reset
     * to 0 when page 1 is requested.
     */
    private long mCommentBase;
    /**
     * Id of the comment being replied to; 0 means a new top-level comment.
     */
    private long mReplayTo;
    /**
     * Heart taps not yet sent; sendFavorData sends this many and resets it to 0.
     */
    private long mFavorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        ButterKnife.bind(this);

        mWebPhoto = new WebPhoto(mContext);
        mPhotoFavorList = new ArrayList<>();
        mCommentList = new ArrayList<>();
        mCommentPage = 1;
        isFavorChanged = false;
        mReplayTo = 0;
        mFavorCount = 0;

        // The adapter is created before any request starts because every callback notifies it, and
        // it receives the same list instances that the callbacks later fill in place.
        mAdapter = new ShowDetailRecyclerAdapter(mContext,
                (ViewGroup) getWindow().getDecorView(), mPhoto, mCommentList, mPhotoFavorList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setHeartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFavorChanged = true;
                mFavorCount++;
                // Sends in batches: the 20th unsent tap sends a count of 20 and resets the counter
                // to 0, so the next batch starts again from 1.
                if (mFavorCount >= 20) {
                    sendFavorData();
                }
            }
        });

        mAdapter.setOnFavorMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFavorData();
            }
        });

        /** Intent **/
        if (getIntent().hasExtra(INTENT_PHOTO)) {
            // A string that cannot be turned into a Photo leaves mPhoto null, and mPhotoUuid then
            // becomes the empty string, which is what the requests below send.
            mPhoto = (Photo) CommonUtils.getObjFromString(
                    getIntent().getStringExtra(INTENT_PHOTO),
                    Photo.class);
            mPhotoUuid = mPhoto == null ? "" : mPhoto.getUuid();
        } else if (getIntent().hasExtra(INTENT_PHOTO_UUID)) {
            mPhotoUuid = getIntent().getStringExtra(INTENT_PHOTO_UUID);
        }

        // The detail, favor and comment requests do not depend on each other; their callbacks may
        // arrive in any order and each refreshes only its own rows.
        getWebPhotoDetail();

        getWebFavorList();
        getWebCommentList();

        initHeaderView();
        initFooterView();
        updateCoverView();

        CommonUtils.setRecyclerViewLoadMoreCallBack(mContext, mRecyclerView, new RecyclerLoadMoreCallBack() {
            @Override
            public void loadMore() {
                // With a totalPage of 3 the callback moves from page 1 to 2 and then to 3, after
                // which 3 < 3 is false and no further request is made.
                if (mCommentPage < mTotalPager) {
                    CommonUtils.myToast(mContext, R.string.loading);
                    mCommentPage++;
                    getWebCommentList();
                }
            }
        });
    }

    private void initHeaderView() {
        backbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result is set before finish so the calling screen can read the updated like
                // number; finish itself then sends any unsent likes.
                sendBackFavorNum();
                hideKeyboard(mCommentEdit);
                finish();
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
                // Any vertical scroll, up or down, abandons a pending reply and restores the
                // default hint; horizontal-only movement is ignored.
                if (dy != 0) {
                    // 滑动隐藏键盘
                    hideKeyboard(mCommentEdit);
                    // 设置回默认评论
                    mCommentEdit.setHint(R.string.add_comment);
                    mReplayTo = 0l;
                }

            }
        });
    }

    private void initFooterView() {
        // 评论键盘上的sendView
        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is hidden before posting so it does not stay over the list while the
                // request is pending.
                showDetailBack.setVisibility(View.GONE);
                addComment(mCommentEdit);
            }
        });

        // 回复评论
        mAdapter.setItemClickListener(new OnItemClickListener() {

            @Override
            public void OnItemClick(int position) {
                // Adapter positions include the two header rows, so tapping row 2 replies to
                // mCommentList index 0 and row 5 to index 3.
                mReplayTo = mCommentList.get(position - 2).getId();
                mCommentEdit.setHint(getString(R.string.reply_to_,
                        mCommentList.get(position - 2).getUserMini().getNickName()));
                showKeyboard(mCommentEdit);
            }
        });

        // 点击评论栏
        mCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        showDetailBack.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        showDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailBack.setVisibility(View.GONE);
                hideKeyboard(mCommentEdit);
            }
        });

        // Both the IME search action and a hardware Enter key post the comment; returning false
        // leaves the editor's default handling in place as well.
        mCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    addComment(mCommentEdit);
                }
                return false;
            }
        });

        // 监听edittext的焦点变化
        mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // The focus change is handled inside the login check callback: losing focus hides
                // the overlay and the keyboard, and gaining it shows the overlay.
                AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
                    @Override
                    public void loginCallBack() {
                        if (!hasFocus) {
                            showDetailBack.setVisibility(View.GONE);
                            hideKeyboard(v);
                        } else {
                            showDetailBack.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }


    /**
     * 发送点赞记录
     */
    public void sendFavorData() {
        // The counter is reset as soon as the request is issued rather than in the callback, so
        // taps made while it is in flight form the next batch, and a failed send only logs its
        // message.
        if (mFavorCount > 0) {
            mWebPhoto.sendFavor(CosmoApp.getInstance().getCurrentUser().getUuid(),
                    mPhoto.getUuid(), mFavorCount, new WebResultCallBack() {
                        @Override
                        public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                            LogUtils.e(msg);
                        }
                    });
            mFavorCount = 0;
        }
    }


    /**
     * 获取秀的详情
     */
    private void getWebPhotoDetail() {
        // An empty mPhotoUuid is still sent; the adapter is only refreshed when the response has
        // status 0 and a "data" object.
        mWebPhoto.getShowDetail(mPhotoUuid, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (status == 0 && dataObj.has("data")) {
                    mPhoto = new Photo(dataObj.getJSONObject("data"));
                    mAdapter.setPhoto(mPhoto);
                    mAdapter.notifyItemChanged(0);
                    // Only the two header rows, which show the photo, are refreshed; comment rows
                    // are left as they are.
                    mAdapter.notifyItemChanged(1);

                    // The share click handler is attached only after the detail arrives, so
                    // tapping the share icon before then does nothing.
                    mShareImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.showUMShareDialog(ShowDetailActivity.this, 2,
                                    "", mPhoto.getTopicTitle(),
                                    mPhoto.getDescription(),
                                    mPhoto.getUrlThumb(),
                                    mPhoto.getShareUrl(), new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            String shareName = share_media.toString();
                                            switch (shareName) {
                                                case "WEIXIN":
                                                case "WEIXIN_CIRCLE":
                                                    CommonUtils.cosmoToast(mContext, mLayout, "请安装微信客户端");
                                                    break;
                                                case "SINA":
                                                    CommonUtils.cosmoToast(mContext, mLayout, "请安装新浪微博客户端");
                                                    break;
                                                case "QQ":
                                                    CommonUtils.cosmoToast(mContext, mLayout, "请安装QQ客户端");
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    });
                            // The share is reported to the server right after the dialog opens,
                            // whatever the user then picks or cancels.
                            mWebPhoto.sharePhoto(mPhotoUuid);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取秀的点赞人员信息列表
     */
    private void getWebFavorList() {
        // The list is cleared before the request, so row 0 shows no likers until the response
        // arrives.
        mPhotoFavorList.clear();
        mWebPhoto.getShowFavorList(1, 0, mPhotoUuid, 0, new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                if (status == 0 && dataObj.has("dataList")) {
                    JSONArray ja = dataObj.getJSONArray("dataList");
                    for (int i = 0; i < ja.length(); i++) {
                        mPhotoFavorList.add(new PhotoFavor(ja.getJSONObject(i)));
                    }
                    mAdapter.notifyItemChanged(0);
                }
            }
        });
    }

    /**
     * 获取秀的评论
     */
    private void getWebCommentList() {
        // Page 1 starts a fresh list and base; later pages append to what is already loaded.
        if (mCommentPage == 1) {
            mCommentList.clear();
            mCommentBase = 0;
        }
        mWebPhoto.getShowCommentList(
                mPhotoUuid,
                mCommentPage,
                mCommentBase,
                1,
                new WebResultCallBack() {
                    @Override
                    public void resultGot(int status, JSONObject dataObj, String msg)
                            throws JSONException {
                        if (status == 0) {
                            // start is the index of the first new comment, so with 10 loaded, page
                            // 2 with 10 more calls notifyItemRangeInserted(12, 10).
                            int start = mCommentList.size();
                            if (dataObj.has("dataList")) {
                                JSONArray ja = dataObj.getJSONArray("dataList");
                                for (int i = 0; i < ja.length(); i++) {
                                    mCommentList.add(new Comment(ja.getJSONObject(i)));
                                }
                            }
                            if (dataObj.has("base")) {
                                mCommentBase = dataObj.getLong("base");
                            }
                            if (dataObj.has("totalPage")) {
                                mTotalPager = dataObj.getInt("totalPage");
                            }
                            // Comments sit after the two header rows. The first page also replaces
                            // the empty placeholder and changes the count in row 1.
                            if (start == 0) {
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyItemRangeInserted(2 + start, mCommentList.size() - start);
                            }
                        } else if (mCommentPage > 1) {
                            // Only pages after the first are stepped back on failure; a failed
                            // page 1 stays at 1.
                            mCommentPage--;
                        }
                    }
                });
    }

    /**
     * 添加评论
     */
    private void addComment(final EditText editText) {
        AppUtils.checkLoginCallBack(mContext, new AppUtils.LoginCallBack() {
            @Override
            public void loginCallBack() {
                final String comment = editText.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    CommonUtils.cosmoToast(mContext,
                            (ViewGroup) getWindow().getDecorView(),
                            R.string.comment_cannot_be_empty);
                    return;
                }

                // Send is disabled until the server answers, whether it succeeds or not, which
                // blocks duplicate posts of the same text.
                mSendView.setClickable(false);
                // The field is cleared before the request; on failure the typed text is not
                // restored.
                editText.setText("");
                hideKeyboard(mCommentEdit);

                mWebPhoto.addComment(
                        CosmoApp.getInstance().getCurrentUser().getUuid(),
                        mPhotoUuid,
                        comment,
                        mReplayTo, // 回复别人的评论的commentId
                        new WebResultCallBack() {
                            @Override
                            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                                mSendView.setClickable(true);

                                if (status == 0) {
                                    // A new comment goes to the top of the list, which is adapter
                                    // row 2.
                                    mCommentList.add(0, new Comment(dataObj.getJSONObject("data")));
                                    // The first comment takes the empty placeholder's row.
                                    if (mCommentList.size() > 1) {
                                        mAdapter.notifyItemInserted(2);
                                    }
                                    // All comment rows from row 2 to the end are rebound because
                                    // every existing comment has shifted down by one index.
                                    mAdapter.notifyItemRangeChanged(2, mAdapter.getItemCount() - 2);
                                    mRecyclerView.scrollToPosition(2);
                                    // The reply target and hint are reset only on success, so a
                                    // failed reply can be retried against the same comment.
                                    mReplayTo = 0;
                                    editText.setHint(R.string.add_comment);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 返回点赞数
     */
    private void sendBackFavorNum() {
        // Nothing is set if no heart was tapped, leaving the caller's default result.
        if (isFavorChanged) {
            Intent intent = new Intent(mContext, ShowListFragment.class);
            intent.putExtra("key_intent_favor_num", mPhoto.getFavorNumber());
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * 设置封面
     */
    private void updateCoverView() {
        // The cover is shown only while the app-level flag is set; clearing it first means later
        // openings skip the cover.
        if (CosmoApp.getInstance().isFirstShowImageCover()) {
            CosmoApp.getInstance().setFirstShowImageCover(false);
            mCoverView.setVisibility(View.VISIBLE);
            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCoverView.setVisibility(View.GONE);
                }
            });
        } else {
            mCoverView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity and so runs
        // the overridden finish.
        sendBackFavorNum();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it receives replies from the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every way of closing through finish sends pending likes, including the back button and
        // the system back key.
        sendFavorData(); // 销毁时判断是否需要发送点赞
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
