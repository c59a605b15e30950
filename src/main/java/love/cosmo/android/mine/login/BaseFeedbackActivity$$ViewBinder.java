/*
 * Copies five views from a feedback layout into fields of a BaseFeedbackActivity and clears them
 * again. bind looks up each id with findRequiredView, which fails when the id is absent, and casts
 * a view only where its field is narrower than View. unbind nulls the same five fields so the
 * activity stops holding the views.
 */
package love.cosmo.android.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class BaseFeedbackActivity$$ViewBinder<T extends BaseFeedbackActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.my_feedback_edit, "field 'mEdit'");
		target.mEdit = finder.castView(view, R.id.my_feedback_edit, "field 'mEdit'");
		view = (View) finder.findRequiredView(source, R.id.my_feedback_limit_text, "field 'mCountText'");
		target.mCountText = finder.castView(view, R.id.my_feedback_limit_text, "field 'mCountText'");
		view = (View) finder.findRequiredView(source, R.id.my_feedback_submit_image, "field 'mSubmitImageView'");
		// The submit image and the submit layout are plain View fields, so they are stored without
		// a cast.
		target.mSubmitImageView = view;
		view = (View) finder.findRequiredView(source, R.id.my_feedback_submit_text, "field 'mSubmitText'");
		target.mSubmitText = finder.castView(view, R.id.my_feedback_submit_text, "field 'mSubmitText'");
		view = (View) finder.findRequiredView(source, R.id.my_feedback_submit_layout, "field 'mSubmitView'");
		target.mSubmitView = view;
	}

	@Override
	public void unbind(final T target) {
		target.mEdit = null;
		target.mCountText = null;
		target.mSubmitImageView = null;
		target.mSubmitText = null;
		target.mSubmitView = null;
	}
}
