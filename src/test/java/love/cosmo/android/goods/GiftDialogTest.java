package love.cosmo.android.goods;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Calendar;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.widget.GiftDialog;
import love.cosmo.android.goods.widget.UpDialog;
import love.cosmo.android.home.InfoSignActivity;
import love.cosmo.server.*;

import static org.junit.Assert.*;

/** The sign-in page shows the gift picture for a full month of sign-ins, and tells of a level-up. */
@RunWith(CosmoTestRunner.class)
public class GiftDialogTest {

    /** Signs in today on the sign-in page (as the mall's coupon entry opens it); the dialog shown then. */
    static Dialog signToday() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoSignActivity.class).putExtra("isShowTop", false);
        InfoSignActivity sign = Robolectric.buildActivity(InfoSignActivity.class, intent).setup().get();
        Ui.advance(500);
        Shop.row(sign, R.id.sign_recycler_view, 0).findViewById(R.id.sign_button).performClick();
        Ui.until("a dialog", () -> Shop.dialog() != null && Shop.dialog().isShowing());
        return Shop.dialog();
    }

    @Test
    public void signingTheLastMissingDayOfTheMonthShowsTheGift() {
        String user = Shop.freshUser();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        for (int d = day.get(Calendar.DAY_OF_MONTH) - 1; d >= 1; d--) {
            day.set(Calendar.DAY_OF_MONTH, d);
            CosmoTestRunner.store().add("signs", Row.of("userUuid", user, "signDate", day.getTimeInMillis()));
        }
        Dialog gift = signToday();
        assertTrue(gift instanceof GiftDialog);
        gift.findViewById(R.id.gift_dialog_close).performClick();
        assertFalse(gift.isShowing());
    }

    @Test
    public void aSignInThatCrossesALevelShowsTheNotice() {
        // The stand-in's day is the 15th, so a first sign-in doesn't complete the month as it
        // would on the 1st (the gift is shown instead then).
        Calendar fifteenth = Calendar.getInstance();
        fifteenth.set(Calendar.DAY_OF_MONTH, 15);
        Store.clockOffset = fifteenth.getTimeInMillis() - System.currentTimeMillis();
        try {
            CosmoTestRunner.store().user(Shop.freshUser()).put("experience", 98L);
            Dialog up = GiftDialogTest.signToday();
            assertTrue(up instanceof UpDialog);
            up.findViewById(R.id.up_dialog_button).performClick();
            assertFalse(up.isShowing());
        } finally {
            Store.clockOffset = 0;
        }
    }
}
