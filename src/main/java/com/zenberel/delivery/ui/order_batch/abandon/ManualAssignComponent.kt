/*
 * Builds an AbandonOrderBatchPresenter for the given fragment. It takes the batch id from the
 * fragment's orderBatchId and passes the repository, currency formatter and strings through
 * unchanged.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import ru.mibetec.base.di.BaseComponent
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.order_batch.OrderBatchRepository

class ManualAssignComponent : BaseComponent() {

    fun createPresenter(
        fragment: AbandonOrderBatchFragment,
        orderBatchProvider: OrderBatchRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: Strings
    ) = AbandonOrderBatchPresenter(
        fragment.orderBatchId,
        orderBatchProvider, currencyFormatUtils, strings
    )
}
