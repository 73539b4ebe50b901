/*
 * Static setters, each assigning one dependency directly to one field of an OrderDetailsActivity
 * without any check. Every method writes a different field, so calls can run in any order. Two
 * methods take a ContractProvider but fill different fields. Several method names point to a
 * different role than the field they fill, so the assignment in each body is the guide to which
 * field gets the value.
 */
package com.zenberel.delivery.ui.orders;

import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.registration.form.RegistrationFormManager;
import com.zenberel.delivery.model.top_up.TopUpService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.order_bottom_button.OrderActionButtonFactory;

import app.format.TemplateFormatter;

import order.remote.AbandonOrderApi;

import navigation.NavigatorProviderContract;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.edit_order.EditOrderService;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order.version_history.VersionHistoryService;
import ru.mibetec.model.order_batch.OrderBatchRepository;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.region.RegionProvider2;

// The `OrderDetailsActivityInjector` is an abstract class that provides static methods for injecting
// dependencies into an `OrderDetailsActivity` object. It contains a series of `inject` methods that take
// an `OrderDetailsActivity` object and a corresponding dependency as parameters, and sets the
// corresponding field in the `OrderDetailsActivity` object with the provided dependency.
public abstract class OrderDetailsActivityInjector {

    /**
     * The TemplateFormatter is stored in templateFormatter.
     */
    public static void injectActivityToolbarProvider(OrderDetailsActivity orderDetailsActivity, TemplateFormatter templateFormatter) {
        orderDetailsActivity.templateFormatter = templateFormatter;
    }

    /**
     * Stores the repository in appConfigProvider.
     */
    public static void injectAppConfigProvider(OrderDetailsActivity orderDetailsActivity, AppConfigRepository appConfigProvider) {
        orderDetailsActivity.appConfigProvider = appConfigProvider;
    }

    /**
     * The CheckInProvider is stored in checkInProvider.
     */
    public static void injectCheckInProvider(OrderDetailsActivity orderDetailsActivity, CheckInProvider checkInProvider) {
        orderDetailsActivity.checkInProvider = checkInProvider;
    }

    /**
     * The CodPaymentProvider is stored in codPaymentProvider.
     */
    public static void injectCodPaymentProvider(OrderDetailsActivity orderDetailsActivity, CodPaymentProvider codPaymentProvider) {
        orderDetailsActivity.codPaymentProvider = codPaymentProvider;
    }

    /**
     * This ContractProvider goes into contractListProvider, not contractProvider; the two fields
     * can hold the same or different instances.
     */
    public static void injectContractProvider(OrderDetailsActivity orderDetailsActivity, ContractProvider contractProvider) {
        orderDetailsActivity.contractListProvider = contractProvider;
    }

    /**
     * This ContractProvider goes into contractProvider, the field the other contract setter does
     * not touch.
     */
    public static void injectContractSettingsProvider(OrderDetailsActivity orderDetailsActivity, ContractProvider contractProvider) {
        orderDetailsActivity.contractProvider = contractProvider;
    }

    /**
     * The Country is stored in country.
     */
    public static void injectCountry(OrderDetailsActivity orderDetailsActivity, Country country) {
        orderDetailsActivity.country = country;
    }

    /**
     * Stores the courier provider in courierProvider.
     */
    public static void injectCourierInfoProvider(OrderDetailsActivity orderDetailsActivity, CourierProvider courierProvider) {
        orderDetailsActivity.courierProvider = courierProvider;
    }

    /**
     * The DateFormatter is stored in dateTimeFormatter.
     */
    public static void injectDateTimeFormatter(OrderDetailsActivity orderDetailsActivity, DateFormatter dateFormatter) {
        orderDetailsActivity.dateTimeFormatter = dateFormatter;
    }

    /**
     * The EditOrderService is stored in editOrderProvider.
     */
    public static void injectEditOrderProvider(OrderDetailsActivity orderDetailsActivity, EditOrderService editOrderService) {
        orderDetailsActivity.editOrderProvider = editOrderService;
    }

    /**
     * The GlobalPushHandlerContract is stored in pushHandler.
     */
    public static void injectPushHandler(OrderDetailsActivity orderDetailsActivity, GlobalPushHandlerContract globalPushHandlerContract) {
        orderDetailsActivity.pushHandler = globalPushHandlerContract;
    }

