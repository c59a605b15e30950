/*
 * Walks the region picker chain from the add-address form: the form starts the province list for a
 * result, the province list starts the city list, and the city list starts the county list.
 * Results are handed back innermost first, because Shop.answer requires the answering screen to be
 * finishing, and the city and province screens are expected to finish only after their own child
 * answered. The form's region field must then join the three picks with spaces.
 */
package love.cosmo.android.goods;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class GoodsProvinceActivityTest {

    /** Taps the row showing this place in the picker's list. */
    private static void pick(Activity picker, String place) {
        // The loop has no upper bound and stops only on a row whose text matches, leaving rows
        // past the list's end to Shop.row's wait.
        for (int i = 0; ; i++) {
            View row = Shop.row(picker, R.id.recycler_view, i);
            if (Shop.text(row, R.id.item_choose_place_text).equals(place)) {
                row.findViewById(R.id.item_choose_place_root_layout).performClick();
                return;
            }
        }
    }

    @Test
    public void provinceCityAndCountyFillTheRegionOfTheAddressForm() {
        Shop.freshUser();
        GoodsAddAddressActivity form = Robolectric.buildActivity(GoodsAddAddressActivity.class).setup().get();
        Shop.click(form, R.id.address_region_btn);
        GoodsProvinceActivity province = Shop.forResult(form, GoodsProvinceActivity.class);
        pick(province, "广东");
        GoodsCityActivity city = Shop.forResult(province, GoodsCityActivity.class);
        pick(city, "广州市");
        GoodsCountyActivity county = Shop.forResult(city, GoodsCountyActivity.class);
        pick(county, "天河区");
        Shop.answer(city, county);
        Shop.answer(province, city);
        Shop.answer(form, province);
        assertEquals("广东 广州市 天河区", ((EditText) form.findViewById(R.id.address_region)).getText().toString());
    }
}
