package love.cosmo.android.thirdpart.baiduMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import love.cosmo.android.Session;
import love.cosmo.android.Ui;
import love.cosmo.android.entity.User;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.server.CosmoTestRunner;
import love.cosmo.server.Store;

import static org.junit.Assert.assertEquals;

/**
 * The location: CosmoApp's set-up asks BDMap for one fix, which it keeps in CosmoApp and sends
 * with the init data of the logged-in user, whose unread count comes back.
 */
@RunWith(CosmoTestRunner.class)
public class BDMapTest {

    @After
    public void clear() {
        System.clearProperty("cosmo.latitude");
        System.clearProperty("cosmo.longitude");
    }

    @Test
    public void oneFixLandsInTheAppWithTheUnreadCount() {
        Store store = CosmoTestRunner.store();
        User user = Session.login("13800000004");
        System.setProperty("cosmo.latitude", "23.1291");
        System.setProperty("cosmo.longitude", "113.2644");
        int devices = store.where("devices", "userUuid", user.getUuid()).size();
        CosmoApp.getInstance().setCosmoUnreadCount(-1);

        // The set-up of this process ran before the test's user and position were there.
        BDMap.mLocationClient = null;
        BDMap.initLocation(CosmoApp.getInstance());
        Ui.until("the init data", () -> store.where("devices", "userUuid", user.getUuid()).size() == devices + 1);
        Ui.until("the unread count", () -> CosmoApp.getInstance().getCosmoUnreadCount() >= 0);

        assertEquals(23.1291, CosmoApp.getInstance().getLatitude(), 1e-9);
        assertEquals(113.2644, CosmoApp.getInstance().getLongitude(), 1e-9);
        assertEquals(23.1291, store.where("devices", "userUuid", user.getUuid()).get(0).dbl("latitude"), 1e-9);
        assertEquals(store.where("messages", "toUuid", user.getUuid()).size(), CosmoApp.getInstance().getCosmoUnreadCount());
    }
}
