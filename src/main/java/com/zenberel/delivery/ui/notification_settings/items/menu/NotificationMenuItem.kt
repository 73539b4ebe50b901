package com.zenberel.delivery.ui.notification_settings.items.menu

import ru.mibetec.base.ui.adapter.ListItem

/**
 * One row of the notification settings menu; id is a NotificationSettingsPresenter.MenuItemId name.
 */
data class NotificationMenuItem(
    val id: String,
    val title: String,
    val subtitle: String
) : ListItem()
