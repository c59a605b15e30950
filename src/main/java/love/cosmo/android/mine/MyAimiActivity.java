/*
 * Deprecated screen that shows the user's points in MyAimiFragment. It adds the fragment only when
 * the container is empty, so an activity rebuilt with its saved fragment does not gain a second
 * copy.
 */
package love.cosmo.android.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import love.cosmo.android.R;
import love.cosmo.android.main.base.BaseUIFragmentActivity;
import love.cosmo.android.utils.AppUtils;

@Deprecated
public class MyAimiActivity extends BaseUIFragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyTitle(R.string.my_aimi);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		MyAimiFragment fragment = (MyAimiFragment) fragmentManager.findFragmentById(R.id.base_ui_container_layout);
		if (fragment == null) {
			fragment = AppUtils.getMyAimiFragment();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.base_ui_container_layout, fragment);
			fragmentTransaction.commit();
		}
	}
}
