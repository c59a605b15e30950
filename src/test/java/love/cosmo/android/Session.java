package love.cosmo.android;

import org.json.JSONException;
import org.json.JSONObject;

import love.cosmo.android.entity.User;
import love.cosmo.android.interfaces.WebResultCallBack;
import love.cosmo.android.main.CosmoApp;
import love.cosmo.android.web.WebUser;

/**
 * Logs a user of the backend stand-in's seed in through the app's own password login call, and
 * keeps them as the current user the way the login screens do. Seed users: 13800000001 (editor,
 * VIP), 13800000002 (business), 13800000003, 13800000004; password 123456.
 */
public final class Session {

    private Session() {
    }

    public static User login(String telephone) {
        CosmoApp.getInstance().setCurrentUser(null);
        new WebUser(CosmoApp.getInstance()).userLogin(telephone, "123456", new WebResultCallBack() {
            @Override
            public void resultGot(int status, JSONObject dataObj, String msg) throws JSONException {
                CosmoApp.getInstance().setCurrentUser(new User(dataObj.getJSONObject("data")));
            }
        });
        Ui.until("the login of " + telephone, () -> CosmoApp.getInstance().getCurrentUser() != null);
        return CosmoApp.getInstance().getCurrentUser();
    }
}
