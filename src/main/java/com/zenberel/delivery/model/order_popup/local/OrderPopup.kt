package com.zenberel.delivery.model.order_popup.local

import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * An offer popup (on-demand or dynamic-pricing) for one order or batch, built from a push.
 */
interface OrderPopup : Serializable {
    val orderListItemId: String
    val orderListItemType: OrderListItemType
    val popupId: String
    val startDateTime: DateTime
    val displayStart: DateTime?
    val displayDuration: Duration
    val titleTemplate: String
    val textTemplate: String
    val rejectionBanRules: RejectionBanRules?
    val travelTimeToFirstAddress: Seconds?
    val shouldHideDropOffAddressed: Boolean
    val type: OrderPopupType
}
