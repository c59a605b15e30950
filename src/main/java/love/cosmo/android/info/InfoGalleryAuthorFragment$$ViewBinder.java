/*
 * Connects the nine views of the author page layout to the fragment's fields and clears them
 * again. bind looks up each view by resource id in source, casts it to the field's type, and
 * stores it on the target. unbind nulls every field that bind set. Unlike the activity binder,
 * every field here is narrower than View, so each lookup is followed by a cast.
 */
package love.cosmo.android.info;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoGalleryAuthorFragment$$ViewBinder<T extends love.cosmo.android.info.InfoGalleryAuthorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is not in source, so a
        // missing view stops binding with an error instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.info_author_background_drawee, "field \'mBackgroudDrawee\'");
        // castView fails with the same field name if the found view does not match the field's
        // declared SimpleDraweeView type.
        target.mBackgroudDrawee = finder.castView(view, R.id.info_author_background_drawee, "field \'mBackgroudDrawee\'");
        view = finder.findRequiredView(source, R.id.info_author_avatar_drawee, "field \'mAvatarDrawee\'");
        target.mAvatarDrawee = finder.castView(view, R.id.info_author_avatar_drawee, "field \'mAvatarDrawee\'");
        view = finder.findRequiredView(source, R.id.info_author_v_image, "field \'mVImage\'");
        target.mVImage = finder.castView(view, R.id.info_author_v_image, "field \'mVImage\'");
        view = finder.findRequiredView(source, R.id.info_author_name_text, "field \'mAuthorNameText\'");
        target.mAuthorNameText = finder.castView(view, R.id.info_author_name_text, "field \'mAuthorNameText\'");
        view = finder.findRequiredView(source, R.id.info_author_cameraman_text, "field \'mCameramanText\'");
        target.mCameramanText = finder.castView(view, R.id.info_author_cameraman_text, "field \'mCameramanText\'");
        view = finder.findRequiredView(source, R.id.info_author_model_text, "field \'mModelText\'");
        target.mModelText = finder.castView(view, R.id.info_author_model_text, "field \'mModelText\'");
        view = finder.findRequiredView(source, R.id.info_author_sculpt_text, "field \'mSculptText\'");
        target.mSculptText = finder.castView(view, R.id.info_author_sculpt_text, "field \'mSculptText\'");
        view = finder.findRequiredView(source, R.id.info_author_line_1_image, "field \'mLine1Image\'");
        target.mLine1Image = finder.castView(view, R.id.info_author_line_1_image, "field \'mLine1Image\'");
        view = finder.findRequiredView(source, R.id.info_author_line_2_image, "field \'mLine2Image\'");
        target.mLine2Image = finder.castView(view, R.id.info_author_line_2_image, "field \'mLine2Image\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the fragment no longer holds views from a layout that is gone.
        target.mBackgroudDrawee = null;
        target.mAvatarDrawee = null;
        target.mVImage = null;
        target.mAuthorNameText = null;
        target.mCameramanText = null;
        target.mModelText = null;
        target.mSculptText = null;
        target.mLine1Image = null;
        target.mLine2Image = null;
    }
}
