/*
 * Hosts a single topic-list fragment inside the banner activity frame layout, adding it only on
 * the first creation so that a restored screen keeps its existing fragment. btnClick closes the
 * screen.
 */
package love.cosmo.android.home.infobanner;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import love.cosmo.android.R;
import love.cosmo.android.show.ShowListFragment;
import love.cosmo.android.utils.AppUtils;

public class InfoBannerActivityImageJumpToActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_banner_activity_image_jump_to);
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is configured as a topic list by passing the topic fragment type and topic
        // type constants.
        ShowListFragment showListFragment = AppUtils.getShowListFragment(ShowListFragment.FRAGMENT_TYPE_TOPIC, ShowListFragment.TYPE_TOPIC);
        fragmentTransaction.add(R.id.banner_activity_frame_layout, showListFragment);
        // Committed within onCreate, before any state is saved, so the commit happens while the
        // activity is starting.
        fragmentTransaction.commit();
    }

    public void btnClick(View view){
        finish();
    }
}
