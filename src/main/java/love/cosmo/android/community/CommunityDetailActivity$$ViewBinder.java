/*
 * Wires the detail screen's widgets into the activity's fields and later releases them. bind looks
 * up each of 28 views by resource id in the given source, casts it to the field's declared type
 * and stores it straight into the target. unbind sets the same 28 fields back to null. bind has to
 * run after the layout containing these ids has been inflated. The activity calls it right after
 * setContentView for that reason.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The generic bound T lets the same binder serve CommunityDetailActivity and any subclass of it.
 * Each field is assigned directly, so those fields must stay non-private and stay in this package.
 */
public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The shared local is reused for every lookup, and only the cast result is kept. The order
        // of the pairs follows the field list and has no effect on the outcome.
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
        target.tvNickName = finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
        view = finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
        target.ivVip = finder.castView(view, R.id.iv_vip, "field 'ivVip'");
        view = finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
        target.ivV = finder.castView(view, R.id.iv_v, "field 'ivV'");
        view = finder.findRequiredView(source, R.id.vp_pics, "field 'mUltraViewPager'");
        target.mUltraViewPager = finder.castView(view, R.id.vp_pics, "field 'mUltraViewPager'");
        view = finder.findRequiredView(source, R.id.tv_page_num, "field 'tvPageNum'");
        target.tvPageNum = finder.castView(view, R.id.tv_page_num, "field 'tvPageNum'");
        view = finder.findRequiredView(source, R.id.tv_post_time, "field 'tvPostTime'");
        target.tvPostTime = finder.castView(view, R.id.tv_post_time, "field 'tvPostTime'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_hashtag, "field 'tvHashTag'");
        target.tvHashTag = finder.castView(view, R.id.tv_hashtag, "field 'tvHashTag'");
        view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
        target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
        view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum'");
        target.tvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'tvLikeNum'");
        view = finder.findRequiredView(source, R.id.tv_fav_num, "field 'tvFavNum'");
        target.tvFavNum = finder.castView(view, R.id.tv_fav_num, "field 'tvFavNum'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
        target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
        view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
        target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
        view = finder.findRequiredView(source, R.id.iv_bottom_like, "field 'ivBottomLike'");
        target.ivBottomLike = finder.castView(view, R.id.iv_bottom_like, "field 'ivBottomLike'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.et_bottom, "field 'etBottom'");
        target.etBottom = finder.castView(view, R.id.et_bottom, "field 'etBottom'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment'");
        target.tvAllComment = finder.castView(view, R.id.tv_all_comment, "field 'tvAllComment'");
        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, R.id.rv_top_comment, "field 'rvTopComment'");
        target.rvTopComment = finder.castView(view, R.id.rv_top_comment, "field 'rvTopComment'");
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
        target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
        view = finder.findRequiredView(source, R.id.rv_bottom_suggestion, "field 'rvBottomSuggestion'");
        target.rvBottomSuggestion = finder.castView(view, R.id.rv_bottom_suggestion, "field 'rvBottomSuggestion'");
        view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
        target.tvSuggestion = finder.castView(view, R.id.tv_suggestion, "field 'tvSuggestion'");
    }

    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvNickName = null;
        target.ivVip = null;
        target.ivV = null;
        target.mUltraViewPager = null;
        target.tvPageNum = null;
        target.tvPostTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvHashTag = null;
        target.ivFollow = null;
        target.sv = null;
        target.tvLikeNum = null;
        target.tvFavNum = null;
        target.llComment = null;
        target.llLike = null;
        target.llCollect = null;
        target.ivBottomLike = null;
        target.ivCollect = null;
        target.mWebView = null;
        target.etBottom = null;
        target.ivShare = null;
        target.tvAllComment = null;
        target.tvCommentNum = null;
        target.rvTopComment = null;
        target.rlComment = null;
        target.rvBottomSuggestion = null;
        target.tvSuggestion = null;
    }
}
