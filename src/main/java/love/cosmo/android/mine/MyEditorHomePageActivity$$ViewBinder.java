/*
 * Wires the home-page activity's layout views into its fields, and clears them again. Butter Knife
 * finds this class by its name when the activity calls ButterKnife.bind(this). bind looks up each
 * view id in the given source. Where a field is narrower than View, it casts the view to that
 * type, then stores it on the target. unbind nulls the same seventeen fields, so the fields hold
 * views only between those two calls.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

// Generated code from Butter Knife. Do not modify!
public class MyEditorHomePageActivity$$ViewBinder<T extends love.cosmo.android.mine.MyEditorHomePageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the source, findRequiredView fails with an
   * error whose message carries the quoted field description. A layout that drops any of these ids
   * therefore breaks at bind time, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_home_top_layout, "field 'mTopLayout'");
    target.mTopLayout = view;
    view = (View) finder.findRequiredView(source, R.id.user_avatar_drawee, "field 'mAvatarDrawee'");
    // If the widget has the wrong type, castView raises an error naming the same field instead of
    // a bare ClassCastException. Plain View fields such as mTopLayout skip this step because any
    // view fits.
    target.mAvatarDrawee = (SimpleDraweeView) finder.castView(view, R.id.user_avatar_drawee, "field 'mAvatarDrawee'");
    view = (View) finder.findRequiredView(source, R.id.user_v_image, "field 'mVImage'");
    target.mVImage = (ImageView) finder.castView(view, R.id.user_v_image, "field 'mVImage'");
    view = (View) finder.findRequiredView(source, R.id.user_nick_text, "field 'mNickText'");
    target.mNickText = (TextView) finder.castView(view, R.id.user_nick_text, "field 'mNickText'");
    view = (View) finder.findRequiredView(source, R.id.user_gender_image, "field 'mGenderImage'");
    target.mGenderImage = (ImageView) finder.castView(view, R.id.user_gender_image, "field 'mGenderImage'");
    view = (View) finder.findRequiredView(source, R.id.user_location_text, "field 'mLocationText'");
    target.mLocationText = (TextView) finder.castView(view, R.id.user_location_text, "field 'mLocationText'");
    view = (View) finder.findRequiredView(source, R.id.user_signature_text, "field 'mSignatureText'");
    target.mSignatureText = (TextView) finder.castView(view, R.id.user_signature_text, "field 'mSignatureText'");
    view = (View) finder.findRequiredView(source, R.id.user_focus_layout, "field 'mFocusView'");
    target.mFocusView = view;
    view = (View) finder.findRequiredView(source, R.id.user_focus_image, "field 'mFocusImage'");
    target.mFocusImage = (ImageView) finder.castView(view, R.id.user_focus_image, "field 'mFocusImage'");
    view = (View) finder.findRequiredView(source, R.id.user_focus_text, "field 'mFocusText'");
    target.mFocusText = (TextView) finder.castView(view, R.id.user_focus_text, "field 'mFocusText'");
    view = (View) finder.findRequiredView(source, R.id.user_chat_layout, "field 'mChatView'");
    target.mChatView = view;
    view = (View) finder.findRequiredView(source, R.id.user_home_header_layout, "field 'mHeaderView'");
    target.mHeaderView = view;
    view = (View) finder.findRequiredView(source, R.id.user_left_image, "field 'mLeftView'");
    target.mLeftView = view;
    view = (View) finder.findRequiredView(source, R.id.user_more_image, "field 'mMoreView'");
    target.mMoreView = view;
    view = (View) finder.findRequiredView(source, R.id.user_article_text, "field 'mArticleView'");
    target.mArticleView = view;
    view = (View) finder.findRequiredView(source, R.id.user_show_text, "field 'mShowView'");
    target.mShowView = view;
    view = (View) finder.findRequiredView(source, R.id.user_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.user_view_pager, "field 'mViewPager'");
  }

  /**
   * Sets every field bound above back to null so the target no longer holds the views. After this,
   * any code that touches those fields gets null.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mAvatarDrawee = null;
    target.mVImage = null;
    target.mNickText = null;
    target.mGenderImage = null;
    target.mLocationText = null;
    target.mSignatureText = null;
    target.mFocusView = null;
    target.mFocusImage = null;
    target.mFocusText = null;
    target.mChatView = null;
    target.mHeaderView = null;
    target.mLeftView = null;
    target.mMoreView = null;
    target.mArticleView = null;
    target.mShowView = null;
    target.mViewPager = null;
  }
}
