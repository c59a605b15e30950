/*
 * Drives one e-book's preview screen against the runner's in-process store: redeeming a reading
 * code, sharing, ordering copies with a payment that fails or succeeds, and opening the reader.
 * openBook reaches the screen the way a user does, from the shop's all-books tab, and pay walks
 * the buy window to the order screen and presses pay. Each test logs in a new user with
 * Screens.freshUser, so store rows are filtered by that user's uuid and don't mix with seed rows
 * or other tests. Alipay.reset runs after each test because paidBookOpensInTheReader changes what
 * a payment does with Alipay.payAll.
 */
package love.cosmo.android.ebook;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.Alipay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import love.cosmo.android.Ui;
import love.cosmo.android.mine.login.MineLoginActivity;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Row;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One book of the shop: redeem and share, the order and its payment, and the reader. */
@RunWith(CosmoTestRunner.class)
public class EBookPreviewActivityTest {

    /**
     * Item id of the seed book; openBook looks for it in the grid, and the reader's Intent and the
     * store's bought marks carry it as the string "1002".
     */
    private static final int BOOK = 1002;
    /**
     * Read and written directly, to seed codes and to check what the screens sent.
     */
    private final Store store = CosmoTestRunner.store();

    @After
    public void unpaid() {
        // Without this, the payAll handler of the paid test could still be active when the unpaid
        // test expects its payment to fail.
        Alipay.reset();
    }

    /** The shop's all tab, then a click on the book. */
    static EBookPreviewActivity openBook(int itemId) {
        // Page 0 of the shop opened from the mall is the all-books tab.
        final AllEBookFragment all = EBookActivityTest.page(EBookActivityTest.openFromMall(), 0, AllEBookFragment.class);
        // The grid loads its items after the fragment shows, so the scan below waits for at least
        // one.
        Ui.until("the books", () -> all.gvAllEBook.getAdapter().getCount() > 0);
        int position = 0;
        // If the id isn't among the loaded items, get runs past the end and throws
        // IndexOutOfBoundsException.
        while (all.mDataListBean.get(position).ItemId != itemId) {
            position++;
        }
        // The lambda below needs a final copy, since the loop changes position.
        final int at = position;
        // startedBy clears earlier started Intents, clicks the cell and returns the Intent once
        // EBookPreviewActivity is started; the screen is then built from that Intent.
        final EBookPreviewActivity book = Screens.start(EBookPreviewActivity.class, Screens.startedBy(
                () -> all.gvAllEBook.performItemClick(null, at, at), EBookPreviewActivity.class));
        // Text on the use-code label is taken as the sign that the book's detail has arrived.
        Ui.until("the book's detail", () -> book.tvUseCode.getText().length() > 0);
        return book;
    }

    /** The buy window's option opens the order of that many copies; paying ends it with the result it hands back. */
    private OrderPayActivity pay(EBookPreviewActivity book, TextView option, int copies) {
        book.tvBuyEBook.performClick();
        final OrderPayActivity pay = Screens.click(option, OrderPayActivity.class);
        // The order line is the title and the copy count, such as "x 10" for option 2 and "x 1"
        // for option 1.
        assertEquals("《婚纱图鉴》 x " + copies, pay.tvDesDetail.getText().toString());
        pay.tvPay.performClick();
        // Paying ends asynchronously; once the screen is finishing, its result code is set.
        Ui.until("the payment to end", pay::isFinishing);
        return pay;
    }

    @Test
    public void readingCodeUnlocksTheBookAndShareIsRecorded() {
        String uuid = Screens.freshUser().getUuid();
        // nextId keeps the code unique in the shared store.
        String code = "TEST-" + store.nextId();
        // An unused code for this book owned by a seed user; redeeming it must mark the book
        // bought for the new user.
        store.add("ibookCoupons", Row.of("CouponNum", code, "ItemId", BOOK, "used", false, "ownerUuid", "u-0001-editor"));
        EBookPreviewActivity book = openBook(BOOK);
        assertEquals("使用阅读码", book.tvUseCode.getText().toString());

        book.tvUseCode.performClick();
        book.etInputCode.setText(code);
        // A valid code goes straight to the reader, with the id and title as extras.
        Intent reader = Screens.clickStarts(book.tvConfirme, EBookDetailActivity.class);
        assertEquals(String.valueOf(BOOK), reader.getStringExtra("itemId"));
        assertEquals("婚纱图鉴", reader.getStringExtra("title"));
        assertTrue(store.marked("ibookBought", uuid, String.valueOf(BOOK)));

        // Counted before the click so the check is one more row, whatever was there.
        int shares = store.where("shares", "userUuid", uuid).size();
        book.tvShare.performClick();
        Screens.waitToast("分享成功!");
        assertEquals(shares + 1, store.where("shares", "userUuid", uuid).size());
        // what the app asked to share is the book: its id, as an e-book share (type 12)
        Row share = store.where("shares", "userUuid", uuid).get(0);
        // The new user has only this share, so get(0) is it.
        assertEquals(String.valueOf(BOOK), share.str("dataId"));
        assertEquals(12, share.num("type"));
    }

