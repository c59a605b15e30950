/*
 * Binds the activity's two tab label views and its pager: bind looks up each required view by id
 * in the source, storing the labels as plain views and casting the pager, and unbind clears all
 * three fields to null.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyFriendsListActivity$$ViewBinder<T extends MyFriendsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_friends_focus_text, "field 'mFocusView'");
    target.mFocusView = view;
    view = finder.findRequiredView(source, R.id.my_friends_fans_text, "field 'mFansView'");
    target.mFansView = view;
    view = finder.findRequiredView(source, R.id.my_friends_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.my_friends_pager, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.mFocusView = null;
    target.mFansView = null;
    target.mPager = null;
  }
}
