/*
 * Shows the `activity_info_shop_activity` layout and nothing more; it binds no views and loads no
 * data.
 */
package love.cosmo.android.info;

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
