/*
 * Binds the six view fields of CommunityReplysActivity and clears them again. bind looks up each
 * id in the source through the Finder, casts the view to the field's type and stores it on the
 * target. unbind sets the same six fields to null. bind has to run before the activity uses any of
 * these fields. The quoted field description names the field when a required id is missing from
 * the layout.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class CommunityReplysActivity$$ViewBinder<T extends CommunityReplysActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.tv_replys_num, "field 'tv_replys_num'");
    target.tv_replys_num = finder.castView(view, R.id.tv_replys_num, "field 'tv_replys_num'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ed_input, "field 'ed_input'");
    target.ed_input = finder.castView(view, R.id.ed_input, "field 'ed_input'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, and the activity's network callbacks test
    // mSwipeRefreshLayout for null to notice that the screen is gone.
    target.im_back = null;
    target.tv_replys_num = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.ed_input = null;
    target.tv_publish = null;
  }
}
