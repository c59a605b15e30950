/*
 * Binds the fragment's eight view fields to the views with the matching layout ids, and clears
 * them again on unbind. Every lookup is required, so a layout without one of these ids fails at
 * bind time instead of leaving a null field. The three popup image fields are cast to their
 * concrete widget types; the rest stay plain views.
 */
package love.cosmo.android.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import love.cosmo.android.R;

public class TabsFragment$$ViewBinder<T extends TabsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is used only in the error raised when the id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.info_cover_layout, "field 'mInfoCoverView'");
    target.mInfoCoverView = view;
    view = (View) finder.findRequiredView(source, R.id.show_camera_cover_layout, "field 'mCameraCoverView'");
    target.mCameraCoverView = view;
    view = (View) finder.findRequiredView(source, R.id.business_cover_layout, "field 'mBusinessCoverView'");
    target.mBusinessCoverView = view;
    view = (View) finder.findRequiredView(source, R.id.popup_layout, "field 'mPopupLayout'");
    target.mPopupLayout = view;
    view = (View) finder.findRequiredView(source, R.id.popup_image, "field 'mPopupImage'");
    // castView checks the found view against the declared type, so a layout change to another
    // widget type fails here with this field named.
    target.mPopupImage = (SimpleDraweeView) finder.castView(view, R.id.popup_image, "field 'mPopupImage'");
    view = (View) finder.findRequiredView(source, R.id.popup_image_back, "field 'mPopupImageBack'");
    target.mPopupImageBack = (ImageView) finder.castView(view, R.id.popup_image_back, "field 'mPopupImageBack'");
    view = (View) finder.findRequiredView(source, R.id.popup_back_ground, "field 'mPopupGround'");
    target.mPopupGround = (ImageView) finder.castView(view, R.id.popup_back_ground, "field 'mPopupGround'");
    view = (View) finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = view;
  }

  /**
   * Clears exactly the fields set in bind, so the fragment holds no views after its view is
   * released.
   */
  @Override public void unbind(T target) {
    target.mInfoCoverView = null;
    target.mCameraCoverView = null;
    target.mBusinessCoverView = null;
    target.mPopupLayout = null;
    target.mPopupImage = null;
    target.mPopupImageBack = null;
    target.mPopupGround = null;
    target.mBack = null;
  }
}
