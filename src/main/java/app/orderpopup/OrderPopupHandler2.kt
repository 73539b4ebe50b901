/*
 * Implements OrderPopupProvider by passing each popup action to one of its collaborators.
 * Dismissing, showing, rejecting and accepting switch on the popup type. Loading the list item
 * switches on the item type instead and goes to either the order source or the batch repository.
 * The class keeps no state of its own beyond the four injected collaborators, and every method
 * returns an RxJava source.
 */
package app.orderpopup

import com.zenberel.delivery.model.dynamic_pricing_popup.DynamicPricingPopupProvider
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupHandler
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

internal class OrderPopupHandler2(
    private val dynamicPricingPopupProvider: DynamicPricingPopupProvider,
    private val onDemandPopupProvider: OnDemandPopupHandler,
    private val orderProvider: OrderDataSource,
    private val orderBatchProvider: OrderBatchRepository,
) : OrderPopupProvider {

    override fun markDismissed(popup: OrderPopup): Completable {
        // The when is an expression with no else branch, so it must cover every OrderPopupType. A
        // new popup type will not compile here until each method gets a branch for it.
        return when (popup.type) {
            OrderPopupType.DYNAMIC_PRICING -> dynamicPricingPopupProvider.markPopupExpired(popup)
            OrderPopupType.ON_DEMAND -> onDemandPopupProvider.show(popup)
        }
    }

    override fun markShown(popup: OrderPopup): Completable {
        return when (popup.type) {
            OrderPopupType.DYNAMIC_PRICING -> dynamicPricingPopupProvider.markPopupDisplayed(popup)
            OrderPopupType.ON_DEMAND -> onDemandPopupProvider.hide(popup)
        }
    }

    override fun fetchOrderListItem(popup: OrderPopup): Single<OrderListItem> {
        // Orders come straight from the order source, while batches are refreshed and then
        // unwrapped to their item. shouldHideDropOffAddressed is passed to both.
        return when (popup.orderListItemType) {
            OrderListItemType.ORDER -> orderProvider
                .loadOrderForPopup(popup.orderListItemId, popup.shouldHideDropOffAddressed)
                .cast(OrderListItem::class.java)
            OrderListItemType.BATCH -> orderBatchProvider
                .refreshBatch(popup.orderListItemId.toLong(), popup.shouldHideDropOffAddressed)
                .map { it.item }
        }
    }

    /**
     * The star projection lets either delegate's Single be returned, so callers can observe
     * success or failure but not use the emitted value's type.
     */
    override fun reject(popup: OrderPopup): Single<*> {
        return when (popup.type) {
            OrderPopupType.DYNAMIC_PRICING -> dynamicPricingPopupProvider.rejectPopup(popup)
            OrderPopupType.ON_DEMAND -> onDemandPopupProvider.shouldShow(popup)
        }
    }

    override fun accept(popup: OrderPopup): Completable {
        return when (popup.type) {
            OrderPopupType.DYNAMIC_PRICING -> dynamicPricingPopupProvider.acceptPopup(popup)
            OrderPopupType.ON_DEMAND -> onDemandPopupProvider.dismiss(popup)
        }
    }
}
