/*
 * Opens the rank screen without signing anyone in here and waits for the popular rank to list the
 * seeded editor. It then taps the points label and checks that the pager moves to page 1 and that
 * label is selected.
 */
package love.cosmo.android.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import love.cosmo.android.R;

/** The popular and points ranks (nothing opens them now; started as AppUtils.jumpToMyRankActivity does). */
public class MyRankActivityTest extends MineCase {

    @Test
    public void showsTheRanksAndSwitchesTabs() {
        MyRankActivity rank = open(MyRankActivity.class);
        ViewPager pager = (ViewPager) rank.findViewById(R.id.my_rank_pager);
        // Page 0 is the popular rank, and its label is expected selected from the start.
        final View popular = page(rank, R.id.my_rank_pager, 0);
        until("the popular rank", () -> rows(popular, R.id.my_rank_recycler, R.id.item_rank_nick_text).contains("Cosmo编辑部"));
        assertTrue(rank.findViewById(R.id.my_rank_popular_text).isSelected());
        click(rank, R.id.my_rank_aimi_text);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rank.findViewById(R.id.my_rank_aimi_text).isSelected());
    }
}
