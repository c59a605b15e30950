package love.cosmo.android.community;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds CommunityFragment's view fields from the inflated layout. findRequiredView throws if any
 * listed id is missing, so the layout must contain all of them.
 */
public class CommunityFragment$$ViewBinder<T extends love.cosmo.android.community.CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_input_edit, "field 'mSearchInputEdit'");
    target.mSearchInputEdit = finder.castView(view, R.id.search_input_edit, "field 'mSearchInputEdit'");
    view = finder.findRequiredView(source, R.id.lin_search, "field 'lin_search'");
    target.lin_search = finder.castView(view, R.id.lin_search, "field 'lin_search'");
    view = finder.findRequiredView(source, R.id.im_message, "field 'im_message'");
    target.im_message = finder.castView(view, R.id.im_message, "field 'im_message'");
    view = finder.findRequiredView(source, R.id.search_switch_layout, "field 'searchSwitchLayout'");
    target.searchSwitchLayout = finder.castView(view, R.id.search_switch_layout, "field 'searchSwitchLayout'");
    view = finder.findRequiredView(source, R.id.search_choice_layout, "field 'searchChoiceLayout'");
    target.searchChoiceLayout = finder.castView(view, R.id.search_choice_layout, "field 'searchChoiceLayout'");
    view = finder.findRequiredView(source, R.id.search_switch_text, "field 'searchSwitchText'");
    target.searchSwitchText = finder.castView(view, R.id.search_switch_text, "field 'searchSwitchText'");
    // The article pager and its tab indicator are bound to the stickyContentView and stickyNavView
    // ids.
    view = finder.findRequiredView(source, R.id.stickyContentView, "field 'vpArticle'");
    target.vpArticle = finder.castView(view, R.id.stickyContentView, "field 'vpArticle'");
    view = finder.findRequiredView(source, R.id.stickyNavView, "field 'mInfoMagicIndicator'");
    target.mInfoMagicIndicator = finder.castView(view, R.id.stickyNavView, "field 'mInfoMagicIndicator'");
    view = finder.findRequiredView(source, R.id.iv_take_pic, "field 'ivTakePic'");
    target.ivTakePic = finder.castView(view, R.id.iv_take_pic, "field 'ivTakePic'");
    view = finder.findRequiredView(source, R.id.tv_topic_more, "field 'tvTopicMore'");
    target.tvTopicMore = finder.castView(view, R.id.tv_topic_more, "field 'tvTopicMore'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_red_dot, "field 'redDot'");
    // redDot is a plain View, so it is assigned without a cast.
    target.redDot = view;
    // The four search type texts are stored in order 1 to 4. Index 0 is the one onCreateView marks
    // as chosen.
    target.mSearchTypeText = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.search_type_1_text, "field 'mSearchTypeText'"),finder.<TextView>findRequiredView(source, R.id.search_type_2_text, "field 'mSearchTypeText'"),finder.<TextView>findRequiredView(source, R.id.search_type_3_text, "field 'mSearchTypeText'"),finder.<TextView>findRequiredView(source, R.id.search_type_4_text, "field 'mSearchTypeText'"));
  }

  @Override
  public void unbind(T target) {
    target.mSearchInputEdit = null;
    target.lin_search = null;
    target.im_message = null;
    target.searchSwitchLayout = null;
    target.searchChoiceLayout = null;
    target.searchSwitchText = null;
    target.vpArticle = null;
    target.mInfoMagicIndicator = null;
    target.ivTakePic = null;
    target.tvTopicMore = null;
    target.mSwipeRefreshLayout = null;
    target.redDot = null;
    target.mSearchTypeText = null;
  }
}
