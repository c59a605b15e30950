package love.cosmo.android.vip;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.R;
import love.cosmo.android.Ui;
import love.cosmo.android.goods.Shop;
import love.cosmo.android.utils.AppUtils;
import love.cosmo.server.*;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class ActiveCardKeyBoardActivityTest {

    @Test
    public void aValidCardCodeMakesTheUserAMember() {
        String code = "TEST-CARD-" + System.nanoTime();
        CosmoTestRunner.store().add("activationCodes", Row.of("code", code, "months", 12L, "welfare", 100L, "used", false));
        PhysicalCardActiveActivity card = PhysicalCardActiveActivityTest.fromTheSalesPage();
        Shop.click(card, R.id.et_input);
        ActiveCardKeyBoardActivity keys = Shop.forResult(card, ActiveCardKeyBoardActivity.class);
        ((EditText) keys.findViewById(R.id.et_active_card)).setText(code);
        Shop.click(keys, R.id.tv_active);
        Shop.waitToast("激活成功");
        Ui.until("the keyboard to close", keys::isFinishing);
        Shop.answer(card, keys);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_success).getVisibility());
        assertEquals("12个月", Shop.text(card, R.id.tv_month));
        assertEquals(1, CosmoTestRunner.store().user(AppUtils.getUuid(card)).num("userIsVip"));
    }
}
