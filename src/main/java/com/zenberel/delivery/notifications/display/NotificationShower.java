/*
 * Declares a single call that posts a titled message opening the given intent, using the channel's
 * settings.
 */
package com.zenberel.delivery.notifications.display;

import android.content.Context;
import android.content.Intent;

public interface NotificationShower {

    void show(Context context,
              String title,
              String message,
              Intent contentIntent,
              AppNotificationChannel channel);
}
