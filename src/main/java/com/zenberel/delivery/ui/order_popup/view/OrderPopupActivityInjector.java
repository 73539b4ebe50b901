/*
 * Static setters that each assign one dependency to its own field of an OrderPopupActivity, which
 * lives in the same package and so can have these fields set directly. Each method writes a
 * different field and none reads another, so the order of calls does not matter. No value is
 * checked before it is stored.
 */
package com.zenberel.delivery.ui.order_popup.view;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifier;

import app.resources2.AnalyticsTracker;

import app.currencyformat.CurrencyFormatProvider;

import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

import app.clock.Clock;

import app.format.TemplateFormatter;

import app.orderpopup.OrderPopupProvider;

// The `OrderPopupActivityInjector` class is an abstract class that provides static methods for
// injecting dependencies into an `OrderPopupActivity` instance.
public abstract class OrderPopupActivityInjector {

    /**
     * The TemplateFormatter is stored in the activity's apiTemplateFormatter field.
     */
    public static void injectActivityToolbarProvider(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, TemplateFormatter templateFormatter) {
        orderPopupActivity.apiTemplateFormatter = templateFormatter;
    }

    public static void injectAppConfigProvider(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, AppConfigRepository appConfigProvider) {
        orderPopupActivity.appConfigProvider = appConfigProvider;
    }

    /**
     * The Clock is stored in the clock field, not in a formatter field.
     */
    public static void injectTimeFormatter(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, Clock clock) {
        orderPopupActivity.clock = clock;
    }

    /**
     * The AnalyticsTracker passed here is stored in the field named colors.
     */
    public static void injectNavigator(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, AnalyticsTracker navigatorContract) {
        orderPopupActivity.colors = navigatorContract;
    }

    public static void injectCourierProvider(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, CourierProvider courierProvider) {
        orderPopupActivity.courierProvider = courierProvider;
    }

    /**
     * The CurrencyFormatProvider is stored in currencyFormatProvider.
     */
    public static void injectBalanceProvider(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, CurrencyFormatProvider currencyFormatProvider) {
        orderPopupActivity.currencyFormatProvider = currencyFormatProvider;
    }

    public static void injectDistanceFormatter(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, DistanceFormatter distanceFormatter) {
        orderPopupActivity.distanceFormatter = distanceFormatter;
    }

    public static void injectAuthorizationProvider(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, AuthorizationProvider authorizationProvider) {
        orderPopupActivity.authorizationProvider = authorizationProvider;
    }

    public static void injectOrderPopupHandler(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, OrderPopupHandler orderPopupHandler) {
        orderPopupActivity.orderPopupHandler = orderPopupHandler;
    }

    /**
     * The OrderPopupProvider is stored in orderPopupProvider.
     */
    public static void injectReportProvider(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, OrderPopupProvider contract) {
        orderPopupActivity.orderPopupProvider = contract;
    }

    public static void injectStringResources(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, Strings strings) {
        orderPopupActivity.strings = strings;
    }

    /**
     * The OrderPopupNotifier is stored in systemNotificationsManager.
     */
    public static void injectOrderPopupState(com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity orderPopupActivity, OrderPopupNotifier orderPopupNotifier) {
        orderPopupActivity.systemNotificationsManager = orderPopupNotifier;
    }
}