    /**
     * The LocationTrackingProvider is stored in locationTrackingProvider.
     */
    public static void injectLocationTrackingProvider(OrderDetailsActivity orderDetailsActivity, LocationTrackingProvider locationTrackingProvider) {
        orderDetailsActivity.locationTrackingProvider = locationTrackingProvider;
    }

    /**
     * Despite the analytics name, the NavigatorProviderContract is stored in navigator.
     */
    public static void injectAnalyticsProvider(OrderDetailsActivity orderDetailsActivity, NavigatorProviderContract navigatorProviderContract) {
        orderDetailsActivity.navigator = navigatorProviderContract;
    }

    /**
     * The OrderActionButtonFactory is stored in actionButtonFactory.
     */
    public static void injectBottomButtonProvider(OrderDetailsActivity orderDetailsActivity, OrderActionButtonFactory orderActionButtonFactory) {
        orderDetailsActivity.actionButtonFactory = orderActionButtonFactory;
    }

    /**
     * Stores the provider in onboardingProvider.
     */
    public static void injectOnboardingProvider(OrderDetailsActivity orderDetailsActivity, OnboardingProvider2 onboardingProvider) {
        orderDetailsActivity.onboardingProvider = onboardingProvider;
    }

    /**
     * The AbandonOrderApi is stored in orderRepository.
     */
    public static void injectOrderEventSource(OrderDetailsActivity orderDetailsActivity, AbandonOrderApi abandonOrderApi) {
        orderDetailsActivity.orderRepository = abandonOrderApi;
    }

    /**
     * The OrderBatchRepository is stored in orderBatchProvider.
     */
    public static void injectOrderBatchProvider(OrderDetailsActivity orderDetailsActivity, OrderBatchRepository orderBatchRepository) {
        orderDetailsActivity.orderBatchProvider = orderBatchRepository;
    }

    /**
     * The OrderActionsDelegate is stored in orderActions.
     */
    public static void injectOrderRouter(OrderDetailsActivity orderDetailsActivity, OrderActionsDelegate orderRouter) {
        orderDetailsActivity.orderActions = orderRouter;
    }

    /**
     * The OrderListItemsContract is stored in orderListProvider.
     */
    public static void injectOrderListProvider(OrderDetailsActivity orderDetailsActivity, OrderListItemsContract orderListItemsContract) {
        orderDetailsActivity.orderListProvider = orderListItemsContract;
    }

    /**
     * The OrderDataSource is stored in orderProvider.
     */
    public static void injectOrderStateProvider(OrderDetailsActivity orderDetailsActivity, OrderDataSource orderDataSource) {
        orderDetailsActivity.orderProvider = orderDataSource;
    }

    /**
     * The VersionHistoryService is stored in versionHistory.
     */
    public static void injectVersionHistoryProvider(OrderDetailsActivity orderDetailsActivity, VersionHistoryService versionHistoryService) {
        orderDetailsActivity.versionHistory = versionHistoryService;
    }

    /**
     * Stores the provider in paidWaitingProvider.
     */
    public static void injectPaidWaitingProvider(OrderDetailsActivity orderDetailsActivity, PaidWaitingProvider paidWaitingProvider) {
        orderDetailsActivity.paidWaitingProvider = paidWaitingProvider;
    }

    /**
     * The RegionProvider2 is stored in regionProvider.
     */
    public static void injectRegionSettingsProvider(OrderDetailsActivity orderDetailsActivity, RegionProvider2 regionProvider) {
        orderDetailsActivity.regionProvider = regionProvider;
    }

    /**
     * The RegistrationFormManager is stored in registrationForm.
     */
    public static void injectRegistrationFormProvider(OrderDetailsActivity orderDetailsActivity, RegistrationFormManager registrationFormManager) {
        orderDetailsActivity.registrationForm = registrationFormManager;
    }

    /**
     * The Strings instance is stored in stringResources.
     */
    public static void injectStringResources(OrderDetailsActivity orderDetailsActivity, Strings strings) {
        orderDetailsActivity.stringResources = strings;
    }

    /**
     * The TopUpService is stored in topUpProvider.
     */
    public static void injectTopUpProvider(OrderDetailsActivity orderDetailsActivity, TopUpService topUpService) {
        orderDetailsActivity.topUpProvider = topUpService;
    }
}
