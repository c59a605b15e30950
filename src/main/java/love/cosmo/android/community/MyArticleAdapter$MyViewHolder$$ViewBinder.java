/*
 * Fills the five view fields of a MyArticleAdapter row holder from the inflated item view: the
 * root layout, cover image, title, time and label. Each view is found by id and cast to its
 * field's type. Every one is looked up as required, so a row layout that lacks any of these ids
 * cannot be bound. unbind nulls all five fields.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyArticleAdapter$MyViewHolder$$ViewBinder<T extends MyArticleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_root_view, "field 'rel_root_view'");
    target.rel_root_view = finder.castView(view, R.id.rel_root_view, "field 'rel_root_view'");
    view = finder.findRequiredView(source, R.id.im_pic, "field 'im_pic'");
    target.im_pic = finder.castView(view, R.id.im_pic, "field 'im_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'tv_lable'");
    target.tv_lable = finder.castView(view, R.id.tv_lable, "field 'tv_lable'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.rel_root_view = null;
    target.im_pic = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_lable = null;
  }
}
