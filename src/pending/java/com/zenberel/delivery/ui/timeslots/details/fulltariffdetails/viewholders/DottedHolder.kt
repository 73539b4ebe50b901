package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TwoTextBinding3
import items.DottedItem
import ru.mibetec.base.utils.enableLinkMovement
import ru.mibetec.base.utils.setTextOrHide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as c_2
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate as b_2

/**
 * Claims only DottedItem entries; the inflate call passes false, so the binding's root is not
 * attached to parent when it is created.
 */
fun dottedAdapterDelegate(): c_2<List<Any>> {
    return b_2<DottedItem, Any, TwoTextBinding3>(
        { inflater: LayoutInflater, parent: ViewGroup -> TwoTextBinding3.inflate(inflater, parent, false) },
        { item: Any, _: List<Any>, _: Int -> item is DottedItem },
        {
            bind {
                binding.firstText.text = item.firstText
                binding.text.setTextOrHide(item.secondText)
                binding.text.enableLinkMovement()
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
