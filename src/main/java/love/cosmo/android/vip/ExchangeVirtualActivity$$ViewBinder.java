/*
 * Butter Knife binder for ExchangeVirtualActivity. `bind` looks up each view by its resource id in
 * `source`, casts it to the type of the matching field, and stores it in that package-visible
 * field on the target. `unbind` clears the same fields. `ButterKnife.bind(this)` in the activity's
 * `onCreate` runs it, so the layout must already be set by then. Any id added to or removed from
 * the layout has to change here and in the activity's fields together.
 */
package love.cosmo.android.vip;

import android.view.View;

import butterknife.ButterKnife;

import love.cosmo.android.R;

/**
 * The type parameter lets the one binder fill fields of ExchangeVirtualActivity or any subclass of
 * it, because every assignment goes through the target's inherited fields.
 */
public class ExchangeVirtualActivity$$ViewBinder<T extends ExchangeVirtualActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single `view` local is reused for every lookup. Each pair of lines finds the view,
        // then casts it, and no value from one pair carries into the next.
        View view;
        // `findRequiredView` fails at bind time if the layout lacks this id, rather than leaving a
        // null field. The quoted field description goes into the error message so the missing
        // binding can be named.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // `castView` converts to the field's declared type, inferred from the assignment. A layout
        // element of an incompatible widget type fails here with the same description, not later
        // at use.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
        view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
        target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
        target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
        view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus'");
        target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
        view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus'");
        target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_valid_time, "field 'tvValidTime'");
        target.tvValidTime = finder.castView(view, R.id.tv_valid_time, "field 'tvValidTime'");
        view = finder.findRequiredView(source, R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
        target.tvDeliveryMethod = finder.castView(view, R.id.tv_delivery_method, "field 'tvDeliveryMethod'");
        view = finder.findRequiredView(source, R.id.tv_exchange_method, "field 'tvExchangeMethod'");
        target.tvExchangeMethod = finder.castView(view, R.id.tv_exchange_method, "field 'tvExchangeMethod'");
        view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tvReferencePrice'");
        target.tvReferencePrice = finder.castView(view, R.id.tv_reference_price, "field 'tvReferencePrice'");
    }

    /**
     * Sets every field that `bind` assigned back to null, one for one. Any new binding added to
     * `bind` needs a matching line here, or the activity keeps a reference to that view.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvRightText = null;
        target.ivGoods = null;
        target.tvName = null;
        target.tvDes = null;
        target.tvStock = null;
        target.tvPrice = null;
        target.tvExchange = null;
        target.ivMinus = null;
        target.ivPlus = null;
        target.tvCount = null;
        target.tvValidTime = null;
        target.tvDeliveryMethod = null;
        target.tvExchangeMethod = null;
        target.tvReferencePrice = null;
    }
}
