/*
 * Connects LaunchActivity's three view fields to views in its layout. bind fetches each id through
 * the Finder, which requires the view to exist, and casts it to the field's type, except
 * adverLayout, which is kept as a plain View. unbind sets the same three fields to null.
 */
package love.cosmo.android.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.launch_cover_drawee, "field 'mCoverDrawee'");
    target.mCoverDrawee = finder.castView(view, R.id.launch_cover_drawee, "field 'mCoverDrawee'");
    view = finder.findRequiredView(source, R.id.adver_time, "field 'adverTime'");
    target.adverTime = finder.castView(view, R.id.adver_time, "field 'adverTime'");
    view = finder.findRequiredView(source, R.id.adver_layout, "field 'adverLayout'");
    target.adverLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.mCoverDrawee = null;
    target.adverTime = null;
    target.adverLayout = null;
  }
}
