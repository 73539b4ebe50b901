/*
 * Turns a tap on a contact row into a call to OrderInformationCallback.deliver. The call carries
 * the bound contact's oid, subtitle and numbers.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import android.view.View
import app.ui.binding.ContactBinding3
import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback
import listitems.ItemWrapper
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ClientContactClickListener(val phoneNumberClickListener: OrderInformationCallback,
                                          val binding: AdapterDelegateViewBindingViewHolder<ItemWrapper, ContactBinding3>) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The item is read from the holder when the tap happens, so a recycled holder reports its
        // current contact and not the first one it showed.
        val clientContact = binding.item.item
        phoneNumberClickListener.deliver(clientContact.oid, clientContact.subtitle,
                clientContact.numbers)
    }

}
