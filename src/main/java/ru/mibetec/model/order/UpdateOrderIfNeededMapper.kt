/*
 * Pulls the order out of a resource state, failing when data is null or is not an Order.
 */
package ru.mibetec.model.order

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.Order

class UpdateOrderIfNeededMapper :
        (NetworkResource.NetworkResourceState) -> Order {
    override fun invoke(state: NetworkResource.NetworkResourceState): Order {
        return state.data!! as Order
    }
}
