package love.cosmo.android.mine;

import org.junit.Test;

import love.cosmo.android.R;

/** The points page (nothing opens it now; started as AppUtils.jumpToMyAimiActivity does). */
public class MyAimiActivityTest extends MineCase {

    @Test
    public void showsTheUsersPoints() {
        as("13800000003");
        MyAimiActivity aimi = open(MyAimiActivity.class);
        assertEquals(str(R.string.my_aimi), text(aimi, R.id.base_ui_header_title_text));
        assertEquals("\u00B7" + store.userByPhone("13800000003").num("point") + "\u00B7",
                text(aimi, R.id.my_aimi_point_text));
    }
}
