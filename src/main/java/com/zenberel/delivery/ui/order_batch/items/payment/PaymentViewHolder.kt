/*
 * Builds a list adapter delegate that shows a PaymentViewItem as a two-label row: each bind puts
 * the item's title in the secondary label and its formatted amount in the primary label.
 */
package com.zenberel.delivery.ui.order_batch.items.payment

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.TwoLabelsBinding
import ru.mibetec.base.ui.adapter.ListItem

fun paymentAdapterDelegate(): AdapterDelegate<List<ListItem>> {
    // Only PaymentViewItem elements of the ListItem list go to this delegate, and the row is
    // inflated unattached because the list attaches it itself.
    return adapterDelegateViewBinding<PaymentViewItem, ListItem, TwoLabelsBinding>(
        { layoutInflater, root ->
            TwoLabelsBinding.inflate(layoutInflater, root, false)
        },
        layoutInflater = { LayoutInflater.from(it.context) }
    ) {
        bind {
            binding.apply {
                secondaryLabel.text = item.earningsTitle
                primaryLabel.text = item.earningsValue
            }
        }
    }
}
