/*
 * Picks a province and then one of its cities from the editor's place lists. It checks that the
 * editor shows the pair and saves it once the editor is left. The editor and the province list are
 * built as ActivityControllers so they can be paused and resumed. After that resume, the province
 * list is expected to finish and the editor to refresh its place text.
 */
package love.cosmo.android.mine.login;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.mine.MineCase;

/** The living place from the profile editor: a province, then one of its cities; saved on leaving the editor. */
public class MyEditProvinceActivityTest extends MineCase {

    /**
     * Finds the row whose text equals the place and clicks its root layout. A missing place gives
     * an indexOf of -1, which is passed on to row.
     */
    private static void pick(Activity list, String place) {
        int at = rows(list, R.id.my_edit_place_recycler_view, R.id.item_choose_place_text).indexOf(place);
        row(list, R.id.my_edit_place_recycler_view, at).findViewById(R.id.item_choose_place_root_layout).performClick();
    }

    @Test
    public void provinceThenCitySetsThePlace() {
        User user = as(newUser("搬家"));
        ActivityController<MyEditActivity> editor = Robolectric.buildActivity(MyEditActivity.class).setup();
        MyEditActivity edit = editor.get();
        click(edit, R.id.my_edit_place_layout);
        ActivityController<MyEditProvinceActivity> province = nextController(edit, MyEditProvinceActivity.class);
        pick(province.get(), "广东");
        MyEditCityActivity city = next(province.get(), MyEditCityActivity.class);
        pick(city, "深圳市");
        assertTrue(city.isFinishing());
        // The province list is only expected to be finishing after it has been paused and resumed.
        province.pause().resume();
        assertTrue(province.get().isFinishing());
        editor.pause().resume();
        // Province and city are joined by a single space.
        assertEquals("广东 深圳市", text(edit, R.id.my_edit_place_text));
        click(edit, R.id.base_ui_header_left_view);
        until("the save", edit::isFinishing);
        assertEquals("广东 深圳市", store.user(user.getUuid()).str("region"));
    }
}
