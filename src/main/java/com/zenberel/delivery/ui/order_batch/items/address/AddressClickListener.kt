/*
 * Sends the address id of the currently bound row to onAddressClicked when the row is tapped; the
 * item is looked up at click time, not when the listener is created.
 */
package com.zenberel.delivery.ui.order_batch.items.address

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class AddressClickListener(
    private val onAddressClicked: (String) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<AddressViewItem, *>
) : View.OnClickListener {

    override fun onClick(v: View) {
        onAddressClicked(binding.item.addressId)
    }
}
