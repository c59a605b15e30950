/*
 * Keeps the MarryMsg parcelable from the "message" extra of each received broadcast in a static
 * field, so every instance's getter returns whatever the latest broadcast carried, or what
 * setMarryMsg last stored.
 */
package love.cosmo.android.home.marry.myviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import love.cosmo.android.entity.MarryMsg;

public class MyReceiver extends BroadcastReceiver {



    public static MarryMsg marryMsg;
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        marryMsg = extras.getParcelable("message");
    }

    public MarryMsg getMarryMsg() {
        return marryMsg;
    }

    public void setMarryMsg(MarryMsg marryMsg) {
        MyReceiver.marryMsg = marryMsg;
    }
}
