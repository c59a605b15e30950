/*
 * Seeds a user's welfare coin balance and addresses straight into the store, signs in and opens
 * the gift screen through the local open overload. That overload returns only once the balance
 * text shows the seeded count. One test follows the questions and their poster, the confirm
 * dialog, the exchange and the share record. Another checks the two refusals, and the last picks
 * an address when none is the default and hands the list's result back to the gift screen.
 */
package love.cosmo.android.mine;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import love.cosmo.android.R;
import love.cosmo.android.goods.GoodsAddressActivity;
import love.cosmo.android.entity.User;
import love.cosmo.android.home.InfoArticleActivity;
import love.cosmo.server.Row;

import static org.robolectric.Shadows.shadowOf;

/**
 * Spending a welfare coin on a gift (nothing opens this screen now; started by its Intent): the
 * confirm dialog, the exchange, the share dialog; and the coin and address checks.
 */
public class MyGiftActivityTest extends MineCase {

    /**
     * The store is changed before as(user) and open, so the screen reads the seeded balance and
     * address on its first load. The wait on the balance text means later checks see loaded data.
     */
    private MyGiftActivity open(User user, final long coins, boolean address) {
        store.user(user.getUuid()).put("remainingWelfare", coins);
        // With address false no row is added here; a caller may seed its own rows, as the address
        // picking test does.
        if (address) {
            store.add("addresses", Row.of("userUuid", user.getUuid(), "name", "收件人", "telephone", user.getTelephone(),
                    "region", "上海 上海市 静安区", "address", "南京西路2号", "default", true));
        }
        as(user);
        final MyGiftActivity gift = open(MyGiftActivity.class);
        until("the balance", () -> String.valueOf(coins).equals(text(gift, R.id.my_gift_money_num)));
        return gift;
    }

    @Test
    public void aCoinIsExchangedForTheGiftAndTheShareIsRecorded() {
        final User user = newUser("领礼");
        // Two coins, so the exchange shows up as the balance dropping from 2 to 1.
        final MyGiftActivity gift = open(user, 2, true);
        assertEquals("收件人", text(gift, R.id.name));
        // the questions, and their poster a tap opens
        Row head = store.table("giftHead").get(0);
        // One question view is expected for each entry in the problem list of the first giftHead
        // row.
        until("the questions", () -> gift.mProblemsLayout.getChildCount() == head.list("problem").size());
        assertEquals(head.list("problem").get(0), text(gift.mProblemsLayout.getChildAt(0), R.id.text));
        // A tap here must start the article screen, carrying the head's poster uuid as an extra.
        gift.mProblemsLayout_.performClick();
        assertEquals(head.str("problemPosterUuid"), started(gift, InfoArticleActivity.class).getStringExtra("key_intent_poster_uuid"));
        click(gift, R.id.confirm);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyGiftDialog);
        clickInDialog(R.id.self_dialog_yes);
        // Two coins minus one exchange gives the text "1", and the stored remainingWelfare must
        // match it.
        until("the exchange", () -> "1".equals(text(gift, R.id.my_gift_money_num)));
        assertEquals(1, store.user(user.getUuid()).num("remainingWelfare"));
        // The share dialog follows the exchange, and confirming it must write a share row for this
        // user.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyGiftShareDialog);
        clickInDialog(R.id.my_gift_share_dialog_yes);
        until("the share record", () -> !store.where("shares", "userUuid", user.getUuid()).isEmpty());
    }

    @Test
    public void noCoinsOrNoAddressIsRefused() {
        // Zero coins with an address gives the coin refusal, and one coin without an address gives
        // the address refusal, so each message is tested on its own.
        refused(open(newUser("没币"), 0, true), R.id.confirm, "福利币不足，请坚持签到哦～");
        refused(open(newUser("没地址"), 1, false), R.id.confirm, "请设置收货地址哦～");
    }

    @Test
    public void anAddressPickedWithoutADefaultOneIsShown() {
        User user = newUser("选地址");
        // Two addresses, neither the default, so the screen first shows the no-default view.
        for (String name : new String[]{"收件人甲", "收件人乙"}) {
            store.add("addresses", Row.of("userUuid", user.getUuid(), "name", name, "telephone", user.getTelephone(),
                    "region", "上海 上海市 静安区", "address", "南京西路2号", "default", false));
        }
        MyGiftActivity gift = open(user, 1, false);
        assertTrue(shown(gift, R.id.no_default_address));
        click(gift, R.id.item_view);
        Intent toList = started(gift, GoodsAddressActivity.class);
        // forResult gets the address list that the gift screen started for a result.
        final GoodsAddressActivity list = forResult(gift, toList, GoodsAddressActivity.class);
        until("the addresses", () -> rows(list, R.id.goods_address_recycler_view, R.id.name).size() == 2);
        row(list, R.id.goods_address_recycler_view, 1).findViewById(R.id.item_view).performClick();
        // The list's result code and Intent are handed back by hand, as the gift screen's
        // onActivityResult would receive them.
        shadowOf(gift).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shown(gift, R.id.address_layout));
        assertFalse(shown(gift, R.id.no_default_address));
        // The name shown must be the one on the picked row, index 1.
        assertEquals(rows(list, R.id.goods_address_recycler_view, R.id.name).get(1), text(gift, R.id.name));
    }
}
