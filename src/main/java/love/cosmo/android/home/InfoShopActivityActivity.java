/*
 * Shows the shop activity screen by inflating its layout, with no further setup.
 */
package love.cosmo.android.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import love.cosmo.android.R;

public class InfoShopActivityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_shop_activity);


    }
}
