/*
 * Binds the activity's view fields from the inflated layout and clears them again. bind() looks up
 * each id in the source with findRequiredView, casts it to the field's type with castView and
 * stores it on the target. The string passed with each id names the field, so a missing view or a
 * wrong type produces an error that says which field failed. unbind() nulls the same eighteen
 * fields that bind() sets, so the activity keeps no view references after it is destroyed.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class TopicAndCircleDetailsActivity$$ViewBinder<T extends TopicAndCircleDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once from ButterKnife.bind(activity), before the activity uses any bound field. Each pair
   * of calls reuses the local view. If an id is missing from the layout, binding stops at that
   * field with an error, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only shapes error messages. It must match the target's field name,
    // not the id, which matters where the two differ.
    view = (View) finder.findRequiredView(source, R.id.tv_activity_title, "field 'tv_activity_title'");
    target.tv_activity_title = (TextView) finder.castView(view, R.id.tv_activity_title, "field 'tv_activity_title'");
    view = (View) finder.findRequiredView(source, R.id.im_pic, "field 'im_pic'");
    target.im_pic = (SimpleDraweeView) finder.castView(view, R.id.im_pic, "field 'im_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_dr, "field 'tv_dr'");
    target.tv_dr = (TextView) finder.castView(view, R.id.tv_dr, "field 'tv_dr'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = (TextView) finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = (View) finder.findRequiredView(source, R.id.rel_most_new, "field 'rel_most_new'");
    target.rel_most_new = (RelativeLayout) finder.castView(view, R.id.rel_most_new, "field 'rel_most_new'");
    view = (View) finder.findRequiredView(source, R.id.tv_most_new, "field 'tv_most_new'");
    target.tv_most_new = (TextView) finder.castView(view, R.id.tv_most_new, "field 'tv_most_new'");
    // The three underline fields are declared as plain View, so the found view is assigned with no
    // cast.
    view = (View) finder.findRequiredView(source, R.id.line_most_new, "field 'line_most_new'");
    target.line_most_new = view;
    view = (View) finder.findRequiredView(source, R.id.rel_most_hot, "field 'rel_most_hot'");
    target.rel_most_hot = (RelativeLayout) finder.castView(view, R.id.rel_most_hot, "field 'rel_most_hot'");
    view = (View) finder.findRequiredView(source, R.id.tv_most_hot, "field 'tv_most_hot'");
    target.tv_most_hot = (TextView) finder.castView(view, R.id.tv_most_hot, "field 'tv_most_hot'");
    view = (View) finder.findRequiredView(source, R.id.line_most_hot, "field 'line_most_hot'");
    target.line_most_hot = view;
    view = (View) finder.findRequiredView(source, R.id.rel_jh, "field 'rel_jh'");
    target.rel_jh = (RelativeLayout) finder.castView(view, R.id.rel_jh, "field 'rel_jh'");
    view = (View) finder.findRequiredView(source, R.id.tv_jh, "field 'tv_jh'");
    target.tv_jh = (TextView) finder.castView(view, R.id.tv_jh, "field 'tv_jh'");
    view = (View) finder.findRequiredView(source, R.id.line_jh, "field 'line_jh'");
    target.line_jh = view;
    view = (View) finder.findRequiredView(source, R.id.butt_long_article, "field 'butt_long_article'");
    target.butt_long_article = (Button) finder.castView(view, R.id.butt_long_article, "field 'butt_long_article'");
    view = (View) finder.findRequiredView(source, R.id.butt_short_article, "field 'butt_short_article'");
    target.butt_short_article = (Button) finder.castView(view, R.id.butt_short_article, "field 'butt_short_article'");
    view = (View) finder.findRequiredView(source, R.id.butt_talent, "field 'butt_talent'");
    target.butt_talent = (Button) finder.castView(view, R.id.butt_talent, "field 'butt_talent'");
    // Here the id is swipeRefreshLayout but the field is mSwipeRefreshLayout, so the message names
    // the field.
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Called from ButterKnife.unbind in the activity's onDestroy. Any code that touches these fields
   * afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.tv_activity_title = null;
    target.im_pic = null;
    target.tv_dr = null;
    target.tv_title = null;
    target.tv_describe = null;
    target.rel_most_new = null;
    target.tv_most_new = null;
    target.line_most_new = null;
    target.rel_most_hot = null;
    target.tv_most_hot = null;
    target.line_most_hot = null;
    target.rel_jh = null;
    target.tv_jh = null;
    target.line_jh = null;
    target.butt_long_article = null;
    target.butt_short_article = null;
    target.butt_talent = null;
    target.mSwipeRefreshLayout = null;
  }
}
