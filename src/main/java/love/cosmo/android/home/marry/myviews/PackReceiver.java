/*
 * Stores the Pack parcelable from the "pack" extra of each received broadcast in a static field;
 * the static getter and setter read or overwrite that value, so the latest broadcast or set call
 * wins.
 */
package love.cosmo.android.home.marry.myviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import love.cosmo.android.entity.Pack;

public class PackReceiver extends BroadcastReceiver {


    public static Pack pack;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        pack = extras.getParcelable("pack");
    }

    public static Pack getPack() {
        return pack;
    }

    public static void setPack(Pack pack) {
        PackReceiver.pack = pack;
    }
}
