/*
 * Binds seven views from a layout source onto package-private fields of a ShowCreateActivity, and
 * clears those fields again on unbind. Each id is looked up with findRequiredView, which takes a
 * field description for its error message. Typed fields then go through castView, while the three
 * plain View fields are assigned without a cast.
 */
package love.cosmo.android.show;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class ShowCreateActivity$$ViewBinder<T extends ShowCreateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife.bind(this) in the activity reaches this method with the activity as both target
   * and source, so every id must exist in the layout set just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_create_drawee, "field 'mDrawee'");
    target.mDrawee = (SimpleDraweeView) finder.castView(view, R.id.show_create_drawee, "field 'mDrawee'");
    view = (View) finder.findRequiredView(source, R.id.show_create_beautify_image, "field 'mBeautifyView'");
    target.mBeautifyView = view;
    view = (View) finder.findRequiredView(source, R.id.show_create_content_edit, "field 'mContentEdit'");
    target.mContentEdit = (EditText) finder.castView(view, R.id.show_create_content_edit, "field 'mContentEdit'");
    view = (View) finder.findRequiredView(source, R.id.show_create_up_down_image, "field 'mUpDownView'");
    target.mUpDownView = view;
    view = (View) finder.findRequiredView(source, R.id.show_create_add_topic_layout, "field 'mAddTopicView'");
    target.mAddTopicView = view;
    view = (View) finder.findRequiredView(source, R.id.show_create_add_topic_text, "field 'mTopicText'");
    target.mTopicText = (TextView) finder.castView(view, R.id.show_create_add_topic_text, "field 'mTopicText'");
    view = (View) finder.findRequiredView(source, R.id.show_create_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.show_create_view_pager, "field 'mViewPager'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the target holds no views after teardown.
   */
  @Override public void unbind(T target) {
    target.mDrawee = null;
    target.mBeautifyView = null;
    target.mContentEdit = null;
    target.mUpDownView = null;
    target.mAddTopicView = null;
    target.mTopicText = null;
    target.mViewPager = null;
  }
}
