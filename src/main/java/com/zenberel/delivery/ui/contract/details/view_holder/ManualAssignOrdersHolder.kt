/*
 * Builds a list adapter delegate that shows each PointCountItem's count in a TitleActionsBinding
 * row and forwards taps on its actions container to the given callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import app.ui.binding.TitleActionsBinding
import app.ui.items2.PointCountItem
import ru.mibetec.base.utils.setVisibleOrInvisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun manualAssignOrderAdapterDelegate(callback: () -> Unit): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate<PointCountItem, Any, TitleActionsBinding>(
    // view binding factory
    { inflater, parent -> TitleActionsBinding.inflate(inflater, parent, false) },
    // handles only order counter items
    { item, _, _ -> item is PointCountItem },
    {
        bind {
            binding.title.text = item.count.toString()
            // The flag is count > 0: a count of 3 passes true with text "3", while 0 or a negative
            // count passes false.
            binding.title.setVisibleOrInvisible(item.count > 0)
            binding.actionsContainer.setOnClickListener {
               // No item data is passed, so every row calls the same callback.
               callback()
            }
        }
    },
    // layout inflater taken from the parent's context
    { parent -> LayoutInflater.from(parent.context) }
)
