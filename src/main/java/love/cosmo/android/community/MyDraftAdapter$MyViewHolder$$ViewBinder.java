/*
 * Binds the five views of a draft list row into a MyDraftAdapter.MyViewHolder and clears them
 * again; the holder's constructor triggers bind through ButterKnife.bind.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyDraftAdapter$MyViewHolder$$ViewBinder<T extends MyDraftAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_root, "field 'rel_root'");
    target.rel_root = finder.castView(view, R.id.rel_root, "field 'rel_root'");
    view = finder.findRequiredView(source, R.id.im_pic, "field 'im_pic'");
    target.im_pic = finder.castView(view, R.id.im_pic, "field 'im_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'tv_lable'");
    target.tv_lable = finder.castView(view, R.id.tv_lable, "field 'tv_lable'");
  }

  @Override
  public void unbind(T target) {
    target.rel_root = null;
    target.im_pic = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_lable = null;
  }
}
