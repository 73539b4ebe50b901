/*
 * Wraps a notification channel so it can be shown as a list item.
 */
package notification.item

import com.zenberel.delivery.notifications.display.AppNotificationChannel
import ru.mibetec.base.ui.adapter.ListItem

class ChannelItem(val channel: AppNotificationChannel) : ListItem()
