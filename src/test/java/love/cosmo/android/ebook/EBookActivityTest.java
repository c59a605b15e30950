/*
 * Robolectric tests of the e-book shop opened from the mall tab. openFromMall() shows the mall
 * fragment and clicks its e-book entry. page() switches the shop's pager and returns the tab
 * fragment at that index. The tests check the three tabs, the full book grid against the store, a
 * refresh arriving during a load-more, the bought tab and its reading codes for a logged-in user,
 * the preview articles and their failure path, and the logged-out prompt. Tests that add rows to
 * the shared store remove them in finally blocks.
 */
package love.cosmo.android.ebook;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.R;
import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.android.home.MallFragment;
import love.cosmo.android.mine.login.MyRegisterActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The e-book shop from the mall tab: its three tabs, the bought books and the reading codes. */
@RunWith(CosmoTestRunner.class)
public class EBookActivityTest {

    /**
     * The shared in-memory store that the app's server calls read from and that the tests use to
     * seed and check data.
     */
    private final Store store = CosmoTestRunner.store();

    /** The mall tab's e-book entry opens the shop. */
    static EBookActivity openFromMall() {
        MallFragment mall = Screens.show(new MallFragment());
        // The fragment's view is laid out before the entry is clicked.
        Screens.layout(mall.getView());
        return Screens.click(mall.getView().findViewById(R.id.iv_ibook), EBookActivity.class);
    }

    /**
     * Selects the page without animation and advances 100 ms so the page can attach. The fragment
     * is then taken from the pager adapter's getItem at the same index and cast to cls.
     */
    static <F> F page(EBookActivity shop, int index, Class<F> cls) {
        shop.vpEBook.setCurrentItem(index, false);
        Ui.advance(100);
        return cls.cast(((android.support.v4.app.FragmentPagerAdapter) shop.vpEBook.getAdapter()).getItem(index));
    }

    @Test
    public void mallEntryOpensTheShopWithItsThreeTabs() {
        EBookActivity shop = openFromMall();
        // The tabs are all books, bought books and preview, in that order.
        assertEquals(3, shop.vpEBook.getAdapter().getCount());
        android.support.v4.app.FragmentPagerAdapter tabs = (android.support.v4.app.FragmentPagerAdapter) shop.vpEBook.getAdapter();
        assertSame(AllEBookFragment.class, tabs.getItem(0).getClass());
        assertSame(PurchasedEBookFragment.class, tabs.getItem(1).getClass());
        assertSame(PreviewEBookFragment.class, tabs.getItem(2).getClass());
    }

    @Test
    public void allTabShowsEveryBookOfTheStore() {
        final AllEBookFragment all = page(openFromMall(), 0, AllEBookFragment.class);
        // The grid must hold one item for each row in the store's ibooks table.
        Ui.until("the books", () -> all.gvAllEBook.getAdapter().getCount() == store.table("ibooks").size());
        Screens.layout(all.gvAllEBook);
        assertTrue(Screens.shows(all.gvAllEBook, "婚礼手册"));
        assertTrue(Screens.shows(all.gvAllEBook, "婚纱图鉴"));
    }

    @Test
    public void pullToRefreshDuringALoadMoreShowsTheFirstPageAgain() {
        List<Row> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten copies of the first book are added, with ItemIds 3000 to 3009 and titles 新刊0 to
            // 新刊9, so the first page holds ten items.
            added.add(store.add("ibooks", store.table("ibooks").get(0).copy().with("ItemId", 3000 + i).with("Title", "新刊" + i)));
        }
        try {
            final AllEBookFragment all = page(openFromMall(), 0, AllEBookFragment.class);
            Ui.until("the first page", () -> all.gvAllEBook.getAdapter().getCount() == 10);
            Screens.layout(all.gvAllEBook);
            // the grid scrolled to its end asks for page 2; the pull comes before that answer
            ReflectionHelpers.<AbsListView.OnScrollListener>getField(all.gvAllEBook, "mOnScrollListener")
                    .onScrollStateChanged(all.gvAllEBook, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(all.mSwipeRefreshLayout, "mListener").onRefresh();
            // The refresh must clear the grid at once, before any answer arrives.
            assertEquals(0, all.gvAllEBook.getCount());
            Ui.until("the first page again", () -> all.gvAllEBook.getAdapter().getCount() == 10);
            // The first page must be led by 新刊9, the last copy added, whatever the pending page-2
            // answer brings.
            assertEquals("新刊9", all.mDataListBean.get(0).Title);
        } finally {
            for (Row book : added) {
                store.remove("ibooks", book);
            }
        }
    }

