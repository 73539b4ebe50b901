/*
 * Builds the order popup handler and its notifier from dependencies passed in by the caller.
 * createOrderPopupHandler hands its arguments to OrderPopupHandler and adds a window manager of
 * its own. createSystemNotificationsManager returns an OrderPopupNotificationManager that callers
 * can then pass back in as the handler's notifier.
 */
package com.zenberel.delivery.ui.order_popup

import app.clock.Clock
import app.currencyformat.CurrencyFormatProvider
import app.devicestate.DeviceStateProvider
import app.format.TemplateFormatter
import app.orderpopup.OrderPopupProvider
import app.resources2.AnalyticsTracker
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.translations.TranslationRepository
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider

class OrderPopupHandlerFactory {
    fun createOrderPopupHandler(
        appConfigProvider: AppConfigRepository,
        currencyFormatProvider: CurrencyFormatProvider,
        deviceStateLogProviderContract: DeviceStateProvider,
        orderPopupProvider: OrderPopupProvider,
        language: Language,
        systemNotificationsManager: OrderPopupNotifier,
        translationsProviderContract: TranslationRepository,
        clock: Clock,
        apiTemplateFormatter: TemplateFormatter,
        colors: AnalyticsTracker,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider
    ): OrderPopupHandler {
        // Each call creates a new OrderPopupWindowManager, so two handlers built here never share
        // one window manager.
        return OrderPopupHandler(
            currencyFormatProvider,
            deviceStateLogProviderContract,
            orderPopupProvider,
            language,
            systemNotificationsManager,
            OrderPopupWindowManager(),
            translationsProviderContract,
            clock,
            apiTemplateFormatter,
            colors,
            courierProvider,
            locationTrackingProvider
        )
    }

    fun createSystemNotificationsManager(
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigRepository,
        clock: Clock
    ): OrderPopupNotifier {
        // The constructor takes config, clock and courier provider in that order, which differs
        // from this method's parameter order.
        return OrderPopupNotificationManager(appConfigProvider, clock, courierProvider)
    }
}
