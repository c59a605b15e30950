package love.cosmo.android.mine;

import org.junit.Test;

import love.cosmo.android.R;

/** The user's own shows (nothing opens it now; started as AppUtils.jumpToMyShowActivity does). */
public class MyShowActivityTest extends MineCase {

    @Test
    public void listsTheUsersShows() {
        as("13800000003");
        final MyShowActivity show = open(MyShowActivity.class);
        until("the shows", () -> rows(show, R.id.my_show_recycler_view, R.id.item_my_show_content_text).contains("备婚第100天打卡"));
    }
}
