package ru.mibetec.base.ui.adapter.items.message

import binding.ItemMessageBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Handles MessageItem entries by writing the item's message into messageText.
 */
fun messageAdapterDelegate(): wb.c_2<List<ListItem>> =
    newAdapterDelegate<MessageItem, ItemMessageBinding>(ItemMessageBinding::inflate) {
        b {
            c().messageText.text = e().message
        }
    }
