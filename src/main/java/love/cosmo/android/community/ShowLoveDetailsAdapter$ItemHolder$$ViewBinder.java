/*
 * Generated ButterKnife binder for a comment row holder. bind finds the root, avatar, verification
 * image, nickname, content, time and delete views by id and stores them in the holder. It casts
 * the typed fields and stores mAllView and mDeleteView as plain Views. A missing id or a widget of
 * the wrong class makes bind fail with the quoted field name. unbind nulls the same seven fields.
 */
package love.cosmo.android.community;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowLoveDetailsAdapter$ItemHolder$$ViewBinder<T extends ShowLoveDetailsAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_show_comment_root_layout, "field 'mAllView'");
        // mAllView is the row's root layout, where the adapter puts the whole-row click listener.
        target.mAllView = view;
        view = finder.findRequiredView(source, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
        target.mAvatarDrawee = finder.castView(view, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
        view = finder.findRequiredView(source, R.id.item_comment_v_image, "field 'mVImage'");
        target.mVImage = finder.castView(view, R.id.item_comment_v_image, "field 'mVImage'");
        view = finder.findRequiredView(source, R.id.item_comment_nick_text, "field 'mNickText'");
        target.mNickText = finder.castView(view, R.id.item_comment_nick_text, "field 'mNickText'");
        view = finder.findRequiredView(source, R.id.item_comment_content, "field 'mContentText'");
        target.mContentText = finder.castView(view, R.id.item_comment_content, "field 'mContentText'");
        view = finder.findRequiredView(source, R.id.item_comment_time_text, "field 'mTimeText'");
        target.mTimeText = finder.castView(view, R.id.item_comment_time_text, "field 'mTimeText'");
        view = finder.findRequiredView(source, R.id.item_comment_delete_text, "field 'mDeleteView'");
        // The adapter shows mDeleteView only for the current user's own comments.
        target.mDeleteView = view;
    }

    @Override
    public void unbind(T target) {
        target.mAllView = null;
        target.mAvatarDrawee = null;
        target.mVImage = null;
        target.mNickText = null;
        target.mContentText = null;
        target.mTimeText = null;
        target.mDeleteView = null;
    }
}
