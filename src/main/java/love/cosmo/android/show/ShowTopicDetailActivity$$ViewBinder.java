/*
 * Fills the five view fields of a ShowTopicDetailActivity from the views found by id in the given
 * source, and nulls the same five fields again in unbind.
 */
package love.cosmo.android.show;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class ShowTopicDetailActivity$$ViewBinder<T extends ShowTopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted field description when the
    // layout has no view with this id, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.show_topic_layout, "field 'mTopicLayout'");
    target.mTopicLayout = view;
    view = finder.findRequiredView(source, R.id.show_detail_head_drawee, "field 'mHeadDrawee'");
    // castView converts the found view to the field's SimpleDraweeView type, reusing the id and
    // description in the error if the cast does not fit.
    target.mHeadDrawee = finder.castView(view, R.id.show_detail_head_drawee, "field 'mHeadDrawee'");
    view = finder.findRequiredView(source, R.id.tab_hottest, "field 'mHottestTabView'");
    target.mHottestTabView = view;
    view = finder.findRequiredView(source, R.id.tab_newest, "field 'mNewestTabView'");
    target.mNewestTabView = view;
    view = finder.findRequiredView(source, R.id.show_topic_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.show_topic_pager, "field 'mPager'");
  }

  /**
   * Clearing every bound field lets the target stop holding the views; any use of these fields
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mTopicLayout = null;
    target.mHeadDrawee = null;
    target.mHottestTabView = null;
    target.mNewestTabView = null;
    target.mPager = null;
  }
}
