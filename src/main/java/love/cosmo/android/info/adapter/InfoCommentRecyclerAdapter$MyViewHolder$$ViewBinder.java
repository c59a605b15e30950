/*
 * Connects each field of a comment-row holder to a view in its layout. bind looks up every id
 * under the given source through the ButterKnife finder and casts it to the field's declared type.
 * unbind sets the same fields back to null.
 */
package love.cosmo.android.info.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoCommentRecyclerAdapter$MyViewHolder$$ViewBinder<T extends InfoCommentRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the quoted field description when the id is absent, so a
		// layout without one of these ids fails at bind time instead of leaving a null field.
		target.mAvatarDrawee = finder.castView((View) finder.findRequiredView(
				source, R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'"), R.id.item_comment_avatar_drawee, "field 'mAvatarDrawee'");
		target.mNickText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_comment_nick_text, "field 'mNickText'"), R.id.item_comment_nick_text, "field 'mNickText'");
		target.mContentText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_comment_content, "field 'mContentText'"), R.id.item_comment_content, "field 'mContentText'");
		target.mTimeText = finder.castView((View) finder.findRequiredView(
				source, R.id.item_comment_time_text, "field 'mTimeText'"), R.id.item_comment_time_text, "field 'mTimeText'");
		// mDeleteView is declared as a plain View, so no castView step is needed.
		target.mDeleteView = (View) finder.findRequiredView(
				source, R.id.item_comment_delete_text, "field 'mDeleteView'");
	}

	@Override
	public void unbind(T target) {
		target.mAvatarDrawee = null;
		target.mNickText = null;
		target.mContentText = null;
		target.mTimeText = null;
		target.mDeleteView = null;
	}
}
