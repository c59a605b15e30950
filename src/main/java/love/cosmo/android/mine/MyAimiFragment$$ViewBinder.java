/*
 * Connects MyAimiFragment's points text and detail icon to their layout ids and checks each
 * widget's type. unbind sets both fields to null. The fragment calls unbind in onDestroyView and
 * bind when it inflates its view.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyAimiFragment$$ViewBinder<T extends love.cosmo.android.mine.MyAimiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_aimi_point_text, "field 'mAimiText'");
    target.mAimiText = (TextView) finder.castView(view, R.id.my_aimi_point_text, "field 'mAimiText'");
    view = finder.findRequiredView(source, R.id.know_detail, "field 'mKnowDetail'");
    target.mKnowDetail = (ImageView) finder.castView(view, R.id.know_detail, "field 'mKnowDetail'");
  }

  @Override public void unbind(T target) {
    target.mAimiText = null;
    target.mKnowDetail = null;
  }
}
