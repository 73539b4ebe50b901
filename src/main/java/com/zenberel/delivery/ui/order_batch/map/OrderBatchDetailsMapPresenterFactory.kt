/*
 * Builds the map presenter from the fragment's batch id, passing the repository and strings
 * through unchanged.
 */
package com.zenberel.delivery.ui.order_batch.map

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order_batch.OrderBatchRepository

class OrderBatchDetailsMapPresenterFactory: BaseComponent() {

    fun create(
        fragment: OrderBatchDetailsMapFragment,
        orderBatchProvider: OrderBatchRepository,
        strings: Strings
    ): OrderBatchDetailsMapPresenter {
        return OrderBatchDetailsMapPresenter(
            fragment.orderBatchId,
            orderBatchProvider,
            strings
        )
    }
}
