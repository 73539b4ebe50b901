/*
 * Builds a ScreenNotificationManager from a database and order source and returns it as a
 * PushActionHandler.
 */
package com.zenberel.delivery.notifications.action_push

import ru.mibetec.base.model.database.LocalDatabase
import ru.mibetec.model.order.OrderDataSource

class ScreenNotificationManagerFactory {
    fun createScreenNotificationManager(database: LocalDatabase, orderProvider: OrderDataSource): PushActionHandler {
        return ScreenNotificationManager(database, orderProvider)
    }
}
