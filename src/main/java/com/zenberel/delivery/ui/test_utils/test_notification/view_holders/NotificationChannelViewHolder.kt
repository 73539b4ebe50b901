/*
 * Builds the only row delegate that NotificationChannelAdapter uses, which handles ChannelItem
 * entries in a ListItem list. Each row inflates a MessageTextBinding.
 */
package com.zenberel.delivery.ui.test_utils.test_notification.view_holders

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.databinding.MessageTextBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import notification.item.ChannelItem
import ru.mibetec.base.ui.adapter.ListItem

// Renders a channel's name and reports clicks on the whole row
fun createNotificationChannelDelegate(
    onNotificationChannelClicked: (AppNotificationChannel) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ChannelItem, ListItem, MessageTextBinding>(
        { inflater, parent -> MessageTextBinding.inflate(inflater, parent, false) }
    ) {
        // The listener is set once per view holder and reads item when the tap happens, so it
        // reports whichever channel is bound at that moment.
        binding.root.setOnClickListener {
            onNotificationChannelClicked(item.channel)
        }
        bind {
            // Shows the enum constant's name.
            binding.messageText.text = item.channel.name
        }
    }
}
