/*
 * Provides an adapter delegate that shows HeaderItem entries of a mixed ListItem list in a
 * one-text row. The on predicate matches only HeaderItem, and the row is inflated with
 * attachToParent false because RecyclerView attaches item views itself.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.OneTextBinding
import items.HeaderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun headerDelegateAdapter(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<HeaderItem, ListItem, OneTextBinding>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup -> OneTextBinding.inflate(inflater, parent, false) },
        on = { item: ListItem, _: List<ListItem>, _: Int -> item is HeaderItem },
        block = {
            bind {
                // Inside bind, item is already typed as HeaderItem, so no cast is needed.
                binding.text.text = item.text
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