    @Test
    public void unpaidOrderStaysUnpaidAndTheBookLocked() {
        String uuid = Screens.freshUser().getUuid();
        EBookPreviewActivity book = openBook(BOOK);
        // No payAll handler here, so the payment of the 10 copies fails.
        OrderPayActivity pay = pay(book, book.tvBuyOption2, 10);
        assertEquals(EBookPreviewActivity.PAY_STATUS_FAILED, shadowOf(pay).getResultCode());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        List<Row> orders = store.where("orders", "userUuid", uuid);
        assertEquals(1, orders.size());
        assertEquals(4, orders.get(0).num("type"));
        // the price of 10 copies shown is the one charged
        assertEquals(pay.tvOrderPrice.getText().toString(), "¥" + orders.get(0).dbl("total"));
        // Status stays 1, unlike the 2 the paid test's handler writes.
        assertEquals(1, orders.get(0).num("status"));
        assertFalse(store.marked("ibookBought", uuid, String.valueOf(BOOK)));
    }

    @Test
    public void paidBookOpensInTheReader() {
        // The handler gets the order info string, finds the order by its number and marks every
        // listed goods bought for the order's user.
        Alipay.payAll(orderInfo -> {
            // What the server does on the payment notice: the order is paid, its books bought.
            Row order = store.find("orders", "orderNo", Alipay.orderNo(orderInfo));
            order.put("status", 2);
            for (Object goods : order.list("goodsList")) {
                store.mark("ibookBought", order.str("userUuid"), ((Row) goods).str("goodsUuid"), true);
            }
        });
        // No uuid is kept: the handler reads the user from the order row.
        Screens.freshUser();
        EBookPreviewActivity book = openBook(BOOK);
        OrderPayActivity pay = pay(book, book.tvBuyOption1, 1);
        assertEquals(EBookPreviewActivity.PAY_STATUS_SUCCESS, shadowOf(pay).getResultCode());
        // Robolectric doesn't deliver the pay screen's result to the preview screen, so it is
        // handed over with the started Intent, code and data.
        shadowOf(book).receiveResult(shadowOf(book).getNextStartedActivityForResult().intent,
                shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("阅读电子刊", book.tvBuyEBook.getText().toString());

        // Once the book is bought, the use-code view opens the reader without asking for a code.
        final EBookDetailActivity reader = Screens.click(book.tvUseCode, EBookDetailActivity.class);
        assertEquals("婚纱图鉴", reader.tvTitle.getText().toString());
        // The pages load from the book's path, /rest/ibook/1002.html.
        Ui.until("the book's pages", () -> String.valueOf(shadowOf(reader.wvEBook).getLastLoadedUrl())
                .endsWith("/rest/ibook/" + BOOK + ".html"));
    }

    @Test
    public void redeemNeedsLoginAndAValidCodeAndTheReaderABoughtBook() {
        EBookPreviewActivity book = openBook(BOOK);
        // With no one logged in, the use-code click starts the login screen.
        Screens.clickStarts(book.tvUseCode, MineLoginActivity.class);

        String uuid = Screens.freshUser().getUuid();
        book.tvUseCode.performClick();
        book.tvConfirme.performClick();
        // An empty code is refused at once, so the latest toast is read without waiting.
        assertEquals("兑换码不能为空!", ShadowToast.getTextOfLatestToast());
        book.etInputCode.setText("NO-SUCH-CODE");
        book.tvConfirme.performClick();
        // An unknown code needs the server's answer, so the toast is waited for.
        Screens.waitToast("兑换码无效");
        assertFalse(store.marked("ibookBought", uuid, String.valueOf(BOOK)));

        // The reader started directly for a book not bought must refuse with its toast.
        Screens.start(EBookDetailActivity.class, new Intent().putExtra("itemId", String.valueOf(BOOK)).putExtra("title", "婚纱图鉴"));
        Screens.waitToast("请先购买电子刊");
    }
}
