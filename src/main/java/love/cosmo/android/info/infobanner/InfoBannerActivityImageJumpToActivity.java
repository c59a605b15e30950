/*
 * Hosts one fragment, built by Navigator.createFragment(1, 4), inside the banner frame layout, and
 * closes the screen when btnClick fires.
 */
package love.cosmo.android.info.infobanner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import love.cosmo.android.R;
import love.cosmo.android.util.Navigator;

public class InfoBannerActivityImageJumpToActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_activity_image_jump_to);
        // On recreation the fragment manager restores the earlier fragment itself, so returning
        // here keeps a second copy from being added on top of it.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment bannerDetailsFragment = Navigator.createFragment(1, 4);
        transaction.add(R.id.banner_activity_frame_layout, bannerDetailsFragment);
        transaction.commit();
    }

    /**
     * It is public, returns void and takes a View, which is the form a layout onClick attribute
     * needs; all it does is finish the activity.
     */
    public void btnClick(View view) {
        finish();
    }
}
