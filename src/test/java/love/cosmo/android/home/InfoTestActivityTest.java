/*
 * Tests the forms that add or edit a horoscope person, and the luck screen. edit() builds a
 * CeceUserInfo from a store row and opens the edit form with it. profile() adds such a row for the
 * logged-in user. pickRegion() answers the region picker with one fixed result, so saved fields
 * can be compared with the store row. Date and time pickers are confirmed by finding their 确定
 * button in the latest dialog's view tree.
 */
package love.cosmo.android.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.CeceUserInfo;
import love.cosmo.android.entity.LuckDetail;
import love.cosmo.android.goods.GoodsProvinceActivity;
import love.cosmo.android.horoscope.HoroscopeActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The horoscope person forms and the luck screen. */
@RunWith(CosmoTestRunner.class)
public class InfoTestActivityTest {

    private final Store store = CosmoTestRunner.store();
    private final Context app = RuntimeEnvironment.getApplication();

    /** A profile of the user's, opened for editing as the horoscope screens do. */
    private InfoTestActivity edit(Row profile) throws Exception {
        Session.login("13800000003");
        Bundle info = new Bundle();
        // intentType 1 opens the form for editing. The profile travels as a Serializable inside a
        // nested Bundle under intentInfo.
        info.putInt("intentType", 1);
        info.putSerializable("ceceInfo", new CeceUserInfo(new JSONObject(profile)));
        return Home.open(InfoTestActivity.class, new Intent(app, InfoTestActivity.class).putExtra("intentInfo", info));
    }

    private Row profile() {
        // The row gets a fresh id from the store, and its birth and live regions differ, so a save
        // that swaps them would show.
        return store.add("ceceUsers", Row.of("id", store.nextId(), "userUuid", Home.LILY, "userName", "小莉",
                "birthTime", 794620800000L, "gender", "女", "avatar", "", "birthProvince", "上海", "birthCity", "上海市",
                "birthCountry", "静安区", "liveProvince", "北京", "liveCity", "北京市", "liveCountry", "朝阳区"));
    }

    /** The place row is the birth region, the location row the home region; a region not picked again stays. */
    @Test
    public void editingAPersonSavesTheNewNameAndHomeAndKeepsTheBirthRegion() throws Exception {
        final Row profile = profile();
        final InfoTestActivity a = edit(profile);
        // The place row shows the birth province, city and district, joined by spaces.
        assertEquals("上海 上海市 静安区", Home.text(a.getWindow().getDecorView(), R.id.my_edit_place_text));
        ((EditText) a.findViewById(R.id.my_edit_nick_text)).setText("莉莉");
        // Only the location row, the home region, is picked again; the birth region is left as
        // loaded.
        pickRegion(a, R.id.my_edit_location_layout);
        a.findViewById(R.id.confirm).performClick();
        // The wait covers both the stored rename and the screen closing after the save.
        Ui.until("the save", () -> "莉莉".equals(profile.str("userName")) && a.isFinishing());
        // The birth fields keep their loaded values, while the live fields take the picked
        // region's province and district.
        assertEquals("上海 静安区 广东 天河区", profile.str("birthProvince") + " " + profile.str("birthCountry")
                + " " + profile.str("liveProvince") + " " + profile.str("liveCountry"));
    }

    @Test
    public void aSaveTheServerRefusesShowsItsMessageAndStays() throws Exception {
        InfoTestActivity a = edit(profile());
        ((EditText) a.findViewById(R.id.my_edit_nick_text)).setText("");
        a.findViewById(R.id.confirm).performClick();
        Ui.until("the message", () -> "请填写姓名".equals(Home.toast()));
        assertFalse(a.isFinishing());
    }

    /** Taps 确定 on the picker dialog shown last. */
    private static void confirmPicker() {
        // Relies on the picker being the most recently shown dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        button(picker.getWindow().getDecorView(), "确定").performClick();
    }

    private static View button(View v, String text) {
        // Depth-first search for the first Button whose text equals the given text. It returns
        // null when the tree has none, which makes the caller's click throw.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = button(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    private static void pickRegion(Activity a, int layout) {
        a.findViewById(layout).performClick();
        // Answers the picker activity's start as if it had returned RESULT_OK with the region text
        // and the ids 3, 31 and 311.
        shadowOf(a).receiveResult(Home.started(GoodsProvinceActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("region", "广东 广州市 天河区").putExtra("ProvinceId", 3L).putExtra("CityId", 31L).putExtra("CountryId", 311L));
    }

    @Test
    public void infoCeceActivityChecksItsFieldsThenAddsThePerson() {
        Session.login("13800000003");
        final InfoCeceActivity a = Home.open(InfoCeceActivity.class, new Intent(app, InfoCeceActivity.class));
        ((EditText) a.findViewById(R.id.my_edit_nick_text)).setText("小杰");
        a.findViewById(R.id.confirm).performClick();
        // With only a name filled in, the first missing field reported is the birth date.
        assertEquals("请选择出生日期", Home.toast());

        a.findViewById(R.id.my_edit_birthday_layout).performClick();
        // Each picker is confirmed with its preset value, which fills in the birth date and then
        // the time.
        confirmPicker();
        a.findViewById(R.id.my_edit_birthday_time_layout).performClick();
        confirmPicker();
        pickRegion(a, R.id.my_edit_place_layout);
        pickRegion(a, R.id.my_edit_location_layout);
        // Counted after every field is set, so the only new row can come from the confirm tap.
        final int before = store.table("ceceUsers").size();
        a.findViewById(R.id.confirm).performClick();
        // A successful save starts the next activity, so waiting for that start also waits for the
        // save.
        Ui.until("the horoscope screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(before + 1, store.table("ceceUsers").size());
        // Row 0 of the table is read as the newly added person.
        Row added = store.table("ceceUsers").get(0);
        assertEquals("小杰 广东 天河区", added.str("userName") + " " + added.str("birthProvince") + " " + added.str("liveCountry"));
        // The activity started after saving is expected to be the horoscope screen.
        Home.started(HoroscopeActivity.class);
    }

    @Test
    public void infoTestConstellationActivityShowsTheLuckOfItsIntent() {
        LuckDetail luck = new LuckDetail();
        // The total, colour and today's text set here must appear unchanged on screen, having
        // reached it only through the intent.
        luck.setTotal(88);
        luck.setColor_name("玫瑰红");
        luck.setLuck_today("宜出行");
        InfoTestConstellationActivity a = Home.open(InfoTestConstellationActivity.class,
                new Intent(app, InfoTestConstellationActivity.class).putExtra("luckDetail", luck));
        View root = a.getWindow().getDecorView();
        assertEquals("88 玫瑰红 宜出行", Home.text(root, R.id.all_score_num) + " " + Home.text(root, R.id.lucky_color)
                + " " + Home.text(root, R.id.today_luck_text));
    }
}
