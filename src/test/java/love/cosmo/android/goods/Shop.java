package love.cosmo.android.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.robolectric.*;
import org.robolectric.shadows.*;

import love.cosmo.android.*;
import love.cosmo.android.entity.Goods;
import love.cosmo.android.entity.OrderDetail;
import love.cosmo.android.home.MallFragment;
import love.cosmo.server.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps the mall, VIP, planning and WeChat tests share. */
public final class Shop {

    private static int phones = 0;

    private Shop() {
    }

    /** A fragment shown in a plain activity, as a tab or a pager shows it. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The mall tab with this entry of its header (VIP, welfare, planning) clicked. */
    public static FragmentActivity mallEntry(int id) {
        FragmentActivity mall = host(new MallFragment());
        row(mall, R.id.recycler_view, 0).findViewById(id).performClick();
        return mall;
    }

    /** Waits for `from` to start `cls` (passing over other starts) and builds it with that Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    public static Intent started(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        Ui.until(cls.getSimpleName() + " to be started", () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen `from` started for a result, built with its Intent. */
    public static <T extends Activity> T forResult(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    public static void answer(Activity from, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " finished", finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The row at this position of the list with this id, scrolled into view once it is there. */
    public static View row(Activity a, int listId, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        Ui.until("row " + position + " of the list", () -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return false;
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static void waitText(Activity a, int id, String part) {
        Ui.until(part + " on " + a.getClass().getSimpleName(), () -> a.findViewById(id) != null && text(a, id).contains(part));
    }

    public static void waitToast(String text) {
        Ui.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses yes on the confirm dialog (GoodDialog, SelfDialog) shown last. */
    public static void yes() {
        dialog().findViewById(R.id.self_dialog_yes).performClick();
    }

    /** A new shopper, logged in: a copy of seed user 13800000003 (with its address) named 买家 and
     *  its phone number, so that no search or list of other tests finds it by name; its uuid. */
    public static String freshUser() {
        return freshUser(true);
    }

    /** A new VIP member (300 welfare coins, 100 days left), logged in; its uuid. */
    public static String freshVip() {
        long day = 24L * 3600 * 1000;
        return freshUser(true, "userIsVip", 1L, "vipOpeningTime", Store.now() - 10 * day,
                "vipMaturityTime", Store.now() + 100 * day + 3600 * 1000, "remainingWelfare", 300L);
    }

    /** A new shopper as above, with fields of its own (name, value, ...). */
    public static String freshUser(boolean withAddress, Object... fields) {
        Store store = CosmoTestRunner.store();
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
        Row user = store.userByPhone("13800000003").without("id", "uuid").with("telephone", phone)
                .with("nickname", "买家" + phone);
        for (int i = 0; i + 1 < fields.length; i += 2) user.put((String) fields[i], fields[i + 1]);
        String uuid = store.add("users", user).str("uuid");
        if (withAddress) {
            store.add("addresses", store.find("addresses", "userUuid", "u-0003-lily").without("id", "uuid").with("userUuid", uuid));
        }
        Session.login(phone);
        return uuid;
    }

    /** A mall order of the user in this status (a copy of a seeded one, shipped by SF100). */
    public static Row order(String user, int status) {
        Store store = CosmoTestRunner.store();
        return store.add("orders", store.find("orders", "orderNo", "202401010007001").without("id", "uuid")
                .with("orderNo", "9" + store.nextId()).with("userUuid", user).with("status", (long) status)
                .with("expressCompany", "顺丰").with("expressNumber", "SF100"));
    }

    public static OrderDetail orderDetail(Row order) throws Exception {
        return new OrderDetail(new JSONObject(new Gson().toJson(order)));
    }

    /** The detail page of an order, opened with the Intent the order list builds for a row. */
    public static GoodsOrderDetailActivity orderPage(Row order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderDetailActivity.class);
        intent.putExtra("orderDetail", orderDetail(order));
        return Robolectric.buildActivity(GoodsOrderDetailActivity.class, intent).setup().get();
    }

    public static String status(GoodsOrderDetailActivity page) {
        return text(row(page, R.id.goods_oder_detail_recycler_view, 0), R.id.order_detail_status_text);
    }

    /** A tab of MyGoodsOrderActivity (0 all, 1 unpaid, 2 to receive, 4 to review), built as it builds it. */
    public static FragmentActivity ordersTab(int orderStatus) {
        MyGoodsOrderFragment fragment = new MyGoodsOrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        fragment.setArguments(args);
        return host(fragment);
    }

    /** The page of a seeded goods item, opened with the Intent the mall grid builds. */
    public static GoodsDetailActivity detail(String goodsUuid) throws Exception {
        Row g = CosmoTestRunner.store().find("goods", "uuid", goodsUuid);
        Goods goods = new Goods(new JSONObject().put("uuid", goodsUuid).put("name", g.str("name")).put("price", g.dbl("price"))
                .put("vipPrice", g.dbl("vipPrice")).put("optionName", g.str("optionName")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods", goods);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitText(a, R.id.goods_goods_title, g.str("name"));
        return a;
    }
}
