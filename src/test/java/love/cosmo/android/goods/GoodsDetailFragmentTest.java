package love.cosmo.android.goods;

import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

/** Two fragments with empty layouts that nothing hosts; a plain activity hosts them here. */
@RunWith(CosmoTestRunner.class)
public class GoodsDetailFragmentTest {

    @Test
    public void bothEmptyFragmentsShowTheirLayouts() {
        GoodsDetailFragment detail = new GoodsDetailFragment();
        GoodsGoodsFragment goods = new GoodsGoodsFragment();
        Shop.host(detail);
        Shop.host(goods);
        assertNotNull(detail.getView());
        assertNotNull(goods.getView());
    }
}
