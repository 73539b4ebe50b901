/*
 * Saves one order through the provider with LOCAL origin; the write happens only when the returned
 * completable is subscribed.
 */
package ru.mibetec.model.order

import io.reactivex.CompletableSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

class SetAddressCompleteSave(
    private val provider: OrderProvider
) : (Order) -> CompletableSource {

    override fun invoke(order: Order): CompletableSource {
        return provider.saveOrders(listOf(order), OrderListItemChange.Origin.LOCAL)
    }

}
