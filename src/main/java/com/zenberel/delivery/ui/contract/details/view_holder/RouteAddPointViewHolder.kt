@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import databinding.RouteAddPointBinding
import app.ui.items2.TitleItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as b_2

fun routeAddPointAdapterDelegate(
    onAddPointClick: () -> Unit
): c_2<List<Any>> = b_2<TitleItem, Any, RouteAddPointBinding>(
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
