/*
 * Builds the OrderPopupProvider for order popups, keeping the internal OrderPopupHandler2 behind
 * the public interface. Each call creates a new handler and passes the four collaborators through
 * unchanged in constructor order.
 */
package app.orderpopup

import com.zenberel.delivery.model.dynamic_pricing_popup.DynamicPricingPopupProvider
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupHandler
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_batch.OrderBatchRepository

class OrderPopupHandlerFactory {

    fun createOrderPopupHandler(
        dynamicPricingPopupProvider: DynamicPricingPopupProvider,
        onDemandPopupProvider: OnDemandPopupHandler,
        orderProvider: OrderDataSource,
        orderBatchProvider: OrderBatchRepository,
    ): OrderPopupProvider =
        OrderPopupHandler2(
            dynamicPricingPopupProvider,
            onDemandPopupProvider,
            orderProvider,
            orderBatchProvider,
        )
}
