/*
 * Provides an adapter delegate that draws DottedItem entries of a mixed ListItem list in a
 * two-text row. Its on predicate matches only DottedItem, leaving other items to other delegates,
 * and bind runs again on each rebind.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TwoTextBinding3
import items.DottedItem
import ru.mibetec.base.utils.enableLinkMovement
import ru.mibetec.base.utils.setTextOrHide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun dottedAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<DottedItem, ListItem, TwoTextBinding3>(
        viewBinding = { inflater: LayoutInflater, parent: ViewGroup -> TwoTextBinding3.inflate(inflater, parent, false) },
        on = { item: ListItem, _: List<ListItem>, _: Int -> item is DottedItem },
        block = {
            bind {
                binding.firstText.text = item.firstText
                // The second text is set on every bind, so a reused row does not keep text from
                // its previous item.
                binding.secondText.setTextOrHide(item.secondText)
                binding.secondText.enableLinkMovement()
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
