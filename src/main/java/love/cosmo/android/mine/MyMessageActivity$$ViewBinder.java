/*
 * Binds the header back view, header title and notice area of MyMessageActivity's layout to its
 * fields, and clears them on unbind.
 */
package love.cosmo.android.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View leftView;
        leftView = (View) finder.findRequiredView(source, R.id.base_ui_header_left_view, "field 'mLeftView'");

        // The back and notice views are stored as plain View without castView, so any view type
        // with these ids is accepted. The two text fields go through castView and must be
        // TextViews.
        target.mLeftView = leftView;


        View noticeView;
        noticeView = (View) finder.findRequiredView(source, R.id.my_message_notice_layout, "field 'mNoticeView'");

        target.mNoticeView = noticeView;


        View titleText;
        titleText = (View) finder.findRequiredView(source, R.id.base_ui_header_title_text, "field 'mTitleText'");

        target.mTitleText = (TextView) finder.castView(titleText, R.id.base_ui_header_title_text, "field 'mTitleText'");

        View noticeText;
        noticeText = (View) finder.findRequiredView(source, R.id.my_message_notice_text, "field 'mNoticeText'");

        target.mNoticeText = (TextView) finder.castView(noticeText, R.id.my_message_notice_text, "field 'mNoticeText'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all four fields that bind set, so the activity no longer holds its views.
        target.mLeftView = null;
        target.mNoticeView = null;
        target.mTitleText = null;
        target.mNoticeText = null;
    }

}
