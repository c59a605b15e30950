/*
 * Binds each view field of a CommunityArticleAdapter.MyViewHolder to its view in the row layout,
 * and clears those fields again. bind looks up each id under source with findRequiredView, then
 * castView checks the view against the field's declared type. If the lookup or the cast fails, the
 * quoted field name goes into the error message. unbind sets the same nine fields back to null, so
 * the holder no longer holds the row's views.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class CommunityArticleAdapter$MyViewHolder$$ViewBinder<T extends CommunityArticleAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view is reused for every lookup. Each field is set on its own, so the order of
        // the pairs does not matter, but every id must be present in the layout passed as source.
        view = (View)finder.findRequiredView(source, R.id.iv_article, "field \'ivArticle\'");
        target.ivArticle = (SimpleDraweeView)finder.castView(view, R.id.iv_article, "field \'ivArticle\'");
        view = (View)finder.findRequiredView(source, R.id.iv_vip, "field \'ivVip\'");
        target.ivVip = (ImageView)finder.castView(view, R.id.iv_vip, "field \'ivVip\'");
        view = (View)finder.findRequiredView(source, R.id.iv_v, "field \'ivV\'");
        target.ivV = (ImageView)finder.castView(view, R.id.iv_v, "field \'ivV\'");
        view = (View)finder.findRequiredView(source, R.id.iv_like, "field \'ivLike\'");
        target.ivLike = (ImageView)finder.castView(view, R.id.iv_like, "field \'ivLike\'");
        view = (View)finder.findRequiredView(source, R.id.iv_avatar, "field \'ivAvatar\'");
        target.ivAvatar = (SimpleDraweeView)finder.castView(view, R.id.iv_avatar, "field \'ivAvatar\'");
        view = (View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_liked_num, "field \'tvLikedNum\'");
        target.tvLikedNum = (TextView)finder.castView(view, R.id.tv_liked_num, "field \'tvLikedNum\'");
        view = (View)finder.findRequiredView(source, R.id.tv_user_name, "field \'tvUsername\'");
        target.tvUsername = (TextView)finder.castView(view, R.id.tv_user_name, "field \'tvUsername\'");
        view = (View)finder.findRequiredView(source, R.id.rl_like, "field \'rlLike\'");
        target.rlLike = (RelativeLayout)finder.castView(view, R.id.rl_like, "field \'rlLike\'");
    }

    /**
     * Undoes bind by dropping every reference it set. This list must stay in step with the fields
     * assigned in bind.
     */
    @Override
    public void unbind(T target) {
        target.ivArticle = null;
        target.ivVip = null;
        target.ivV = null;
        target.ivLike = null;
        target.ivAvatar = null;
        target.tvTitle = null;
        target.tvLikedNum = null;
        target.tvUsername = null;
        target.rlLike = null;
    }
}
