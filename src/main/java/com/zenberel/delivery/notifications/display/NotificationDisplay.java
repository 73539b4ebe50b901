/*
 * Posts Android notifications built from a title, a message, a target intent and channel settings.
 * show takes the next id from a shared static counter and passes it to showNotification.
 * showNotification wraps the intent in a PendingIntent with that id as its request code, builds
 * the notification and posts it under the same id. The instance is a lazily created singleton
 * reached through getInstance.
 */
package com.zenberel.delivery.notifications.display;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.res.ColorIds;
import app.res.DrawableIds;

import com.zenberel.delivery.DApplication;

import ru.mibetec.base.utils.ContextUtilsKt;

public class NotificationDisplay implements NotificationShower {

    /**
     * Shared by every caller of nextRequestCode, and changed only inside that synchronized method.
     */
    private static int requestCode = 200;

    /**
     * Fetched once when the singleton is created, so DApplication.getInstance() must already
     * return the application by the first getInstance call.
     */
    private final NotificationManager notificationManager =
            (NotificationManager) DApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

    private NotificationDisplay() {
    }

    /**
     * The JVM creates instance on the first access to Holder, and class initialisation makes that
     * creation thread-safe without locking.
     */
    private abstract static class Holder {
        private static final NotificationDisplay instance = new NotificationDisplay();

        static NotificationDisplay getInstance() {
            return instance;
        }
    }

    public static NotificationDisplay getInstance() {
        return NotificationDisplay.Holder.getInstance();
    }

    // Request codes cycle through 200..999
    public static synchronized int nextRequestCode() {
        // After 999 is returned the counter sits at 1000, so the next call resets it and returns
        // 200.
        if (requestCode == 1000) requestCode = 200;
        return requestCode++;
    }

    public static int getSmallIconResId() {
        return DrawableIds.notificationIcon;
    }

    @Override
    public void show(Context context,
                     String title,
                     String message,
                     Intent contentIntent,
                     AppNotificationChannel channel) {
        // This id serves as both the PendingIntent request code and the notification id. Distinct
        // ids keep earlier notifications and their intents from being replaced until the counter
        // wraps after 800 calls.
        int id = nextRequestCode();
        showNotification(context, title, message, contentIntent, channel, id);
    }

    public void showNotification(Context context,
                                 String title,
                                 String message,
                                 Intent contentIntent,
                                 AppNotificationChannel channel,
                                 int id) {
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        context,
                        id,
                        contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                );

        Notification notification = buildNotification(context,
                title,
                message,
                pendingIntent,
                channel);

        notificationManager.notify(id, notification);
    }

    private Notification buildNotification(Context context,
                                           String title,
                                           String message,
                                           PendingIntent contentIntent,
                                           AppNotificationChannel channel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
                .setSmallIcon(getSmallIconResId())
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setColor(ContextUtilsKt.getColorCompat(context, ColorIds.notificationColor))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent);

        // A default flag is added only when the feature is enabled and has no custom value. For
        // example, sound on with no custom sound, plus vibration on with a pattern, gives defaults
        // equal to DEFAULT_SOUND alone.
        int defaults = 0;

        if (channel.isSoundEnabled()) {
            if (channel.getCustomSound() != null)
                builder.setSound(channel.getCustomSound());
            else
                defaults |= Notification.DEFAULT_SOUND;
        }

        if (channel.isVibrationEnabled()) {
            if (channel.getCustomVibrationPattern() != null)
                builder.setVibrate(channel.getCustomVibrationPattern());
            else
                defaults |= Notification.DEFAULT_VIBRATE;
        }

        builder.setDefaults(defaults);

        return builder.build();
    }

}
