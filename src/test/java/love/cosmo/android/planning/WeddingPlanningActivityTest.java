/*
 * Reaches the wedding planning page from the mall entry and checks its service promises, the
 * planner list, the banner dots and the banner paging. Rows added to the shared store are removed
 * in finally blocks, so later tests see the seeded data again. moreBanners copies the first seeded
 * banner three times, giving four in all, and removeAll deletes those copies. fromTheMall is also
 * used by PickedBusinessActivityTest.
 */
package love.cosmo.android.planning;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.Shop;
import love.cosmo.server.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(CosmoTestRunner.class)
public class WeddingPlanningActivityTest {

    /** The planning page as the mall's planning entry opens it. */
    public static WeddingPlanningActivity fromTheMall() {
        WeddingPlanningActivity page = Shop.next(Shop.mallEntry(R.id.iv_wedding_planning), WeddingPlanningActivity.class);
        // Waits for the third service line so that callers get a page whose content has loaded.
        Shop.waitText(page, R.id.tv_service3, "专属顾问");
        return page;
    }

    @Test
    public void theMallEntryShowsPromisesAndPlanners() {
        Shop.freshUser();
        // a wedding planner (business type 3) of its own
        String name = "星光婚礼 " + System.nanoTime(), img = "http://" + System.getProperty("cosmo.server") + "/img/avatar_business.png";
        Row planner = CosmoTestRunner.store().add("users", Row.of("nickname", name, "identity", 1L, "avatar", img,
                "business", Row.of("nickname", name, "type", 3L, "banner", img, "avatar", img)));
        try {
            WeddingPlanningActivity page = fromTheMall();
            assertEquals("价格透明", Shop.text(page, R.id.tv_service1));
            Ui.until("the planner in the list", () -> {
                // The list may fill in gradually, so each polling pass rescans every row for the
                // name.
                for (int i = 0; i < Shop.count(page, R.id.rv_case); i++) {
                    if (Shop.text(Shop.row(page, R.id.rv_case, i), R.id.business_name_text).equals(name)) return true;
                }
                return false;
            });
        } finally {
            // other tests count the businesses
            CosmoTestRunner.store().remove("users", planner);
        }
    }

    /** Three more banners beside the seeded one, for the duration of a test. */
    private static Row[] moreBanners() {
        Store store = CosmoTestRunner.store();
        // The copies are made from the first seeded banner, so the table must already hold at
        // least one row.
        Row first = store.table("weddingBanners").get(0);
        Row[] more = new Row[3];
        for (int i = 0; i < more.length; i++) {
            more[i] = store.add("weddingBanners", first.copy());
        }
        return more;
    }

    private static void removeAll(Row[] banners) {
        for (Row banner : banners) {
            CosmoTestRunner.store().remove("weddingBanners", banner);
        }
    }

    @Test
    public void theBannerDotsMarkTheShownBanner() {
        Row[] more = moreBanners();
        try {
            WeddingPlanningActivity page = fromTheMall();
            ViewGroup dots = (ViewGroup) page.findViewById(R.id.ll_circle);
            // Four dots: the seeded banner plus the three copies.
            Ui.until("a dot per banner", () -> dots.getChildCount() == 4);
            assertNotNull("the first dot is drawn", dots.getChildAt(0).getBackground());
            // Each dot is matched by the drawable resource its background was created from. The
            // first dot uses the selected ring and the second the normal one.
            assertEquals(R.drawable.rb_ring_select, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.rb_ring_normal, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        } finally {
            removeAll(more);
        }
    }

    @Test
    public void theBannersCanBeSwipedToTheLast() {
        Row[] more = moreBanners();
        try {
            WeddingPlanningActivity page = fromTheMall();
            ViewPager banners = (ViewPager) page.findViewById(R.id.vp_banner);
            Ui.until("the four banners", () -> banners.getAdapter().getCount() == 4);
            // Pages are moved one at a time, with time advanced after each move so the pager can
            // settle.
            for (int i = 1; i < 4; i++) {
                banners.setCurrentItem(i);
                Ui.advance(500);
            }
            assertEquals(3, banners.getCurrentItem());
            // With ViewPager's default offscreen limit of one, the last page and its left
            // neighbour are the two children kept.
            assertEquals(2, banners.getChildCount());
        } finally {
            removeAll(more);
        }
    }
}
