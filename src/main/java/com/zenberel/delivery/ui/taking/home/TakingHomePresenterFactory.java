/*
 * Builds TakingHomePresenter instances for Dagger. Each get() call fetches one value from each of
 * nine providers, namely fragment, app config, push handler, order list, courier, order selection,
 * notifications, Cicerone router and strings, and passes them in that order, with the held module
 * object, to the module's createPresenter. The static createPresenter is the shared path, so the
 * null check on the module's result applies both to get() and to direct callers.
 */
package com.zenberel.delivery.ui.taking.home;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class TakingHomePresenterFactory implements Factory<TakingHomePresenter> {
    /**
     * Kept as a plain reference, so the same module object serves every get(); only the
     * dependencies below are resolved per call.
     */
    private final TakingHomePresentationModule presentationModule;

    private final Provider<TakingHomeFragment> fragmentProvider;

    private final Provider<AppConfigRepository> appConfigProvider;

    private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

    private final Provider<OrderListItemsContract> orderListProvider;

    private final Provider<CourierProvider> courierProvider;

    /**
     * Supplies an OrderSelectionProvider, a different dependency from the OrderListItemsContract
     * that orderListProvider gives.
     */
    private final Provider<OrderSelectionProvider> ordersProvider;

    private final Provider<NotificationsList> notificationsProvider;

    /**
     * Supplies the Cicerone Router the presenter receives; the factory itself never navigates.
     */
    private final Provider<Router> navigationProvider;

    private final Provider<Strings> stringsProvider;

    public TakingHomePresenterFactory(TakingHomePresentationModule presentationModule, Provider<TakingHomeFragment> fragmentProvider, Provider<AppConfigRepository> appConfigProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<OrderListItemsContract> orderListProvider, Provider<CourierProvider> courierProvider, Provider<OrderSelectionProvider> ordersProvider, Provider<NotificationsList> notificationsProvider, Provider<Router> navigationProvider, Provider<Strings> stringsProvider) {
        this.presentationModule = presentationModule;
        this.fragmentProvider = fragmentProvider;
        this.appConfigProvider = appConfigProvider;
        this.pushHandlerProvider = pushHandlerProvider;
        this.orderListProvider = orderListProvider;
        this.courierProvider = courierProvider;
        this.ordersProvider = ordersProvider;
        this.notificationsProvider = notificationsProvider;
        this.navigationProvider = navigationProvider;
        this.stringsProvider = stringsProvider;
    }

    public static TakingHomePresenterFactory create(TakingHomePresentationModule presentationModule, Provider<TakingHomeFragment> fragmentProvider, Provider<AppConfigRepository> appConfigProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<OrderListItemsContract> orderListProvider, Provider<CourierProvider> courierProvider, Provider<OrderSelectionProvider> ordersProvider, Provider<NotificationsList> notificationsProvider, Provider<Router> navigationProvider, Provider<Strings> stringsProvider) {
        return new TakingHomePresenterFactory(presentationModule, fragmentProvider, appConfigProvider, pushHandlerProvider, orderListProvider, courierProvider, ordersProvider, notificationsProvider, navigationProvider, stringsProvider);
    }

    /**
     * Forwards its nine dependency arguments unchanged and in order; checkNotNull throws
     * NullPointerException if the module returns null, so callers can rely on a non-null
     * presenter.
     */
    public static TakingHomePresenter createPresenter(TakingHomePresentationModule instance, TakingHomeFragment fragment, AppConfigRepository appConfigRepository, GlobalPushHandlerContract globalPushHandler, OrderListItemsContract orderListItems, CourierProvider courierProvider, OrderSelectionProvider ordersProvider, NotificationsList notificationsList, Router router, Strings strings) {
        return Preconditions.checkNotNull(instance.createPresenter(fragment, appConfigRepository, globalPushHandler, orderListItems, courierProvider, ordersProvider, notificationsList, router, strings));
    }

    @Override
    public TakingHomePresenter get() {
        // Provider.get() calls run left to right, so the fragment is fetched first and strings
        // last; if any provider throws, the later ones are not asked and no presenter is built.
        return createPresenter(presentationModule, fragmentProvider.get(), appConfigProvider.get(), pushHandlerProvider.get(), orderListProvider.get(), courierProvider.get(), ordersProvider.get(), notificationsProvider.get(), navigationProvider.get(), stringsProvider.get());
    }
}
