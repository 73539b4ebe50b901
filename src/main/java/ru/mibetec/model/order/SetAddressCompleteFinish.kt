/*
 * Marks the point with addressId finished in place; an unknown id leaves the order unchanged.
 */
package ru.mibetec.model.order

import ru.mibetec.model.order.local.Order

class SetAddressCompleteFinish(
    private val addressId: String
) : (Order) -> Order {

    override fun invoke(order: Order): Order {
        order.getPoint(addressId)?.isFinished = true
        return order
    }

}
