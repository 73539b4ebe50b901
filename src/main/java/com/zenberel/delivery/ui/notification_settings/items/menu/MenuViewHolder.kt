/*
 * Builds the list adapter delegate that shows a NotificationMenuItem as a two-line row with its
 * title and subtitle, and hands the item to the caller's callback when the row is tapped.
 */
package com.zenberel.delivery.ui.notification_settings.items.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LinearTwoTextBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

internal fun menuAdapterDelegate(
    onMenuItemClicked: (NotificationMenuItem) -> Unit,
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<NotificationMenuItem, ListItem, LinearTwoTextBinding>(
    viewBinding = { inflater: LayoutInflater, parent: ViewGroup ->
        LinearTwoTextBinding.inflate(
            inflater,
            parent,
            false
        )
    },
) {
    // The listener is set once per holder, but it reads item when the click happens, so it reports
    // whichever item is bound at that moment.
    binding.topLayout.setOnClickListener {
        onMenuItemClicked(item)
    }

    bind {
        binding.subtitleText.text = item.subtitle
        binding.titleText.text = item.title
    }
}
