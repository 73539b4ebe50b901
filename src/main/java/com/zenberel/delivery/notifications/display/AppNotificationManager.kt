/*
 * Each call looks up the system NotificationManager from the application context; the object
 * serves wherever a () -> NotificationManager is expected.
 */
package com.zenberel.delivery.notifications.display

import android.app.NotificationManager
import android.content.Context
import app.context.App

/**
 * Получить нотификационнменеджер
 */
internal object AppNotificationManager : () -> NotificationManager {

    override fun invoke(): NotificationManager {
        return App.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
