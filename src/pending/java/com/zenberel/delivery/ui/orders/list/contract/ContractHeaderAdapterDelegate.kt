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
        // Set once when the view is created; item is read at click time, so the id is of the
        // currently bound contract.
        binding.imageView.setOnClickListener {
            onDetailsPressed(item.id)
        }

        bind {
            with(binding) {
                // Only date is nullable, so only it goes through setTextOrHide.
                dateTextView.setTextOrHide(item.date)
                secondText.setText(item.interval)
                thirdText.setText(item.completedOrdersCount)
                fifthText.setText(item.shiftPaymentValue)
                fourthText.setText(item.shiftPaymentTitle)
            }
        }
    }
}
