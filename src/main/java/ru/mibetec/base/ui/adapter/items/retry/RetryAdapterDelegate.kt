package ru.mibetec.base.ui.adapter.items.retry

import binding.ItemRetryBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Handles RetryItem rows: shows the item's message, and the button calls onRetry.
 */
fun retryAdapterDelegate(onRetry: () -> Unit): AdapterDelegate<List<ListItem>> =
    newAdapterDelegate<RetryItem, ItemRetryBinding>(ItemRetryBinding::inflate) {
        binding.retryButton.setOnClickListener { onRetry() }
        bind {
            binding.messageText.text = item.message
        }
    }
