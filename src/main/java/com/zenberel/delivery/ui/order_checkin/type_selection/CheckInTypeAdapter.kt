/*
 * Adapter listing check-in type rows through one delegate, which hands each tapped row's item to
 * the given callback.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection

import com.zenberel.delivery.ui.order_checkin.type_selection.view_holder.checkinAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter

class CheckInTypeAdapter(
    onCheckInTypeClicked: (Any) -> Unit
) : DelegatingAdapter(checkinAdapterDelegate(onCheckInTypeClicked))
