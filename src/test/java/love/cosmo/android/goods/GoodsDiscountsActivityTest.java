package love.cosmo.android.goods;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

/** Two pages nothing starts, opened by their (extra-less) Intents: the coupon layout and the demo grid. */
@RunWith(CosmoTestRunner.class)
public class GoodsDiscountsActivityTest {

    @Test
    public void theCouponPageAndTheDemoGridOpen() {
        Robolectric.buildActivity(GoodsDiscountsActivity.class).setup();
        InfoGoodsDetailActivity demo = Robolectric.buildActivity(InfoGoodsDetailActivity.class).setup().get();
        // the add-photo cell and the nine demo pictures
        assertEquals(10, ((ViewGroup) demo.findViewById(R.id.tw)).getChildCount());
    }
}
