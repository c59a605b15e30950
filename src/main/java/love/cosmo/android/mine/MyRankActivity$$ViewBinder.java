/*
 * Binds the rank screen's pager and its two tab labels, found by resource id, into the activity's
 * fields. Only the pager is cast; the labels stay plain Views. unbind clears all three references.
 */
package love.cosmo.android.mine;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyRankActivity$$ViewBinder<T extends MyRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_rank_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.my_rank_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.my_rank_popular_text, "field 'mPopularView'");
    target.mPopularView = view;
    view = finder.findRequiredView(source, R.id.my_rank_aimi_text, "field 'mAimiView'");
    target.mAimiView = view;
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mPopularView = null;
    target.mAimiView = null;
  }
}
