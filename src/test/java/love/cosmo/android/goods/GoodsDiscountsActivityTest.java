package love.cosmo.android.goods;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import love.cosmo.android.R;
import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

/** The demo grid page, which nothing starts, opened by its (extra-less) Intent. */
@RunWith(CosmoTestRunner.class)
public class GoodsDiscountsActivityTest {

    @Test
    public void theDemoGridShowsTheAddCellAndNinePictures() {
        InfoGoodsDetailActivity demo = Robolectric.buildActivity(InfoGoodsDetailActivity.class).setup().get();
        // the add-photo cell and the nine demo pictures
        assertEquals(10, ((ViewGroup) demo.findViewById(R.id.tw)).getChildCount());
    }
}
