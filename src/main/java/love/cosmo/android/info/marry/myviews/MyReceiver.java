/*
 * Keeps the Parcelable extra "message" from the latest broadcast in a static field, so every
 * instance and any caller of getMessage sees the same MarryMsg.
 */
package love.cosmo.android.info.marry.myviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import love.cosmo.android.entity.MarryMsg;

public class MyReceiver extends BroadcastReceiver
{
    public static MarryMsg message;

    @Override
    public void onReceive( Context context, Intent intent )
    {
        // Each broadcast overwrites the previous value, and a broadcast without that extra stores
        // whatever getParcelable returns for it.
        message = intent.getExtras().getParcelable("message");
    }

    public MarryMsg getMessage()
    {
        return message;
    }

    public void setMessage( MarryMsg message )
    {
        MyReceiver.message = message;
    }
}
