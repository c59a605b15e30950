/*
 * Connects each widget field of the comment row holder to its view in the row layout, and later
 * releases them. bind looks up each id through the finder and casts the view into the field's
 * type. unbind sets the same nine fields to null so the holder stops referencing the views.
 */
package love.cosmo.android.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class TempTopCommentAdapter$CommentHolder$$ViewBinder<T extends TempTopCommentAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView is the required lookup, so a layout lacking any of these ids fails here
     * instead of leaving a null field. The quoted field description is what that failure reports.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view1 = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view1, R.id.iv_avatar, "field 'ivAvatar'");
        View view2 = (View) finder.findRequiredView(source, R.id.iv_v, "field 'ivV'");
        target.ivV = finder.castView(view2, R.id.iv_v, "field 'ivV'");
        View view3 = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view3, R.id.tv_name, "field 'tvName'");
        View view4 = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view4, R.id.tv_content, "field 'tvContent'");
        View view5 = (View) finder.findRequiredView(source, R.id.tv_comment_date, "field 'tvCommentDate'");
        target.tvCommentDate = finder.castView(view5, R.id.tv_comment_date, "field 'tvCommentDate'");
        View view6 = (View) finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
        target.ivLike = finder.castView(view6, R.id.iv_like, "field 'ivLike'");
        View view7 = (View) finder.findRequiredView(source, R.id.iv_vip, "field 'ivVip'");
        target.ivVip = finder.castView(view7, R.id.iv_vip, "field 'ivVip'");
        View view8 = (View) finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvLevel = finder.castView(view8, R.id.tv_level, "field 'tvLevel'");
        View view9 = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view9, R.id.line, "field 'line'");
    }

    /**
     * Clears exactly the fields bind assigned, so a field added to bind needs a matching null
     * assignment here.
     */
    public void unbind(T target) {
        target.ivAvatar = null;
        target.ivV = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvCommentDate = null;
        target.ivLike = null;
        target.ivVip = null;
        target.tvLevel = null;
        target.line = null;
    }
}
