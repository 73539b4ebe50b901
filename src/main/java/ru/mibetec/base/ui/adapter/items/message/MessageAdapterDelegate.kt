/*
 * Adapter delegate for MessageItem entries: it inflates ItemMessageBinding and, on each bind, puts
 * the item's message into messageText.
 */
package ru.mibetec.base.ui.adapter.items.message

import binding.ItemMessageBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun messageAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    newAdapterDelegate<MessageItem, ItemMessageBinding>(ItemMessageBinding::inflate) {
        bind {
            binding.messageText.text = item.message
        }
    }
