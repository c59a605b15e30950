/*
 * Adds runtime permission checks to BaseActivity. One method checks a fixed list of permissions
 * and requests every one not yet granted in a single batch. The other does the same for
 * READ_PHONE_STATE alone. Both cast mContext to Activity. Grant results arrive through the
 * activity's onRequestPermissionsResult under the CosmoConstant request codes.
 */
package love.cosmo.android.main.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import love.cosmo.android.main.CosmoConstant;

public class BasePermissionActivity extends BaseActivity {

    /**
     * Checked in this order, and the missing ones are requested in the same order.
     */
    private String[] mPermissionList
            = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS};

    /**
     * Must be called after onCreate, because mContext is set there and cast to Activity. All
     * missing permissions are requested together with code 215. Permissions for which a rationale
     * should be shown are not requested at all.
     */
    protected void checksharePermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissionList) {
            // Holds the grant state of the permission in the current loop pass.
            int hasCallPhonePermission = ContextCompat.checkSelfPermission(mContext, permission);
            if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission)) {
                    missing.add(permission);
                }
            }
        }
        // No request is made when every permission is granted or every missing one is skipped, so
        // no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) mContext, missing.toArray(new String[0]), CosmoConstant.REQUEST_SHARE_PERMISSION);
        }

    }

    protected void checkPhoneStatePermission() {

        // Requested only when not granted and no rationale is due. Otherwise the method returns
        // without any request or callback.
        int hasCallPhonePermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_PHONE_STATE}, CosmoConstant.REQUEST_PHONE_STATE_PERMISSION);
            }
        }
    }

}
