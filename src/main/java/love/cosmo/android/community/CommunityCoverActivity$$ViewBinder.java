/*
 * Looks up each view that CommunityCoverActivity needs by its resource id and stores it in the
 * matching field of the activity, and unbind sets every one of those fields back to null.
 * ButterKnife.bind in the activity's onCreate runs bind before any field is used.
 * ButterKnife.unbind in onDestroy runs unbind, and after that the fields read as null.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hhl.library.FlowTagLayout;

import love.cosmo.android.R;

public class CommunityCoverActivity$$ViewBinder<T extends CommunityCoverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the layout has no view with this
        // id, so a layout missing any of these ids stops the activity in onCreate.
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
        // castView checks the found view against the field's type, so a layout that gives this id
        // to another widget class fails here.
        target.mBtnBack = (ImageView) finder.castView(view, R.id.btn_back, "field 'mBtnBack'");
        view = finder.findRequiredView(source, R.id.cover_layout, "field 'cover_layout'");
        target.cover_layout = (RelativeLayout) finder.castView(view, R.id.cover_layout, "field 'cover_layout'");
        view = finder.findRequiredView(source, R.id.btn_add_cover, "field 'mBtnAddCover'");
        target.mBtnAddCover = (LinearLayout) finder.castView(view, R.id.btn_add_cover, "field 'mBtnAddCover'");
        view = finder.findRequiredView(source, R.id.cover, "field 'mCover'");
        target.mCover = (ImageView) finder.castView(view, R.id.cover, "field 'mCover'");
        view = finder.findRequiredView(source, R.id.btn_change_cover, "field 'mBtnChangeCover'");
        target.mBtnChangeCover = (RelativeLayout) finder.castView(view, R.id.btn_change_cover, "field 'mBtnChangeCover'");
        view = finder.findRequiredView(source, R.id.edit_title, "field 'mEditTitle'");
        target.mEditTitle = (EditText) finder.castView(view, R.id.edit_title, "field 'mEditTitle'");
        view = finder.findRequiredView(source, R.id.edit_topic, "field 'mEditTopic'");
        target.mEditTopic = (EditText) finder.castView(view, R.id.edit_topic, "field 'mEditTopic'");
        view = finder.findRequiredView(source, R.id.cosmo_tag_layout, "field 'mCosmoTagLayout'");
        target.mCosmoTagLayout = (FlowTagLayout) finder.castView(view, R.id.cosmo_tag_layout, "field 'mCosmoTagLayout'");
        // The layout id lin_change is stored in a field with a different name,
        // lin_change_flow_tab; the activity's click switch still matches on R.id.lin_change.
        view = finder.findRequiredView(source, R.id.lin_change, "field 'lin_change_flow_tab'");
        target.lin_change_flow_tab = (LinearLayout) finder.castView(view, R.id.lin_change, "field 'lin_change_flow_tab'");
        view = finder.findRequiredView(source, R.id.butt_sure, "field 'butt_sure'");
        target.butt_sure = (Button) finder.castView(view, R.id.butt_sure, "field 'butt_sure'");
        view = finder.findRequiredView(source, R.id.bar, "field 'mBar'");
        target.mBar = (ProgressBar) finder.castView(view, R.id.bar, "field 'mBar'");
    }

    @Override
    public void unbind(T target) {
        // Because unbind nulls these fields, the activity's upload callback checks mCover and
        // mBtnChangeCover for null before touching them.
        target.mBtnBack = null;
        target.cover_layout = null;
        target.mBtnAddCover = null;
        target.mCover = null;
        target.mBtnChangeCover = null;
        target.mEditTitle = null;
        target.mEditTopic = null;
        target.mCosmoTagLayout = null;
        target.lin_change_flow_tab = null;
        target.butt_sure = null;
        target.mBar = null;
    }
}
