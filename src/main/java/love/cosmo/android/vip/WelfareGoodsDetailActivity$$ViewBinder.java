/*
 * Connects the detail activity's view fields to its inflated layout, and later clears them. bind
 * runs once the content view is set: for each field it looks up the view with the given id in
 * source through the finder, then stores it on target, cast to the field's own type where that
 * type is narrower than View. unbind sets the same fields back to null so the activity no longer
 * holds its views. ButterKnife.bind and ButterKnife.unbind in the activity are what call these two
 * methods.
 */
package love.cosmo.android.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type parameter lets this binder fill a subclass of the activity as well, because every field
 * it writes is declared on WelfareGoodsDetailActivity.
 */
public class WelfareGoodsDetailActivity$$ViewBinder<T extends WelfareGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused to hold each view between lookup and assignment. findRequiredView
        // fails when the id is not in the layout, and the quoted field text goes into that error,
        // so a renamed or removed id shows up at bind time rather than as a null field later.
        View view;
        view = finder.findRequiredView(source, R.id.goods_tab_text_0, "field 'mGoodsTabText0'");
        target.mGoodsTabText0 = finder.castView(view, R.id.goods_tab_text_0, "field 'mGoodsTabText0'");
        view = finder.findRequiredView(source, R.id.goods_tab_line_0, "field 'mGoodsTabLine0'");
        // Fields declared as plain View, such as the three tab underlines, the layout containers
        // and the dialog backdrop, take the found view directly with no castView step.
        target.mGoodsTabLine0 = view;
        view = finder.findRequiredView(source, R.id.goods_tab_0, "field 'mGoodsTab0'");
        target.mGoodsTab0 = finder.castView(view, R.id.goods_tab_0, "field 'mGoodsTab0'");
        view = finder.findRequiredView(source, R.id.goods_tab_text_1, "field 'mGoodsTabText1'");
        target.mGoodsTabText1 = finder.castView(view, R.id.goods_tab_text_1, "field 'mGoodsTabText1'");
        view = finder.findRequiredView(source, R.id.goods_tab_line_1, "field 'mGoodsTabLine1'");
        target.mGoodsTabLine1 = view;
        view = finder.findRequiredView(source, R.id.goods_tab_1, "field 'mGoodsTab1'");
        target.mGoodsTab1 = finder.castView(view, R.id.goods_tab_1, "field 'mGoodsTab1'");
        view = finder.findRequiredView(source, R.id.goods_tab_text_2, "field 'mGoodsTabText2'");
        target.mGoodsTabText2 = finder.castView(view, R.id.goods_tab_text_2, "field 'mGoodsTabText2'");
        view = finder.findRequiredView(source, R.id.goods_tab_line_2, "field 'mGoodsTabLine2'");
        target.mGoodsTabLine2 = view;
        view = finder.findRequiredView(source, R.id.goods_tab_2, "field 'mGoodsTab2'");
        target.mGoodsTab2 = finder.castView(view, R.id.goods_tab_2, "field 'mGoodsTab2'");
        view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
        target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
        view = finder.findRequiredView(source, R.id.goods_search, "field 'mGoodsSearch'");
        target.mGoodsSearch = finder.castView(view, R.id.goods_search, "field 'mGoodsSearch'");
        view = finder.findRequiredView(source, R.id.goods_magic_tab_layout, "field 'mGoodsMagicTabLayout'");
        // castView checks the found view against the field's declared type. If the layout
        // element's type changes and mGoodsMagicTabLayout's type does not, binding fails here.
        target.mGoodsMagicTabLayout = finder.castView(view, R.id.goods_magic_tab_layout, "field 'mGoodsMagicTabLayout'");
        view = finder.findRequiredView(source, R.id.goods_server, "field 'mGoodsServer'");
        target.mGoodsServer = finder.castView(view, R.id.goods_server, "field 'mGoodsServer'");
        view = finder.findRequiredView(source, R.id.goods_information, "field 'mGoodsInformation'");
        target.mGoodsInformation = finder.castView(view, R.id.goods_information, "field 'mGoodsInformation'");
        view = finder.findRequiredView(source, R.id.goods_share, "field 'mGoodsShare'");
        target.mGoodsShare = finder.castView(view, R.id.goods_share, "field 'mGoodsShare'");
        view = finder.findRequiredView(source, R.id.goods_information_layout, "field 'mInformation'");
        target.mInformation = view;
        view = finder.findRequiredView(source, R.id.goods_main_layout, "field 'mMain'");
        target.mMain = view;
        view = finder.findRequiredView(source, R.id.goods_search_layout, "field 'mSearch'");
        target.mSearch = view;
        view = finder.findRequiredView(source, R.id.goods_more_layout, "field 'mMore'");
        target.mMore = view;
        view = finder.findRequiredView(source, R.id.goods_information_image, "field 'mMsgView'");
        target.mMsgView = finder.castView(view, R.id.goods_information_image, "field 'mMsgView'");
        view = finder.findRequiredView(source, R.id.dialog_back, "field 'mDialogBack'");
        // mDialogBack is the backdrop that the activity shows together with the more panel and
        // hides again when it is tapped.
        target.mDialogBack = view;
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind assigned, in the same order. A field added to bind needs a
        // matching line here, or the activity keeps that view after unbind.
        target.mGoodsTabText0 = null;
        target.mGoodsTabLine0 = null;
        target.mGoodsTab0 = null;
        target.mGoodsTabText1 = null;
        target.mGoodsTabLine1 = null;
        target.mGoodsTab1 = null;
        target.mGoodsTabText2 = null;
        target.mGoodsTabLine2 = null;
        target.mGoodsTab2 = null;
        target.tvExchange = null;
        target.mGoodsSearch = null;
        target.mGoodsMagicTabLayout = null;
        target.mGoodsServer = null;
        target.mGoodsInformation = null;
        target.mGoodsShare = null;
        target.mInformation = null;
        target.mMain = null;
        target.mSearch = null;
        target.mMore = null;
        target.mMsgView = null;
        target.mDialogBack = null;
    }
}
