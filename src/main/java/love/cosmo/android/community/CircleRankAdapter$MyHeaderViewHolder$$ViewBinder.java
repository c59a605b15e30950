/*
 * Looks up fifteen views in a header item layout by resource id and stores each one in the
 * matching field of a CircleRankAdapter.MyHeaderViewHolder, then clears those fields again on
 * unbind. ButterKnife.bind in the holder's constructor drives bind, passing the inflated item view
 * as the source. The fields form three groups of five, one per slot the adapter fills from its
 * top-three list: a clickable container, a badge container, a rounded image and two text views.
 * bind must finish before the adapter binds the holder, because onBindViewHolder dereferences
 * every one of these fields.
 */
package love.cosmo.android.community;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;

import love.cosmo.android.R;

public class CircleRankAdapter$MyHeaderViewHolder$$ViewBinder<T extends CircleRankAdapter.MyHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of lines first finds the view with findRequiredView, which fails with an error
     * naming the field from the description string when the layout lacks the id. castView then
     * converts the view to the field's declared type, so a layout whose view under that id has
     * another type fails here rather than at first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rel_first, "field 'rel_first'");
        target.rel_first = finder.castView(view, R.id.rel_first, "field 'rel_first'");
        view = finder.findRequiredView(source, R.id.rel_news_first, "field 'rel_news_first'");
        target.rel_news_first = finder.castView(view, R.id.rel_news_first, "field 'rel_news_first'");
        view = finder.findRequiredView(source, R.id.image_first, "field 'image_first'");
        target.image_first = finder.castView(view, R.id.image_first, "field 'image_first'");
        view = finder.findRequiredView(source, R.id.tv_circle_name_first, "field 'tv_circle_name_first'");
        target.tv_circle_name_first = finder.castView(view, R.id.tv_circle_name_first, "field 'tv_circle_name_first'");
        view = finder.findRequiredView(source, R.id.tv_circlr_describe_first, "field 'tv_circlr_describe_first'");
        target.tv_circlr_describe_first = finder.castView(view, R.id.tv_circlr_describe_first, "field 'tv_circlr_describe_first'");
        view = finder.findRequiredView(source, R.id.rel_second, "field 'rel_second'");
        target.rel_second = finder.castView(view, R.id.rel_second, "field 'rel_second'");
        view = finder.findRequiredView(source, R.id.rel_news_second, "field 'rel_news_second'");
        target.rel_news_second = finder.castView(view, R.id.rel_news_second, "field 'rel_news_second'");
        view = finder.findRequiredView(source, R.id.image_second, "field 'image_second'");
        target.image_second = finder.castView(view, R.id.image_second, "field 'image_second'");
        view = finder.findRequiredView(source, R.id.tv_circle_name_second, "field 'tv_circle_name_second'");
        target.tv_circle_name_second = finder.castView(view, R.id.tv_circle_name_second, "field 'tv_circle_name_second'");
        view = finder.findRequiredView(source, R.id.tv_circlr_describe_second, "field 'tv_circlr_describe_second'");
        target.tv_circlr_describe_second = finder.castView(view, R.id.tv_circlr_describe_second, "field 'tv_circlr_describe_second'");
        view = finder.findRequiredView(source, R.id.rel_third, "field 'rel_third'");
        target.rel_third = finder.castView(view, R.id.rel_third, "field 'rel_third'");
        view = finder.findRequiredView(source, R.id.rel_news_third, "field 'rel_news_third'");
        target.rel_news_third = finder.castView(view, R.id.rel_news_third, "field 'rel_news_third'");
        // The id and field are spelled imag_third here, unlike image_first and image_second, so
        // this line must stay in step with both the layout id and the holder field of that name.
        view = finder.findRequiredView(source, R.id.imag_third, "field 'imag_third'");
        target.imag_third = finder.castView(view, R.id.imag_third, "field 'imag_third'");
        view = finder.findRequiredView(source, R.id.tv_circle_name_third, "field 'tv_circle_name_third'");
        target.tv_circle_name_third = finder.castView(view, R.id.tv_circle_name_third, "field 'tv_circle_name_third'");
        view = finder.findRequiredView(source, R.id.tv_circlr_describe_third, "field 'tv_circlr_describe_third'");
        target.tv_circlr_describe_third = finder.castView(view, R.id.tv_circlr_describe_third, "field 'tv_circlr_describe_third'");
    }

    /**
     * Sets every field bound above to null, so the holder keeps no reference to the views
     * afterwards; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.rel_first = null;
        target.rel_news_first = null;
        target.image_first = null;
        target.tv_circle_name_first = null;
        target.tv_circlr_describe_first = null;
        target.rel_second = null;
        target.rel_news_second = null;
        target.image_second = null;
        target.tv_circle_name_second = null;
        target.tv_circlr_describe_second = null;
        target.rel_third = null;
        target.rel_news_third = null;
        target.imag_third = null;
        target.tv_circle_name_third = null;
        target.tv_circlr_describe_third = null;
    }
}
