/*
 * Binds seven views of the inflated comment screen to the matching fields of an
 * InfoCommentActivity and clears them again. bind looks up each id in the given source with
 * findRequiredView, so a missing id fails at bind time with the quoted field name. Typed fields go
 * through castView, while plain View fields take the result directly. unbind sets the same seven
 * fields back to null, so the activity must not touch them after that.
 */
package love.cosmo.android.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class InfoCommentActivity$$ViewBinder<T extends InfoCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup and assignment pair follows one @Bind field of the activity, and the quoted
        // text names that field in the error raised when its id is missing.
        view = finder.findRequiredView(source, R.id.info_comment_empty_view, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.activity_info_comment_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.activity_info_comment_recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
        target.mCommentEdit = finder.castView(view, R.id.include_comment_footer_edit, "field 'mCommentEdit'");
        view = finder.findRequiredView(source, R.id.include_comment_footer_send_text, "field 'mSendView'");
        target.mSendView = view;
        view = finder.findRequiredView(source, R.id.show_comment_image, "field 'showImage'");
        target.showImage = finder.castView(view, R.id.show_comment_image, "field 'showImage'");
        view = finder.findRequiredView(source, R.id.base_header_left_view, "field 'mLeftView'");
        target.mLeftView = view;
        view = finder.findRequiredView(source, R.id.comment_container, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.comment_container, "field 'mLayout'");
    }

    /**
     * Resets exactly the fields that bind assigned. A field added to bind also needs a reset here,
     * or its view stays referenced.
     */
    @Override public void unbind(T target) {
        target.mEmptyView = null;
        target.mRecyclerView = null;
        target.mCommentEdit = null;
        target.mSendView = null;
        target.showImage = null;
        target.mLeftView = null;
        target.mLayout = null;
    }
}
