package love.cosmo.android.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import love.cosmo.android.R;
import love.cosmo.android.community.CommunityFragment;
import love.cosmo.android.entity.Welcome;
import love.cosmo.android.main.base.BaseFragmentActivity;
import love.cosmo.android.utils.CommonUtils;

/**
 * The launcher. It hosts TabsFragment and, over it, starts the first-run guide on the first
 * launch and the splash screen on every other launch. Other screens reach the tabs through the
 * static methods, which hand on to the TabsFragment of the running MainActivity.
 */
public class MainActivity extends BaseFragmentActivity {

    private static MainActivity sInstance;

    private TabsFragment mTabsFragment;

    /**
     * The welcome data that the splash screen passed back, or null when it had none.
     */
    private Welcome mWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_tabs_container);
        setContentView(container);
        if (savedInstanceState == null) {
            mTabsFragment = new TabsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_tabs_container, mTabsFragment).commit();
            if (CosmoApp.getInstance().isFirstLaunch()) {
                startActivityForResult(new Intent(this, PreFirstLaunchActivity.class),
                        CosmoConstant.REQUEST_FIRST_LAUNCH_ACTIVITY);
            } else {
                startActivityForResult(new Intent(this, LaunchActivity.class),
                        CosmoConstant.REQUEST_LAUNCH_ACTIVITY);
            }
        } else {
            mTabsFragment = (TabsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.main_tabs_container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CosmoConstant.REQUEST_FIRST_LAUNCH_ACTIVITY
                || requestCode == CosmoConstant.REQUEST_LAUNCH_ACTIVITY) {
            // Backing out of the guide or the splash leaves the app.
            if (resultCode != RESULT_OK) {
                finish();
                return;
            }
            String welcome = data == null ? null : data.getStringExtra(CosmoConstant.KEY_INTENT_WELCOME);
            if (welcome != null && !welcome.isEmpty()) {
                mWelcome = (Welcome) CommonUtils.getObjFromString(welcome, Welcome.class);
            }
        } else if (requestCode == CommunityFragment.REQUEST_WRITE_ARTICLE && resultCode == RESULT_OK) {
            // A post written from the community tab: its hot list is loaded again to show it.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof CommunityFragment) {
                    ((CommunityFragment) f).loadHotArticle();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /**
     * 0 info, 1 mall, 2 community, 3 inspiration, 4 me.
     */
    public static void setCurrentTab(int index) {
        if (sInstance != null && sInstance.mTabsFragment != null) {
            sInstance.mTabsFragment.setCurrentTab(index);
        }
    }

    public static void updateMyFragment() {
        if (sInstance != null && sInstance.mTabsFragment != null) {
            sInstance.mTabsFragment.updateMyFragment();
        }
    }

    public static void updateRedDotView() {
        if (sInstance != null && sInstance.mTabsFragment != null) {
            sInstance.mTabsFragment.updateRedDotView();
        }
    }
}
