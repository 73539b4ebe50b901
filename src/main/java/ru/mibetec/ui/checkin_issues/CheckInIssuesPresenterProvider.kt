/*
 * Builds a CheckInIssuesPresenter from the order id, address id and location held in the
 * fragment's parameters, together with the services, router, screen factory and strings passed in.
 */
package ru.mibetec.ui.checkin_issues

import com.github.terrakok.cicerone.Router
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_batch.OrderBatchRepository

class CheckInIssuesPresenterProvider : RouterResolver() {
    fun createPresenter(
        fragment: CheckInIssuesFragment,
        failedDeliveryProvider: FailDeliveryService,
        orderProvider: OrderDataSource,
        orderBatchProvider: OrderBatchRepository,
        router: Router,
        checkInIssuesScreenFactory: CheckInIssueFactory,
        strings: Strings
    ): CheckInIssuesPresenter {
        // Creating the presenter runs its init block, which blocks while the order loads and
        // throws if addressId matches none of its points.
        return CheckInIssuesPresenter(
            fragment.parameters.orderId, fragment.parameters.addressId,
            fragment.parameters.location,
            failedDeliveryProvider,
            orderProvider,
            orderBatchProvider,
            router,
            checkInIssuesScreenFactory,
            strings
        )
    }
}
