/*
 * Checks a business user's home page while logged out. It is reached through
 * AppUtils.jumpToUserHomePageActivity with type 1, and its one recycler view must show the
 * business header, its introduction and its case rows.
 */
package love.cosmo.android.mine;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;

import java.util.Arrays;

import love.cosmo.android.R;
import love.cosmo.android.utils.AppUtils;

/** A business's home page: its header from the user detail and its cases below. */
public class MyBusinessHomePageActivityTest extends MineCase {

    @Test
    public void showsTheBusinessAndItsCases() {
        logOut();
        FragmentActivity from = open(FragmentActivity.class);
        // Type 1 routes to the business page; next then builds that page from the activity the
        // jump started from the plain host.
        AppUtils.jumpToUserHomePageActivity(from, "u-0002-business", 1);
        final MyBusinessHomePageActivity page = next(from, MyBusinessHomePageActivity.class);
        // The header and the cases share one recycler, so each wait reads a different text id
        // across the same rows.
        until("the business", () -> rows(page, R.id.my_business_recycler_view, R.id.header_business_name_text).contains("花园婚礼策划"));
        until("the cases", () -> rows(page, R.id.my_business_recycler_view, R.id.item_business_name_text).containsAll(Arrays.asList("静安草坪婚礼", "复古教堂婚礼")));
        until("the introduction", () -> rows(page, R.id.my_business_recycler_view, R.id.header_business_company_text).contains("户外花园婚礼、草坪婚礼"));
    }
}
