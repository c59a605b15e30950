/*
 * Shows the paged comment list for one poster, identified by a UUID intent extra, and lets a
 * logged-in user post a new comment or a reply. onCreate binds views inside the base content view,
 * connects the adapter to the shared comments list and loads page one. loadComments appends each
 * server page and sendComment puts the created comment at the top, and both refresh the same
 * adapter. The listeners put typing and sending behind a login check and keep the reply target in
 * replyToId. They clear that target when the list scrolls or a send succeeds.
 */
package love.cosmo.android.info;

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
import love.cosmo.android.callback.LoadMoreListener;
import love.cosmo.android.callback.OnItemClickListener;
import love.cosmo.android.callback.ResponseCallback;
import love.cosmo.android.customui.recyclerView.WrapContentLinearLayoutManager;
import love.cosmo.android.data.CommentService2;
import love.cosmo.android.entity.Comment;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.base.BaseActivity4;
import love.cosmo.android.show.adapter.ShowCommentRecyclerAdapter;
import love.cosmo.android.util.AppUtils;
import love.cosmo.android.util.Navigator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoCommentActivity extends BaseActivity4 {
  public static final String EXTRA_POSTER_UUID = "key_intent_poster_uuid";

  /**
   * Shared with the adapter, which reads this same list, so every change here is followed by
   * notifyDataSetChanged.
   */
  private List<Comment> comments;
  @Bind(R.id.include_comment_footer_edit)
  EditText mCommentEdit;
  @Bind(R.id.info_comment_empty_view)
  View mEmptyView;
  @Bind(R.id.activity_info_comment_recycler_view)
  RecyclerView mRecyclerView;
  @Bind(R.id.include_comment_footer_send_text)
  View mSendView;

  private CommentService2 commentService;

  @Bind(R.id.base_header_left_view)
  View mLeftView;
  @Bind(R.id.comment_container)
  RelativeLayout mLayout;
  @Bind(R.id.show_comment_image)
  ImageView showImage;
  private ShowCommentRecyclerAdapter adapter;

  private String posterUuid;
  /**
   * The server returns this value with each page and it is passed back on the next request; it is
   * reset to 0 when page 1 loads.
   */
  private long base;
  /**
   * Stays 0 until the first response arrives, so load-more does nothing before then.
   */
  private long totalPage;
  private long page;
  /**
   * Id of the comment being replied to; it is 0 while writing a plain comment and is set when a
   * list item is tapped.
   */
  private long replyToId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mHeaderView.setVisibility(View.GONE);
    posterUuid = getIntent().getStringExtra(EXTRA_POSTER_UUID);
    setContentLayout(R.layout.activity_info_comment);
    // The views live in the layout set through setContentLayout, so binding uses mContentView as
    // the source and must come after that call.
    ButterKnife.bind(this, mContentView);
    comments = new ArrayList<>();
    page = 1;
    commentService = new CommentService2(mContext);
    adapter = new ShowCommentRecyclerAdapter(mContext, comments, 1);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
    loadComments();
    setListeners();
  }

  private void setListeners() {
    mLeftView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyboard(mCommentEdit);
        finish();
      }
    });
    AppUtils.setLoadMoreListener(mContext, mRecyclerView, new LoadMoreListener() {
      @Override
      public void onLoadMore() {
        // With totalPage 3, reaching the end of the list moves page from 1 to 2, then from 2 to 3,
        // then stops because 3 is not below 3.
        if (page < totalPage) {
          AppUtils.showToast(mContext, R.string.loading);
          page++;
          loadComments();
        }
      }
    });
    mCommentEdit.clearFocus();
    mCommentEdit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
          @Override
          public void onLoggedIn() {
            // showImage appears while the user is writing; tapping it hides both the image and the
            // keyboard.
            showImage.setVisibility(View.VISIBLE);
          }
        });

      }
    });

    showImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showImage.setVisibility(View.GONE);
        hideKeyboard(mCommentEdit);
      }
    });
    mCommentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(final View v, final boolean hasFocus) {
        Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
          @Override
          public void onLoggedIn() {
            if (!hasFocus) {
              showImage.setVisibility(View.GONE);
              hideKeyboard(v);
            } else {
              showImage.setVisibility(View.VISIBLE);
            }
          }
        });
      }
    });
    mSendView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        Navigator.checkLogin(mContext, new Navigator.LoginCallback() {
          @Override
          public void onLoggedIn() {
            // Disabled until the send response arrives so the same comment is not posted twice; it
            // is enabled again here on empty input or in the sendComment callback.
            mSendView.setClickable(false);
            String content = mCommentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
              sendComment(content);
              hideKeyboard(mSendView);
            } else {
              AppUtils.showSnackbar(mContext, mContentView, R.string.comment_cannot_empty);
              mSendView.setClickable(true);
            }
          }
        });

      }
    });

    adapter.setEmptyListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mEmptyView.setVisibility(View.VISIBLE);
      }
    });

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Tapping a comment makes the next send a reply to it, with a hint that names the author.
        replyToId = comments.get(position).getId();
        mCommentEdit.setHint(getString(R.string.reply_to_, comments.get(position).getUserMini().getNickName()));
        showKeyboard(mCommentEdit);
      }
    });
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any change in scroll state cancels a pending reply and resets the hint.
        hideKeyboard(mCommentEdit);
        mCommentEdit.setHint(R.string.add_comment);
        replyToId = 0;
      }

      @Override
      public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });

  }

  /**
   * 分页获取评论
   */
  private void loadComments() {
      if (posterUuid != null) {
        // Page 1 is a fresh load, so the list is emptied and base is reset to keep old rows from
        // staying.
        if (page == 1) {
          base = 0;
          comments.clear();
        }

        commentService.getComments(posterUuid, page, base, 1, new ResponseCallback() {
          @Override
          public void onResponse(final int resultCode, final JSONObject result, final String errorMsg) throws JSONException {
            // A nonzero result code leaves the list unchanged and shows nothing.
            if (resultCode == 0) {
              JSONArray array = result.getJSONArray("dataList");
              for (int i = 0; i < array.length(); i++) {
                comments.add(new Comment(array.getJSONObject(i)));
              }
              base = result.getLong("base");
              totalPage = result.getLong("totalPage");
              adapter.notifyDataSetChanged();
              // The empty view is only hidden here; showing it is left to the adapter's empty
              // listener.
              if (comments.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
              }
            }
          }
        });
      }
  }

  /**
   * 发送评论
   */
  private void sendComment(String content) {
    commentService.sendComment(CosmoApp.getInstance().getUser().getUuid(), posterUuid, content, replyToId, new ResponseCallback() {
          @Override
          public void onResponse(final int resultCode, final JSONObject result, final String errorMsg) throws JSONException {
            mSendView.setClickable(true);
            if (resultCode == 0) {
              AppUtils.showSnackbar(mContext, mLayout, R.string.comment_successfully);
              mCommentEdit.clearFocus();
              mCommentEdit.setText("");
              mCommentEdit.setHint(R.string.add_comment);
              replyToId = 0;
              // The new comment goes to the top of the list without reloading from the server.
              comments.add(0, new Comment(result.getJSONObject("data")));
              adapter.notifyDataSetChanged();
              mEmptyView.setVisibility(View.GONE);
            } else {
              AppUtils.showSnackbar(mContext, mLayout, R.string.comment_failed);
            }
          }
        });
  }
}
