/*
 * Hosts the show fragment under a title in the base container layout. A fragment from AppUtils is
 * added only when the container is empty, so one already restored by the fragment manager is kept
 * and no second copy is stacked on top.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIFragmentActivity;
import love.cosmo.android.utils.AppUtils;

public class MyShowActivity extends BaseUIFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyTitle(R.string.my_show_love);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyShowFragment myShowFragment = (MyShowFragment) fragmentManager.findFragmentById(R.id.base_ui_container_layout);
        if (myShowFragment == null) {
            myShowFragment = AppUtils.getMyShowFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.base_ui_container_layout,myShowFragment);
            ft.commit();
        }
    }
}
