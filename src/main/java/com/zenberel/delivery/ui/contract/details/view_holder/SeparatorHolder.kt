@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ViewOnlyBinding3
import app.ui.items2.EmptyItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as b_2

/**
 * EmptyItem carries no data, so binding does nothing. The inflated view is only a spacer.
 */
fun separatorAdapterDelegate(): c_2<List<Any>> = b_2<EmptyItem, Any, ViewOnlyBinding3>(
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
