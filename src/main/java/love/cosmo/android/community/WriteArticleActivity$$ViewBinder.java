/*
 * Connects the views of the article-writing screen to the activity's fields and disconnects them
 * again. bind looks up each view by resource id in the given source and casts it to the field's
 * type, then assigns the result directly to the target. unbind nulls the same eight fields so the
 * activity stops holding the views.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.customui.BackButton;

public class WriteArticleActivity$$ViewBinder<T extends WriteArticleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id missing from the inflated layout fails here rather than
   * leaving a null field. The quoted string names the field in that failure's message. This must
   * run after the content view is set, as onCreate does.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_image, "field 'rvImage'");
    target.rvImage = finder.castView(view, R.id.rv_image, "field 'rvImage'");
    view = finder.findRequiredView(source, R.id.tv_join_hashtag, "field 'tvJoinHashTag'");
    target.tvJoinHashTag = finder.castView(view, R.id.tv_join_hashtag, "field 'tvJoinHashTag'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title_text_num, "field 'tvTitleTextNum'");
    target.tvTitleTextNum = finder.castView(view, R.id.tv_title_text_num, "field 'tvTitleTextNum'");
    view = finder.findRequiredView(source, R.id.tv_content_text_num, "field 'tvContentTextNum'");
    target.tvContentTextNum = finder.castView(view, R.id.tv_content_text_num, "field 'tvContentTextNum'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.tv_publish, "field 'tvPublish'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the views should not be used after this call.
   */
  @Override public void unbind(T target) {
    target.rvImage = null;
    target.tvJoinHashTag = null;
    target.etTitle = null;
    target.etContent = null;
    target.ivBack = null;
    target.tvTitleTextNum = null;
    target.tvContentTextNum = null;
    target.tvPublish = null;
  }
}
