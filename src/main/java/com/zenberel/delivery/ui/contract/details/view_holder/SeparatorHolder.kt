/*
 * Builds an adapter delegate that shows a ViewOnlyBinding3 layout for each EmptyItem, as a fixed
 * row with no data bound to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ViewOnlyBinding3
import app.ui.items2.EmptyItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * The initializer block is empty, so the row's content comes only from its layout.
 */
fun separatorAdapterDelegate(): AdapterDelegate<List<Any>> = DslViewBindingListAdapterDelegate<EmptyItem, Any, ViewOnlyBinding3>(
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
        ViewOnlyBinding3.inflate(layoutInflater, viewGroup, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is EmptyItem
    },
    {
    },
    { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
)
