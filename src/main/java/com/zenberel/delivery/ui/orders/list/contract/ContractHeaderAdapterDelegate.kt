/*
 * Builds the adapter delegate that renders ContractHeaderViewItem rows into a DetailsBinding
 * layout. The caller supplies a callback, which gets the contract id when the details image is
 * tapped.
 */
package com.zenberel.delivery.ui.orders.list.contract

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import contracts.ContractId
import app.ui.binding.DetailsBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.setTextOrHide

fun contractHeaderAdapterDelegate(onDetailsPressed: (ContractId) -> Unit): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<ContractHeaderViewItem, ListItem, DetailsBinding>(
        { inflater, parent -> DetailsBinding.inflate(inflater, parent, false) }
    ) {
        // This listener is set once, when the view holder is created, not in bind. It reads item
        // when the click happens, so it reports the id of the item bound at that moment.
        binding.detailsImage.setOnClickListener {
            onDetailsPressed(item.id)
        }

        bind {
            with(binding) {
                // date is the only nullable field, so it alone goes through setTextOrHide.
                detailsTextItemOne.setTextOrHide(item.date)
                detailsTextItemTwo.setText(item.interval)
                detailsTextItemThree.setText(item.completedOrdersCount)
                detailsTextItemFive.setText(item.shiftPaymentValue)
                detailsTextItemFour.setText(item.shiftPaymentTitle)
            }
        }
    }
}
