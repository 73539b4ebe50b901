/*
 * Builds a list adapter delegate that shows each OrderFilterViewItem as a row with a title, an
 * optional subtitle and a switch. Taps on the row are passed to the caller as the item's
 * orderFilterId, and the caller decides what changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_filter.items.filter

import android.view.LayoutInflater
import com.zenberel.delivery.databinding.OrderFilterItemBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setTextOrHide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: binding inflater, view type check, holder initializer, layout inflater provider
fun createOrderFilterDelegate(
    onOrderFilterClicked: (Int) -> Unit
): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<OrderFilterViewItem, ListItem, OrderFilterItemBinding>(
    { inflater, parent ->
        OrderFilterItemBinding.inflate(inflater, parent, false)
    },
    { item, _, _ -> item is OrderFilterViewItem },
    {
        // The listeners are set once per holder but read item when the tap happens, so they report
        // the id of whichever item is bound at that moment. The divider forwards the same id.
        binding.root.setOnClickListener {
            onOrderFilterClicked(item.orderFilterId)
        }
        binding.divider.setOnClickListener {
            onOrderFilterClicked(item.orderFilterId)
        }

        bind {
            binding.titleView.setText(item.title)
            binding.subtitleView.setTextOrHide(item.subtitle)
            // isChecked is set again on every bind, so a recycled row never keeps the previous
            // item's switch state.
            binding.switchView.isChecked = item.isChecked
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
