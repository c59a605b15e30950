// Stand-in for PhotoDraweeView's OnViewTapListener (me.relex:photodraweeview is served by no registry here):
// told of a single tap on the view, with the tap's coordinates in the view.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
