/*
 * Checks the new and edit address forms against the store: a form opened from the address list
 * saves the user's address, every empty or malformed field stops the save with its own toast, and
 * an edit opened from the list changes the stored row. save fills all four fields and presses
 * save, and tests wait for the form to finish before reading the store.
 */
package love.cosmo.android.goods;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsAddAddressActivityTest {

    /**
     * All four fields are set on every call, so a call with one bad value tests only that field.
     */
    private static void save(GoodsAddAddressActivity form, String name, String phone, String detail, String region) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        ((EditText) form.findViewById(R.id.address_detail)).setText(detail);
        ((EditText) form.findViewById(R.id.address_region)).setText(region);
        Shop.click(form, R.id.goods_save);
    }

    @Test
    public void aNewAddressFromTheListIsSaved() {
        // The false argument leaves the user with no address, which theFormChecksEachField relies
        // on when it expects none saved.
        String user = Shop.freshUser(false);
        GoodsAddressActivity list = Robolectric.buildActivity(GoodsAddressActivity.class).setup().get();
        Shop.click(list, R.id.add_address);
        GoodsAddAddressActivity form = Shop.next(list, GoodsAddAddressActivity.class);
        // The region is typed as province, city and district split by spaces.
        save(form, "小王", "13912345678", "中山路8号", "北京 北京市 朝阳区");
        Ui.until("the form to close", form::isFinishing);
        Row a = CosmoTestRunner.store().find("addresses", "userUuid", user);
        // The one saved address is stored as the default, so "default" reads true.
        assertEquals("小王 13912345678 北京 北京市 朝阳区 中山路8号 true", a.str("name") + " " + a.str("telephone") + " "
                + a.str("region") + " " + a.str("address") + " " + a.str("default"));
    }

    @Test
    public void theFormChecksEachField() {
        String user = Shop.freshUser(false);
        GoodsAddAddressActivity form = Robolectric.buildActivity(GoodsAddAddressActivity.class).setup().get();
        // Each call has exactly one bad value, so each toast names that field.
        save(form, "", "13912345678", "中山路8号", "北京");
        Shop.waitToast("请填写收货人姓名");
        save(form, "小王", "", "中山路8号", "北京");
        Shop.waitToast("请填写联系人电话");
        save(form, "小王", "13912345678", "", "北京");
        Shop.waitToast("请填写详细地址");
        save(form, "小王", "13912345678", "中山路8号", "");
        Shop.waitToast("请选择所在地区");
        // A five-digit phone passes the empty check but fails the format check.
        save(form, "小王", "12345", "中山路8号", "北京");
        Shop.waitToast(form.getString(R.string.phone_format_error));
        // None of the five attempts may write an address.
        assertNull(CosmoTestRunner.store().find("addresses", "userUuid", user));
    }

    @Test
    public void editFromTheListSavesTheChange() {
        // freshUser() gives the user a seed address, here at 天河路1号, that the edit changes.
        Row address = CosmoTestRunner.store().find("addresses", "userUuid", Shop.freshUser());
        GoodsAddressActivity list = Robolectric.buildActivity(GoodsAddressActivity.class).setup().get();
        Shop.row(list, R.id.goods_address_recycler_view, 0).findViewById(R.id.edit_view).performClick();
        GoodsEditAddressActivity form = Shop.next(list, GoodsEditAddressActivity.class);
        EditText detail = (EditText) form.findViewById(R.id.address_detail);
        assertEquals("天河路1号", detail.getText().toString());
        detail.setText("天河路99号");
        Shop.click(form, R.id.goods_edit);
        Ui.until("the form to close", form::isFinishing);
        // The row fetched before the edit is read again, so the check holds when the store updates
        // that row in place.
        assertEquals("天河路99号", address.str("address"));
    }
}
