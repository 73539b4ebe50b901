/*
 * Builds a NotificationServicePresenter from fifteen collaborators that the caller hands in,
 * without creating or keeping any of them itself. The factory holds no state, so each call returns
 * a new presenter wired to exactly the objects passed in.
 */
package com.zenberel.delivery.notifications.push_services

import app.cancellation.CancellationMessageProvider
import app.clock.Clock
import com.zenberel.delivery.model.app_review.AppReviewManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.messages.report.ReportProvider
import com.zenberel.delivery.notifications.action_push.PushActionHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.account_security.AccountSecurityProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.OrderDataSource
import ru.mibetec.model.order_list.OrderListItemsContract

/**
 * The class is declared abstract though it has no abstract members, so only a subclass can be
 * instantiated. createPresenter is final by Kotlin default and cannot be overridden.
 */
abstract class NotificationServiceFactory {

    fun createPresenter(contractProvider: ContractProvider,
                        cancellationMessageProvider: CancellationMessageProvider,
                        screenNotificationManager: PushActionHandler,
                        orderPopupHandler: OrderPopupHandler,
                        appConfigProvider: AppConfigRepository,
                        orderListItemsProvider: OrderListItemsContract,
                        orderProvider: OrderDataSource,
                        appReviewProvider: AppReviewManager,
                        globalPushHandler: GlobalPushHandlerContract,
                        notificationsList: NotificationsList,
                        reportProvider: ReportProvider,
                        accountSecurityProvider: AccountSecurityProvider,
                        strings: Strings,
                        clock: Clock,
                        courierProvider: CourierProvider): NotificationServicePresenter {
        // Arguments reach the constructor by position, in an order that differs from the parameter
        // list: courierProvider goes tenth, right after globalPushHandler, not last. Keep this
        // call in step with the presenter constructor when a dependency is added or moved.
        // Swapping arguments of unrelated types fails to compile, but swapping two arguments of
        // the same type would not.
        return NotificationServicePresenter(
                contractProvider,
                cancellationMessageProvider,
                screenNotificationManager,
                orderPopupHandler,
                appConfigProvider,
                orderListItemsProvider,
                orderProvider,
                appReviewProvider,
                globalPushHandler,
                courierProvider,
                notificationsList,
                reportProvider,
                accountSecurityProvider,
                strings,
                clock)
    }
}
