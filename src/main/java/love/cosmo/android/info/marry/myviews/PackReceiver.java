/*
 * Keeps the Parcelable extra "pack" from the latest broadcast in a static field that the static
 * getPack and setPack read and replace.
 */
package love.cosmo.android.info.marry.myviews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import love.cosmo.android.entity.Pack;

public class PackReceiver extends BroadcastReceiver
{
    public static Pack pack;

    @Override
    public void onReceive( Context context, Intent intent )
    {
        // Each broadcast overwrites the previous pack, so only the most recent one is kept.
        pack = intent.getExtras().getParcelable("pack");
    }

    public static Pack getPack()
    {
        return pack;
    }

    public static void setPack( Pack pack )
    {
        PackReceiver.pack = pack;
    }
}
