/*
 * Joins six adapter delegates into one list adapter; only the client contact delegate is given the
 * phone number callback.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import com.zenberel.delivery.ui.orders.detail.OrderInformationCallback
import ru.mibetec.base.ui.adapter.DelegatingAdapter

class AddressAdapter(phoneNumberClickListener: OrderInformationCallback) : DelegatingAdapter(
    addressContactAdapterDelegate(),
    addressNotesAdapterDelegate(),
    createClientContactAdapterDelegate(phoneNumberClickListener),
    createIconTextAdapterDelegate(),
    createMeetingAdapterDelegate(),
    noticeAdapterDelegate()
)
