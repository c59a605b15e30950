/*
 * Connects the bound fields of InfoSignActivity to views in its layout. bind looks up each id
 * through the Finder and stores the view in the matching field, casting where the field type needs
 * it. unbind clears the same six fields.
 */
package love.cosmo.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoSignActivity$$ViewBinder<T extends InfoSignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which throws when the id is absent and names the
   * quoted field in its message. castView then converts the view to the field's declared type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_recycler_view, "field 'mSignRecyclerView'");
    target.mSignRecyclerView = finder.castView(view, R.id.sign_recycler_view, "field 'mSignRecyclerView'");
    view = finder.findRequiredView(source, R.id.sign_remind, "field 'mSignRemind'");
    target.mSignRemind = finder.castView(view, R.id.sign_remind, "field 'mSignRemind'");
    view = finder.findRequiredView(source, R.id.relative, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relative, "field 'mRelativeLayout'");
    // dialogBack and back are declared as plain View, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.dialog_back, "field 'dialogBack'");
    target.dialogBack = view;
    view = finder.findRequiredView(source, R.id.sign_back, "field 'back'");
    target.back = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Setting each bound field to null stops the activity from holding these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mSignRecyclerView = null;
    target.mSignRemind = null;
    target.mRelativeLayout = null;
    target.dialogBack = null;
    target.back = null;
    target.tvTitle = null;
  }
}
