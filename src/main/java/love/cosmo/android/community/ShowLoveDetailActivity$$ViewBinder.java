/*
 * Connects the detail screen's layout to its activity. bind looks up five views by resource id,
 * casts each one to the type of the matching activity field and stores it there. unbind sets those
 * same five fields back to null. bind must run before the activity reads any of these fields, and
 * ShowLoveDetailActivity triggers it through ButterKnife.bind in initView.
 */
package love.cosmo.android.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class ShowLoveDetailActivity$$ViewBinder<T extends ShowLoveDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so each lookup names the field it fills.
        View view;
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.include_comment_footer_edit, "field 'ed_community'");
        target.ed_community = finder.castView(view, R.id.include_comment_footer_edit, "field 'ed_community'");
        view = finder.findRequiredView(source, R.id.include_comment_footer_send_text, "field 'tv_publish'");
        target.tv_publish = finder.castView(view, R.id.include_comment_footer_send_text, "field 'tv_publish'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.ivShare = null;
        target.ed_community = null;
        target.tv_publish = null;
        target.mSwipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
