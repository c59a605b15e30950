/*
 * Opens the my-orders screen from the me tab and checks its pager. It must have four pages, with
 * the fourth titled as the review tab. Its first page, which holds all orders, must list both
 * orders made for the new user. Orders in statuses 1 and 5 are both expected there because that
 * page does not filter by status. The count is polled because the list fills in after loading.
 */
package love.cosmo.android.goods;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.mine.MeFragment;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class MyGoodsOrderActivityTest {

    @Test
    public void myOrdersOnTheMeTabShowFourTabsStartingWithAllOrders() {
        String user = Shop.freshUser();
        Shop.order(user, 1);
        Shop.order(user, 5);
        FragmentActivity me = Shop.host(new MeFragment());
        Shop.click(me, R.id.rl_my_order);
        MyGoodsOrderActivity orders = Shop.next(me, MyGoodsOrderActivity.class);
        ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("待评价", pager.getAdapter().getPageTitle(3));
        RecyclerView all = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view);
        Ui.until("both orders", () -> all.getAdapter().getItemCount() == 2);
    }
}
