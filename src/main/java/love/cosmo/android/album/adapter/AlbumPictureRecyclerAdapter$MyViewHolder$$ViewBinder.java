/*
 * Connects a picture grid cell to MyViewHolder: bind looks up the root layout and the image view
 * by id, and unbind clears both fields. A missing id makes findRequiredView throw with the quoted
 * field name.
 */
package love.cosmo.android.album.adapter;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class AlbumPictureRecyclerAdapter$MyViewHolder$$ViewBinder<T extends AlbumPictureRecyclerAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.item_album_root_layout, "field 'mRootView'");
      target.mRootView = view;
      view = finder.findRequiredView(source, R.id.item_album_drawee, "field 'mDrawee'");
      target.mDrawee = finder.castView(view, R.id.item_album_drawee, "field 'mDrawee'");
    }

    @Override public void unbind(T target) {
      target.mRootView = null;
      target.mDrawee = null;
    }
  }
