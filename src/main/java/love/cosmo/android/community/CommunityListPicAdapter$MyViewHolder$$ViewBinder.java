/*
 * Finds the picture view of one list item by id, casts it into the holder's field and sets that
 * field to null on unbind. The holder's constructor is what triggers the bind.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityListPicAdapter$MyViewHolder$$ViewBinder<T extends CommunityListPicAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_pic, "field 'im_pic'");
    target.im_pic = finder.castView(view, R.id.im_pic, "field 'im_pic'");
  }

  @Override public void unbind(T target) {
    target.im_pic = null;
  }
}
