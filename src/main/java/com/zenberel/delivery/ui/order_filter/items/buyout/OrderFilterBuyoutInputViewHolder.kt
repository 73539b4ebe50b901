/*
 * Builds an adapter delegate that shows an OrderFilterBuyoutInputViewItem in an inflated
 * EditAddressBinding row within a ListItem list.
 */
package com.zenberel.delivery.ui.order_filter.items.buyout

import android.widget.TextView
import app.ui.binding.EditAddressBinding
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun orderFiltersBuyoutInputAdapterDelegate(onBuyoutInputClicked: (filterId: Int) -> Unit) =
        adapterDelegateViewBinding<OrderFilterBuyoutInputViewItem, ListItem, EditAddressBinding>(
                { inflater, parent -> EditAddressBinding.inflate(inflater, parent, false) }
        ) {
            // The listener is set once when the row is created but reads item only at click time,
            // so it reports the id of whichever item is bound then.
            binding.divider.setOnClickListener {
                onBuyoutInputClicked(item.orderFilterId)
            }
            bind {
                binding.inputLayout.hint = item.hint
                binding.input.setText(item.amount, TextView.BufferType.NORMAL)
            }
        }
