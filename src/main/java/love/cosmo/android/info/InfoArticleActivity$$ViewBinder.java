/*
 * Binds InfoArticleActivity's eight annotated view fields to views in its layout;
 * ButterKnife.bind(this) in the activity's onCreate runs bind, and ButterKnife.unbind in onDestroy
 * runs unbind. bind looks up each id in source through the finder and assigns the result straight
 * to the target's field, so those fields must not be private.
 */
package love.cosmo.android.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoArticleActivity$$ViewBinder<T extends InfoArticleActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent from source; the quoted field description
		// goes into that error message.
		view = (View) finder.findRequiredView(source, R.id.info_article_recycler_view, "field 'mRecyclerView'");
		// castView casts to the field's declared type; fields typed as plain View, such as
		// mLeftView, take the found view without this step.
		target.mRecyclerView = finder.castView(view, R.id.info_article_recycler_view, "field 'mRecyclerView'");
		view = (View) finder.findRequiredView(source, R.id.info_article_left_image, "field 'mLeftView'");
		target.mLeftView = view;
		view = (View) finder.findRequiredView(source, R.id.info_article_collect_image, "field 'mCollectImage'");
		target.mCollectImage = finder.castView(view, R.id.info_article_collect_image, "field 'mCollectImage'");
		view = (View) finder.findRequiredView(source, R.id.info_article_share_image, "field 'mShareView'");
		target.mShareView = view;
		view = (View) finder.findRequiredView(source, R.id.info_article_comment_image, "field 'mCommentView'");
		target.mCommentView = view;
		view = (View) finder.findRequiredView(source, R.id.info_article_comment_num_text, "field 'mCommentNumText'");
		target.mCommentNumText = finder.castView(view, R.id.info_article_comment_num_text, "field 'mCommentNumText'");
		view = (View) finder.findRequiredView(source, R.id.pay_text, "field 'payText'");
		target.payText = finder.castView(view, R.id.pay_text, "field 'payText'");
		view = (View) finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
		target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field drops the activity's references to its views once it is destroyed.
		target.mRecyclerView = null;
		target.mLeftView = null;
		target.mCollectImage = null;
		target.mShareView = null;
		target.mCommentView = null;
		target.mCommentNumText = null;
		target.payText = null;
		target.mLayout = null;
	}
}
