/*
 * Opens the editor's home page as a fresh reader, waits for the profile to load, and checks its
 * two-page pager and the tab switch. It then taps follow twice and checks that the follow mark in
 * the store is set and then cleared.
 */
package love.cosmo.android.mine;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.utils.AppUtils;

/** The editor's page (user type 3): profile, shows and articles tabs, follow and unfollow. */
public class MyEditorHomePageActivityTest extends MineCase {

    @Test
    public void showsTheEditorWithTwoTabsAndFollows() {
        User visitor = as(newUser("读者"));
        FragmentActivity from = open(FragmentActivity.class);
        // Type 3 routes to the editor page, where the other tests use 1 for a business and 0 for a
        // plain user.
        AppUtils.jumpToUserHomePageActivity(from, "u-0001-editor", 3);
        final MyEditorHomePageActivity page = next(from, MyEditorHomePageActivity.class);
        until("the editor", () -> "Cosmo编辑部".equals(text(page, R.id.user_nick_text)));
        assertEquals("每天一点婚礼灵感", text(page, R.id.user_signature_text));
        ViewPager pager = (ViewPager) page.findViewById(R.id.user_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        click(page, R.id.user_article_text);
        // The articles label moves the pager to its second page, index 1.
        assertEquals(1, pager.getCurrentItem());
        click(page, R.id.user_focus_layout);
        until("the follow", () -> str(R.string.have_focus).equals(text(page, R.id.user_focus_text)));
        assertTrue(store.marked("follow", visitor.getUuid(), "u-0001-editor"));
        // A second tap on the same layout toggles back, and only the store mark is checked for it,
        // not the label.
        click(page, R.id.user_focus_layout);
        until("the unfollow", () -> !store.marked("follow", visitor.getUuid(), "u-0001-editor"));
    }
}
