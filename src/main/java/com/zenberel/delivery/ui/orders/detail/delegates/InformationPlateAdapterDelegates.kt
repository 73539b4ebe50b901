@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import app.ui.binding.TwoTextFrameBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem

// The item type is Nothing, so this delegate never matches an item and its bind block never completes
fun informationPlateAdapterDelegate(): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<Nothing, ListItem, TwoTextFrameBinding> (
    { inflater, parent -> TwoTextFrameBinding.inflate(inflater, parent, false) }, { _, _, _ -> false }, {
    // item has type Nothing, which is assignable to any property type.
    bind {
        binding.secondText.text = item
    }

    }, { parent -> LayoutInflater.from(parent.context) })
