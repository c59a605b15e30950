/*
 * Shows one gallery picture with its details and comments, and lets a logged-in user post a
 * comment or reply to one. onCreate binds the views, builds one RecyclerView adapter over the
 * shared comments list and wires the listeners. When the intent carries a gallery uuid, it also
 * starts loadGalleryDetail and loadComments, whose callbacks fill the adapter's header row and its
 * comment rows. Tapping a comment row stores that comment's id in replyToId and changes the input
 * hint. sendComment posts the text with that id and puts the returned comment first. Scrolling or
 * a successful send resets replyToId to 0.
 */
package love.cosmo.android.album;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.album.adapter.AlbumPictureDetailRecyclerAdapter;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.AlbumApi;
import love.cosmo.android.data.CommentService;
import love.cosmo.android.entity.Casus;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.entity.Gallery;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity4;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumPictureDetailActivity extends BaseActivity4 {

    @Bind(R.id.base_header_left_view)
    LinearLayout baseHeaderLeftView;
    @Bind(R.id.album_recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.include_comment_footer_edit)
    EditText mCommentEdit;
    /**
     * Send button; sendComment makes it unclickable while a post is waiting for its response.
     */
    @Bind(R.id.include_comment_footer_send_text)
    View mSendView;
    @Bind(R.id.comment_back)
    View mCommendBack;

    /**
     * Row 0 is the gallery header and comments fill the rows after it, so a comment's list index
     * is its adapter position minus 1.
     */
    private AlbumPictureDetailRecyclerAdapter adapter;

    private String galleryUuid;

    private User user;
    private Casus casus;
    private Gallery gallery;
    /**
     * Shared with the adapter: the callbacks change this same list in place and then notify the
     * adapter, so the field must not be pointed at a new list.
     */
    private List<Comment> comments;

    private AlbumApi pictureDetailApi;
    private CommentService commentApi;

    /**
     * Comment paging state; loadComments treats page 1 as a fresh load and resets base to 0 before
     * requesting.
     */
    private long page;
    private long base;

    /**
     * Id of the comment being replied to, or 0 for a top-level comment; it is sent with every new
     * comment.
     */
    private long replyToId;

    /**
     * Keys of the optional objects inside the data object of the gallery detail response.
     */
    private static final String userKey = "user";
    private static final String casusKey = "casus";
    private static final String galleryKey = "gallery";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderContentView(R.layout.activity_album_picture_detail);
        mHeaderRightView.setVisibility(View.GONE);
        // Binding has to happen before any use of the @Bind fields in the lines that follow.
        ButterKnife.bind(this);
        pictureDetailApi = new AlbumApi(mContext);
        commentApi = new CommentService(mContext);
        page = 1;
        replyToId = 0;
        comments = new ArrayList<Comment>();
        // user, casus and gallery are still null here; loadGalleryDetail hands them to the adapter
        // later through its setters.
        adapter = new AlbumPictureDetailRecyclerAdapter(mContext, user, casus, gallery, comments);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        initListeners();

        // Without this extra nothing is loaded and galleryUuid stays null.
        if (getIntent().hasExtra("key_intent_gallery_uuid")) {
            galleryUuid = getIntent().getStringExtra("key_intent_gallery_uuid");
            loadGalleryDetail();
            loadComments();
        }
    }

    private void initListeners() {
        setHeaderTitle("案例详情");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finish so it does not stay open over the screen
                // underneath.
                hideKeyboard(mCommentEdit);
                finish();
            }
        });
        baseHeaderLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending also hides mCommendBack, which the input shows while the user is
                // editing.
                sendComment(mCommentEdit);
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
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adapter positions count the header row, so tapping row 3 replies to
                // comments.get(2).
                replyToId = comments.get(position - 1).getId();
                mCommentEdit.setHint(getString(R.string.reply_to_, comments.get(position - 1).getUserMini().getNickName()));
                showKeyboard(mCommentEdit);
            }
        });
        mCommentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get mCommendBack shown so that tapping it cancels editing; other
                // users are sent to login instead.
                if (Navigator.isLoggedIn()) {
                    mCommendBack.setVisibility(View.VISIBLE);
                }else {
                    Navigator.toLogin(mContext);
                }
            }
        });
        mCommentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME search action or on an Enter key event; returning false leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    sendComment(mCommentEdit);
                }
                return false;
            }
        });
        mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // The visibility change runs only inside onLoggedIn.
                Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
                    @Override
                    public void onLoggedIn() {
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
                // Any vertical scroll cancels a pending reply by restoring the default hint and
                // setting replyToId back to 0.
                if (dy != 0) {
                    hideKeyboard(mCommentEdit);
                    mCommentEdit.setHint(R.string.add_comment);
                    replyToId = 0;
                }
            }
        });
    }

    private void sendComment(final EditText editText) {
        // The text is trimmed first, so input made only of whitespace counts as empty.
        String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            AppUtils.showMessage(mContext, mRootView, R.string.comment_cannot_be_empty);
        } else {
            // The send view stays unclickable until the response arrives, so a second tap cannot
            // post the same text again; the field is cleared right away.
            mSendView.setClickable(false);
            editText.setText("");
            hideKeyboard(mCommentEdit);
            // With replyToId 0 this posts a top-level comment; otherwise it posts a reply to the
            // comment with that id.
            commentApi.addComment(CosmoApp.getInstance().getCurrentUser().getUuid(), galleryUuid, content, replyToId, new ResponseCallback() {
                @Override
                public void onResponse(int errno, JSONObject response, String msg) throws JSONException {
                    mSendView.setClickable(true);
                    if (errno == 0) {
                        // The saved comment from the response goes to index 0, the first row after
                        // the header.
                        comments.add(0, new Comment(response.getJSONObject("data")));
                        adapter.notifyDataSetChanged();
                        // With the header at row 0, the new comment sits at row 1.
                        mRecyclerView.scrollToPosition(1);
                        // These resets run only on success; on a nonzero errno the reply target
                        // and hint stay, although the text was already cleared.
                        replyToId = 0;
                        editText.setHint(R.string.add_comment);
                    }
                }
            });
        }
    }

    private void loadGalleryDetail() {
        // Each of user, casus and gallery is replaced only when its key is present; a missing key
        // keeps the earlier value.
        pictureDetailApi.getGalleryDetail(galleryUuid, new ResponseCallback() {
            @Override
            public void onResponse(int errno, JSONObject response, String msg) throws JSONException {
                if (errno == 0) {
                    JSONObject dataObject = response.getJSONObject("data");
                    if (dataObject.has(userKey)) {
                        user = new User(dataObject.getJSONObject(userKey));
                        adapter.setUser(user);
                    }
                    if (dataObject.has(casusKey)) {
                        casus = new Casus(dataObject.getJSONObject(casusKey));
                        adapter.setCasus(casus);
                    }
                    if (dataObject.has(galleryKey)) {
                        gallery = new Gallery(dataObject.getJSONObject(galleryKey));
                        adapter.setGallery(gallery);
                    }
                    // Only the header row is refreshed; comment rows are untouched.
                    adapter.notifyItemChanged(0);
                }
            }
        });
    }

    private void loadComments() {
        // Page 1 starts from an empty list and base 0; any other page appends to what is already
        // there.
        if (page == 1) {
            base = 0;
            comments.clear();
        }
        // Each parsed comment is appended in response order after the existing entries.
        commentApi.getComments(galleryUuid, page, base, 1, new ResponseCallback() {
            @Override
            public void onResponse(int errno, JSONObject response, String msg) throws JSONException {
                if (errno == 0) {
                    JSONArray dataList = response.getJSONArray("dataList");
                    for (int i = 0; i < dataList.length(); i++) {
                        comments.add(new Comment(dataList.getJSONObject(i)));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden while mCommentEdit is still attached, before the base class tears
        // the activity down.
        hideKeyboard(mCommentEdit);
        super.onDestroy();
    }
}
