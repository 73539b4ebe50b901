/*
 * Builds the NotificationServicePresenter by handing a fixed set of fifteen collaborators to a
 * NotificationServiceFactory. The factory decides how the presenter is made; this code only
 * forwards the arguments and refuses a null result.
 */
package com.zenberel.delivery.notifications.push_services;

import com.zenberel.delivery.model.app_review.AppReviewManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.messages.report.ReportProvider;
import com.zenberel.delivery.notifications.action_push.PushActionHandler;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;

import app.cancellation.CancellationMessageProvider;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.account_security.AccountSecurityProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order_list.OrderListItemsContract;

public abstract class NotificationServiceModule implements Factory {
    /**
     * Every parameter after component is passed to createPresenter in the order it is declared, so
     * adding or reordering a dependency means changing both lists together. Some names differ from
     * their types: appConfigPresenter holds an AppConfigRepository and pushActionProvider holds a
     * PushActionHandler.
     */
    public static NotificationServicePresenter providePresenter(
            NotificationServiceFactory component,
            ContractProvider contractProvider,
            CancellationMessageProvider cancellationMessageProvider,
            PushActionHandler pushActionProvider,
            OrderPopupHandler orderPopupHandler,
            AppConfigRepository appConfigPresenter,
            OrderListItemsContract orderListItemsContract,
            OrderDataSource orderDataSource,
            AppReviewManager appReviewManager,
            GlobalPushHandlerContract globalPushHandler,
            NotificationsList notificationsList,
            ReportProvider reportProvider,
            AccountSecurityProvider accountSecurityProvider,
            Strings strings,
            Clock clock,
            CourierProvider courierProvider
    ) {
        // Preconditions.checkNotNull throws a NullPointerException if createPresenter returns
        // null, so a missing presenter fails here instead of later inside the service.
        return Preconditions.checkNotNull(component.createPresenter(
                contractProvider, cancellationMessageProvider,
                pushActionProvider, orderPopupHandler,
                appConfigPresenter, orderListItemsContract,
                orderDataSource, appReviewManager,
                globalPushHandler, notificationsList,
                reportProvider, accountSecurityProvider, strings, clock, courierProvider
        ));
    }
}