    @Test
    public void boughtTabShowsTheUsersBooks() {
        String uuid = Session.login("13800000001").getUuid();
        final PurchasedEBookFragment bought = page(openFromMall(), 1, PurchasedEBookFragment.class);
        // The expected count is the number of books the store marks as bought by this user.
        final int mine = store.targets("ibookBought", uuid).size();
        Ui.until("the bought books", () -> bought.gvPurchasedEBook.getAdapter().getCount() == mine);
        Screens.layout(bought.gvPurchasedEBook);
        assertTrue(Screens.shows(bought.gvPurchasedEBook, "已购"));
    }

    @Test
    public void previewTabShowsTheBookArticlesAndOpensOne() {
        EBookActivity shop = openFromMall();
        final AllEBookFragment all = page(shop, 0, AllEBookFragment.class);
        // The all tab is loaded first, before the preview tab is opened.
        Ui.until("the books", () -> all.gvAllEBook.getAdapter().getCount() > 0);
        final PreviewEBookFragment preview = page(shop, 2, PreviewEBookFragment.class);
        Ui.until("the preview articles", () -> preview.rvEBookPreview.getAdapter().getItemCount() > 0);
        Screens.layout(preview.rvEBookPreview);
        // The first poster of theme 18 must appear among the preview articles.
        assertTrue(Screens.shows(preview.rvEBookPreview, store.where("posters", "themeId", 18).get(0).str("title")));
        Intent article = Screens.clickStarts(preview.rvEBookPreview.getChildAt(0).findViewById(R.id.item_xianwen_large_root_layout),
                InfoArticleActivity.class);
        // Tapping the first row must open the article with that poster's uuid.
        assertEquals(store.where("posters", "themeId", 18).get(0).str("uuid"), article.getStringExtra("key_intent_poster_uuid"));
    }

    @Test
    public void previewRefreshThatFailsStopsTheSpinnerAndSaysSo() {
        final PreviewEBookFragment preview = page(openFromMall(), 2, PreviewEBookFragment.class);
        Ui.until("the preview articles", () -> preview.rvEBookPreview.getAdapter().getItemCount() > 0);
        // a preview whose body is plain text, not a list of sections: the server fails on the list
        Row broken = store.add("posters", store.where("posters", "themeId", 18).get(0).copy()
                .without("id", "uuid").with("content", "试读正文"));
        try {
            // The spinner is turned on by hand, because the listener is called directly and no
            // pull gesture starts it.
            preview.mSwipeRefreshLayout.setRefreshing(true);
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(preview.mSwipeRefreshLayout, "mListener").onRefresh();
            Ui.until("the spinner to stop", () -> !preview.mSwipeRefreshLayout.isRefreshing());
            // A failed refresh must stop the spinner and show the network error string.
            assertEquals(preview.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            store.remove("posters", broken);
        }
    }

    @Test
    public void codeManagerShowsTheUsersReadingCodes() {
        String uuid = Session.login("13800000001").getUuid();
        PurchasedEBookFragment bought = page(openFromMall(), 1, PurchasedEBookFragment.class);
        final MyEBookCodeActivity codes = Screens.click(bought.tvCodeManager, MyEBookCodeActivity.class);
        // Every coupon row owned by the user is counted.
        final int mine = store.where("ibookCoupons", "ownerUuid", uuid).size();
        Ui.until("the reading codes", () -> codes.rvMyCode.getAdapter().getItemCount() == mine);
        Screens.layout(codes.rvMyCode);
        // The list must show a code with its prefix and a used state.
        assertTrue(Screens.shows(codes.rvMyCode, "阅读码: BOOK-1001-A"));
        assertTrue(Screens.shows(codes.rvMyCode, "已使用"));
    }

    @Test
    public void boughtTabAsksAnyoneLoggedOutToLogIn() {
        PurchasedEBookFragment bought = page(openFromMall(), 1, PurchasedEBookFragment.class);
        // With no user logged in, opening the bought tab shows the login prompt.
        assertEquals("登录才能查看已购哦~", ShadowToast.getTextOfLatestToast());
        // The code manager must send a logged-out user to the register screen.
        Screens.clickStarts(bought.tvCodeManager, MyRegisterActivity.class);
        Ui.advance(500);
        // Even after waiting 500 ms, the bought grid stays empty.
        assertEquals(0, bought.gvPurchasedEBook.getAdapter().getCount());
    }
}
