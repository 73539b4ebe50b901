/*
 * Immutable snapshot of the details screen: the top bar title, plus the notification's id,
 * preformatted time and text.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel

data class NotificationDetailsViewState(
    val title: String,
    val notificationItem: NotificationItem,
) {

    data class NotificationItem(
        val id: Long,
        val time: String,
        val text: String,
    )
}
