/*
 * Binds a CommentReplyListActivity's four view fields to views in its layout, and releases them
 * again. bind looks up each id with findRequiredView, then casts the result into the matching
 * field. unbind sets the same four fields to null, so the activity no longer holds those views.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommentReplyListActivity$$ViewBinder<T extends CommentReplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder can use in its message when the view
    // is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_all_reply, "field 'rvAllReply'");
    target.rvAllReply = finder.castView(view, R.id.rv_all_reply, "field 'rvAllReply'");
    view = finder.findRequiredView(source, R.id.et_bottom, "field 'etBottom'");
    target.etBottom = finder.castView(view, R.id.et_bottom, "field 'etBottom'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rvAllReply = null;
    target.etBottom = null;
    target.tvCommit = null;
  }
}
