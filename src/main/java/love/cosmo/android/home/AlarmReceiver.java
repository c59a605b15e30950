/*
 * Turns an alarm broadcast into a reminder notification whose tap opens InfoSignActivity, passing
 * on the broadcast's "id" extra.
 */
package love.cosmo.android.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import love.cosmo.android.R;

public class AlarmReceiver extends BroadcastReceiver {

    private NotificationManager notificationManager;

    /**
     * Covers the single-argument NotificationCompat.Builder constructor, which takes no channel
     * id.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String id = intent.getStringExtra("id");
        Intent intent1 = new Intent(context, InfoSignActivity.class);
        intent1.putExtra("id", id);

        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms and
        // overwrites its extras, so a tap delivers the id from the latest alarm.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        builder.setContentTitle("婚礼助手")
                .setContentText("不要忘记每天的签到哦～")
                .setSmallIcon(R.mipmap.icon_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent).setAutoCancel(true);
        Notification notification = builder.build();
        // Notification id 1 is fixed, so each alarm replaces the previous reminder instead of
        // stacking; setAutoCancel removes it once tapped.
        notificationManager.notify(1, notification);

    }
}
