/*
 * Supplies a list adapter that shows notification channels through one row delegate and tells the
 * list how to diff them. Rows count as the same entry only when both are channel items for the
 * same channel, and their contents match when the whole items are equal. Taps on a row are passed
 * to the callback given at construction.
 */
package com.zenberel.delivery.ui.test_utils.test_notification

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.test_utils.test_notification.view_holders.createNotificationChannelDelegate
import notification.item.ChannelItem
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class NotificationChannelAdapter(
    onNotificationChannelClicked: (AppNotificationChannel) -> Unit
) : DelegatingAdapter(createNotificationChannelDelegate(onNotificationChannelClicked)) {

    /**
     * The getter builds a new DiffCallback on each access, and the callback holds no state.
     */
    override val diffCallback: DiffUtil.ItemCallback<ListItem> get() = DiffCallback()

    private class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        // Two channel items are the same entry when they refer to the same channel
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                // Any pair that is not two channel items is never the same entry, so the list
                // replaces it rather than moving it.
                oldItem is ChannelItem && newItem is ChannelItem -> {
                    oldItem.channel == newItem.channel
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Uses the items' own equals.
            return oldItem == newItem
        }
    }
}
