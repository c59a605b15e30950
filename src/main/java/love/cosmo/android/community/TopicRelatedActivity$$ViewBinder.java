/*
 * Binds the eight views of the topic related layout into the activity's package-private fields,
 * and sets them back to null on unbind. Each view is found by its id with findRequiredView and
 * cast to the field's declared type. A missing id therefore fails at binding time, and the quoted
 * field description is used in the error. The activity reads these fields right after
 * ButterKnife.bind in onCreate, so binding has to finish before any of its setup methods run.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class TopicRelatedActivity$$ViewBinder<T extends TopicRelatedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_topic_name, "field 'tvTopicName'");
    target.tvTopicName = finder.castView(view, R.id.tv_topic_name, "field 'tvTopicName'");
    view = finder.findRequiredView(source, R.id.tv_heat, "field 'tvHeat'");
    target.tvHeat = finder.castView(view, R.id.tv_heat, "field 'tvHeat'");
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'tvTopicTitle'");
    target.tvTopicTitle = finder.castView(view, R.id.tv_topic_title, "field 'tvTopicTitle'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.vp_article, "field 'vpArticle'");
    target.vpArticle = finder.castView(view, R.id.vp_article, "field 'vpArticle'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mInfoMagicIndicator'");
    target.mInfoMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mInfoMagicIndicator'");
    view = finder.findRequiredView(source, R.id.iv_take_pic, "field 'ivTakePic'");
    target.ivTakePic = finder.castView(view, R.id.iv_take_pic, "field 'ivTakePic'");
  }

  /**
   * After this, the activity's view fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTopicName = null;
    target.tvHeat = null;
    target.tvTopicTitle = null;
    target.iv = null;
    target.vpArticle = null;
    target.mInfoMagicIndicator = null;
    target.ivTakePic = null;
  }
}
