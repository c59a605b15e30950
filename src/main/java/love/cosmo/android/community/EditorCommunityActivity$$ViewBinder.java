/*
 * Binds the four view fields of EditorCommunityActivity to views looked up by id in the source,
 * and clears them again on unbind. ButterKnife.bind and ButterKnife.unbind in the activity drive
 * the two methods.
 */
package love.cosmo.android.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

@SuppressWarnings("ALL")
public class EditorCommunityActivity$$ViewBinder<T extends EditorCommunityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is first found as a required view and then cast to the field's type. The quoted
   * text names the field in the error reported when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    view = finder.findRequiredView(source, R.id.ed_input, "field 'ed_input'");
    target.ed_input = finder.castView(view, R.id.ed_input, "field 'ed_input'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.im_back = null;
    target.tv_publish = null;
    target.ed_input = null;
    target.recyclerView = null;
  }
}
