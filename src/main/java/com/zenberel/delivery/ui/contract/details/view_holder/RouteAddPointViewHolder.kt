@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import databinding.RouteAddPointBinding
import app.ui.items2.TitleItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

fun routeAddPointAdapterDelegate(
    onAddPointClick: () -> Unit
): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate<TitleItem, Any, RouteAddPointBinding>(
    // view binding factory
    { inflater, parent -> RouteAddPointBinding.inflate(inflater, parent, false) },
    // handles only add-point items
    { item, _, _ -> item is TitleItem },
    {
        // This is set outside b because the handler uses no item data and needs nothing from item.
        binding.addPointButton.setOnClickListener { onAddPointClick() }
        bind { binding.titleText.setText(item.title) }
    },
    // layout inflater taken from the parent's context
    { parent -> LayoutInflater.from(parent.context) }
)
