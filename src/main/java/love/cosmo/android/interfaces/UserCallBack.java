package love.cosmo.android.interfaces;

import love.cosmo.android.entity.User;

/**
 * Hands back the User the server returned (for example after a follow).
 */
public interface UserCallBack {
    void callBack(User user);
}
