package batchconverters

import ru.mibetec.model.order.local.OrdersHiddenReason

/**
 * Stores why the batch list is hidden by the reason's server key; any of a reason's keys reads
 * back as that reason, an unknown key as null.
 */
class HiddenReasonConverter {

    fun fromHiddenReason(reason: OrdersHiddenReason?): String? = reason?.key

    fun toHiddenReason(value: String?): OrdersHiddenReason? = OrdersHiddenReason.getReasonForKey(value)
}
