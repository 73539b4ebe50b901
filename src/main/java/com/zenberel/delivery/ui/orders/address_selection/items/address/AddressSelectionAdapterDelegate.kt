/*
 * Builds the view-binding adapter delegate that draws AddressSelectionViewItem rows with the
 * two-text layout, showing the index and the title, and reports clicks through onAddressClicked.
 * The file-level suppression lets this file reach members that Kotlin visibility would otherwise
 * hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.address_selection.items.address

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import app.ui.binding.TwoTextViewBinding
import ru.mibetec.base.ui.adapter.ListItem

fun addressSelectionAdapterDelegate(onAddressClicked: (Any?) -> Unit): AdapterDelegate<List<ListItem>> =
    DslViewBindingListAdapterDelegate<AddressSelectionViewItem, ListItem, TwoTextViewBinding>(
        { inflater, parent -> TwoTextViewBinding.inflate(inflater, parent, false) },
        { item, _, _ -> item is AddressSelectionViewItem },
        {
            // Clicks report the data of the original selection item
            binding.root.setOnClickListener {
                // item.data is the wrapped AddressSelectionItem, so item.data.data is its payload.
                // The listener is set once per view holder and reads whichever item is bound when
                // the click happens.
                onAddressClicked(item.data.data)
            }

            bind {
                // The index is shown as plain decimal text, so an index of 3 is displayed as "3".
                binding.firstText.text = "${item.index}"
                binding.secondText.text = item.title
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
