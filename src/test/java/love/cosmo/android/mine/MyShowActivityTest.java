package love.cosmo.android.mine;

import android.view.View;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import love.cosmo.android.R;

/** The user's own shows (nothing opens it now; started as AppUtils.jumpToMyShowActivity does). */
public class MyShowActivityTest extends MineCase {

    @Test
    public void listsTheUsersShows() {
        as("13800000003");
        final MyShowActivity show = open(MyShowActivity.class);
        until("the shows", () -> rows(show, R.id.my_show_recycler_view, R.id.item_my_show_content_text).contains("备婚第100天打卡"));
        // the last row: the day the user joined, day and "/month" from its createTime text
        String joined = new SimpleDateFormat("dd/MM").format(new Date(store.userByPhone("13800000003").num("createTime")));
        List<String> dayTexts = rows(show, R.id.my_show_recycler_view, R.id.item_my_show_day_text);
        List<String> monthTexts = rows(show, R.id.my_show_recycler_view, R.id.item_my_show_month_text);
        assertEquals(joined, dayTexts.get(dayTexts.size() - 1) + monthTexts.get(monthTexts.size() - 1));
    }

    @Test
    public void aShowBoundAgainKeepsItsDate() {
        as("13800000003");
        final MyShowActivity show = open(MyShowActivity.class);
        until("the shows", () -> rows(show, R.id.my_show_recycler_view, R.id.item_my_show_content_text).contains("备婚第100天打卡"));
        // the show, under a row of another day, as the list binds it again on scrolling back to it
        int at = rows(show, R.id.my_show_recycler_view, R.id.item_my_show_content_text).indexOf("备婚第100天打卡");
        row(show, R.id.my_show_recycler_view, at);
        View again = row(show, R.id.my_show_recycler_view, at);
        assertTrue(shown(again, R.id.item_my_show_day_text));
    }
}
