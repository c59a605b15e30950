/*
 * Tests the me tab. With a seed user logged in, MainActivity's tab 4 shows the nick, the follow
 * and fan counts read from the store, the sign, the welfare balance and the edit entry. The VIP
 * row starts VIPStatusActivity for one seed user and VIPIntroduceActivity for a user just
 * registered.
 */
package love.cosmo.android.mine;

import android.view.View;

import org.junit.Test;

import love.cosmo.android.R;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.main.MainActivity;
import love.cosmo.android.vip.VIPIntroduceActivity;
import love.cosmo.android.vip.VIPStatusActivity;

/** The me tab (tab 4 of the main screen): the logged-in user's profile and counts; its VIP entry. */
public class MeFragmentTest extends MineCase {

    @Test
    public void meTabShowsTheLoggedInUsersProfileAndCounts() {
        CosmoApp.getInstance().setIsFirstLaunch(false);
        User lily = as("13800000003");
        final View me = open(MainActivity.class).getWindow().getDecorView();
        // The tab is switched only after the activity exists, and the profile loads later, so the
        // check that follows polls.
        MainActivity.setCurrentTab(4);
        until("the profile", () -> "莉莉".equals(text(me, R.id.my_nick_text)));
        // Both counts are formatted through the app's own string resources, so the test follows
        // their wording.
        assertEquals(str(R.string.focus, store.targets("follow", lily.getUuid()).size()), text(me, R.id.my_focus_text));
        assertEquals(str(R.string.fans, store.count("follow", lily.getUuid())), text(me, R.id.my_fans_text));
        assertEquals("准新娘一枚", text(me, R.id.my_sign_text));
        assertEquals("福利币余额: 0", text(me, R.id.tv_welfare_point_left));
        assertTrue(shown(me, R.id.my_edit_text));
    }

    @Test
    public void vipEntryOpensTheStatusForAVipAndTheIntroductionOtherwise() {
        // meTab logs the user in and hosts a new MeFragment in a plain FragmentActivity, not in
        // MainActivity.
        MeFragment vip = meTab(as("13800000001"));
        vip.getView().findViewById(R.id.rl_vip).performClick();
        started(vip.getActivity(), VIPStatusActivity.class);
        // A freshly registered user is used as the case that is not a VIP.
        MeFragment plain = meTab(newUser("plain"));
        plain.getView().findViewById(R.id.rl_vip).performClick();
        started(plain.getActivity(), VIPIntroduceActivity.class);
    }
}
