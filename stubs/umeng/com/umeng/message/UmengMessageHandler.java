/*
 * Stand-in for Umeng push's UmengMessageHandler: builds the notification shown for a pushed
 * message. No push service is here, so it runs only when something hands it a message.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .build();
    }
}
