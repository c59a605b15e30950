/*
 * Binds the marry-message activity's view fields to views found by resource id in the given
 * source, and clears them again on unbind. bind looks up each id with findRequiredView, which
 * fails if the id is absent from the layout, then casts the view to the field's type. The quoted
 * string names the field in that failure message. unbind sets every field filled by bind back to
 * null, so the activity keeps no references to views once its layout is gone.
 */
package love.cosmo.android.home.marry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.home.marry.myviews.RelativeLayoutView;

public class MarryMessageActivity$$ViewBinder<T extends MarryMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marry_message_bride, "field 'marryMessageBride'");
    target.marryMessageBride = finder.castView(view, R.id.marry_message_bride, "field 'marryMessageBride'");
    view = finder.findRequiredView(source, R.id.marry_message_bridegroom, "field 'marryMessageBridegroom'");
    target.marryMessageBridegroom = finder.castView(view, R.id.marry_message_bridegroom, "field 'marryMessageBridegroom'");
    view = finder.findRequiredView(source, R.id.marry_message_place, "field 'marryMessagePlace'");
    target.marryMessagePlace = finder.castView(view, R.id.marry_message_place, "field 'marryMessagePlace'");
    view = finder.findRequiredView(source, R.id.marry_message_time, "field 'marryMessageTime'");
    target.marryMessageTime = finder.castView(view, R.id.marry_message_time, "field 'marryMessageTime'");
    view = finder.findRequiredView(source, R.id.marry_message_money_all, "field 'marryMessageMoneyAll'");
    target.marryMessageMoneyAll = finder.castView(view, R.id.marry_message_money_all, "field 'marryMessageMoneyAll'");
    view = finder.findRequiredView(source, R.id.marry_message_finish, "field 'marryMessageFinish'");
    // marryMessageFinish is declared as a plain View, so the found view is stored without a cast.
    target.marryMessageFinish = view;
    view = finder.findRequiredView(source, R.id.marry_message_back, "field 'marryMessageBack'");
    target.marryMessageBack = finder.castView(view, R.id.marry_message_back, "field 'marryMessageBack'");
    view = finder.findRequiredView(source, R.id.button_finish, "field 'finishButton'");
    target.finishButton = finder.castView(view, R.id.button_finish, "field 'finishButton'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'layoutView'");
    target.layoutView = finder.castView(view, R.id.layout_view, "field 'layoutView'");
  }

  /**
   * Must clear the same nine fields that bind fills; a field added to bind needs a matching line
   * here, or the activity keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.marryMessageBride = null;
    target.marryMessageBridegroom = null;
    target.marryMessagePlace = null;
    target.marryMessageTime = null;
    target.marryMessageMoneyAll = null;
    target.marryMessageFinish = null;
    target.marryMessageBack = null;
    target.finishButton = null;
    target.layoutView = null;
  }
}
