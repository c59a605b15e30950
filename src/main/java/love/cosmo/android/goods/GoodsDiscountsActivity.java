/*
 * Opens the coupon screen by setting its layout in onCreate. No other state or behaviour is
 * defined here.
 */
package love.cosmo.android.goods;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import love.cosmo.android.R;

/**
 * 优惠券
 */
public class GoodsDiscountsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_discounts);
    }

}
