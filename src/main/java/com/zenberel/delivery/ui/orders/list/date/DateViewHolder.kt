/*
 * Builds the list adapter delegate that shows a DateViewItem as a single text row. It inflates a
 * SingleTextBinding2, accepts only DateViewItem entries, and on each bind copies the item's
 * preformatted date string into the text view.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.list.date

import android.view.LayoutInflater
import app.ui.binding.SingleTextBinding2
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun dateAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    DslViewBindingListAdapterDelegate<DateViewItem, ListItem, SingleTextBinding2>(
        { layoutInflater, viewGroup ->
            SingleTextBinding2.inflate(layoutInflater, viewGroup, false)
        },
        { viewItem, _, _ -> viewItem is DateViewItem },
        { val viewBinding = this
            // The bind block runs on every bind and rebind, so a recycled row always shows the
            // date of the item bound now.
            viewBinding.bind {
                viewBinding.binding.text.text = viewBinding.item.date
            }
        },
        { LayoutInflater.from(it.context) }
    )
