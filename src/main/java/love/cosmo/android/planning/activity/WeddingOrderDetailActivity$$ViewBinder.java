/*
 * Connects the layout of WeddingOrderDetailActivity to its view fields through ButterKnife. bind
 * looks up each of the 21 views by resource id in the source, casts it to the type of its field
 * and stores it directly in the target. unbind sets the same 21 fields back to null. Because the
 * assignments use plain field access, every bound field in the activity must stay non-private and
 * in this package. ButterKnife.bind(this) in the activity's onCreate is what runs this bind, so
 * the views can be used only after that call.
 */
package love.cosmo.android.planning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.cosmo.android.R;
import love.cosmo.android.customui.MyGridView;

/**
 * Bounded on the activity type so that a subclass of WeddingOrderDetailActivity can reuse these
 * bindings. The $$ViewBinder suffix in the class name is how ButterKnife finds this binder for the
 * activity at run time.
 */
public class WeddingOrderDetailActivity$$ViewBinder<T extends WeddingOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup; each pair of lines finds a view, then casts and
        // stores it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView casts to the type of the field being assigned, TextView here, and reports the
        // same description if the layout's view has another type.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_wedding_date, "field 'tvWeddingDate'");
        target.tvWeddingDate = finder.castView(view, R.id.tv_wedding_date, "field 'tvWeddingDate'");
        view = finder.findRequiredView(source, R.id.tv_wedding_city, "field 'tvWeddingCity'");
        target.tvWeddingCity = finder.castView(view, R.id.tv_wedding_city, "field 'tvWeddingCity'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_deposit_state, "field 'tvDepositState'");
        target.tvDepositState = finder.castView(view, R.id.tv_deposit_state, "field 'tvDepositState'");
        view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
        target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
        view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
        target.tvLine1 = finder.castView(view, R.id.tv_line1, "field 'tvLine1'");
        view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
        target.tvLine2 = finder.castView(view, R.id.tv_line2, "field 'tvLine2'");
        view = finder.findRequiredView(source, R.id.gv_wedding, "field 'gvWedding'");
        // The three grids use the custom MyGridView type, so the layout must declare that class
        // for these ids or the cast fails.
        target.gvWedding = finder.castView(view, R.id.gv_wedding, "field 'gvWedding'");
        view = finder.findRequiredView(source, R.id.gv_wedding_dress, "field 'gvWeddingDress'");
        target.gvWeddingDress = finder.castView(view, R.id.gv_wedding_dress, "field 'gvWeddingDress'");
        view = finder.findRequiredView(source, R.id.gv_makeup, "field 'gvMakeup'");
        target.gvMakeup = finder.castView(view, R.id.gv_makeup, "field 'gvMakeup'");
        view = finder.findRequiredView(source, R.id.img_wedding, "field 'imgWedding'");
        target.imgWedding = finder.castView(view, R.id.img_wedding, "field 'imgWedding'");
        view = finder.findRequiredView(source, R.id.img_wedding_dress, "field 'imgWeddingDress'");
        target.imgWeddingDress = finder.castView(view, R.id.img_wedding_dress, "field 'imgWeddingDress'");
        view = finder.findRequiredView(source, R.id.img_makeup, "field 'imgMakeup'");
        target.imgMakeup = finder.castView(view, R.id.img_makeup, "field 'imgMakeup'");
        view = finder.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel'");
        target.tvOrderCancel = finder.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'");
        view = finder.findRequiredView(source, R.id.tv_order_confirm, "field 'tvOrderConfirm'");
        target.tvOrderConfirm = finder.castView(view, R.id.tv_order_confirm, "field 'tvOrderConfirm'");
        view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
        target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
        view = finder.findRequiredView(source, R.id.iv_order_status, "field 'ivOrderStatus'");
        target.ivOrderStatus = finder.castView(view, R.id.iv_order_status, "field 'ivOrderStatus'");
        // These last two ids do not follow the field names. Id server feeds mServer, the button
        // that opens chat, and id phone feeds mPhone, the button that dials service.
        view = finder.findRequiredView(source, R.id.server, "field 'mServer'");
        target.mServer = finder.castView(view, R.id.server, "field 'mServer'");
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above, in the same order, so the activity no longer refers to
        // the views once unbound. Any field added to bind needs a matching line here.
        target.tvTitle = null;
        target.tvWeddingDate = null;
        target.tvWeddingCity = null;
        target.tvPhone = null;
        target.tvName = null;
        target.tvDepositState = null;
        target.tvDeposit = null;
        target.tvLine1 = null;
        target.tvLine2 = null;
        target.gvWedding = null;
        target.gvWeddingDress = null;
        target.gvMakeup = null;
        target.imgWedding = null;
        target.imgWeddingDress = null;
        target.imgMakeup = null;
        target.tvOrderCancel = null;
        target.tvOrderConfirm = null;
        target.tvOrderPay = null;
        target.ivOrderStatus = null;
        target.mServer = null;
        target.mPhone = null;
    }
}
