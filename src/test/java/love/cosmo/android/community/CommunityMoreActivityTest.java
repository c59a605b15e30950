package love.cosmo.android.community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import love.cosmo.server.CosmoTestRunner;

import static org.junit.Assert.*;

@RunWith(CosmoTestRunner.class)
public class CommunityMoreActivityTest {

    @Test
    public void bindsItsViewsAndCloses() {
        ActivityController<CommunityMoreActivity> more = Robolectric.buildActivity(CommunityMoreActivity.class).setup();
        assertNotNull(more.get().rv_community);
        assertNotNull(more.get().tv_community_num);
        more.pause().stop().destroy();
    }
}
