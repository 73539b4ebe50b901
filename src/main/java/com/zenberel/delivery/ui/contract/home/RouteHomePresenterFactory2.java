/*
 * Supplies Dagger with RouteHomePresenter instances. On each get() it reads nine providers, casts
 * each value to the type createPresenter expects, and passes them with the held
 * RouteHomePresenterFactory to newInstance. newInstance is static, so code that already holds the
 * dependencies can build a presenter without going through providers. create and the constructor
 * only store their arguments, so no provider is touched until get() runs.
 */
package com.zenberel.delivery.ui.contract.home;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class RouteHomePresenterFactory2 implements Factory {

    private final javax.inject.Provider fragmentProvider;

    private final javax.inject.Provider orderListProvider;

    private final javax.inject.Provider contractProvider;

    /**
     * Instance whose createPresenter does the actual construction; it is always passed first to
     * newInstance.
     */
    private final RouteHomePresenterFactory component;

    private final javax.inject.Provider pushHandlerProvider;

    private final javax.inject.Provider courierProvider;

    private final javax.inject.Provider notificationsListProvider;

    private final javax.inject.Provider dependenciesProvider;

    private final javax.inject.Provider routerProvider;

    private final javax.inject.Provider stringsProvider;

    /**
     * Providers are positional: provider through provider9 map to fragment, order list, contract,
     * push handler, courier, notifications list, dependencies, router and strings. Because all are
     * raw, passing them in the wrong order compiles but fails with a ClassCastException in get().
     */
    public RouteHomePresenterFactory2(RouteHomePresenterFactory routeHomePresenterFactory, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        this.component = routeHomePresenterFactory;
        this.fragmentProvider = provider;
        this.orderListProvider = provider2;
        this.contractProvider = provider3;
        this.pushHandlerProvider = provider4;
        this.courierProvider = provider5;
        this.notificationsListProvider = provider6;
        this.dependenciesProvider = provider7;
        this.routerProvider = provider8;
        this.stringsProvider = provider9;
    }

    /**
     * Takes the providers in the same positional order as the constructor.
     */
    public static RouteHomePresenterFactory2 create(RouteHomePresenterFactory routeHomePresenterFactory, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        return new RouteHomePresenterFactory2(routeHomePresenterFactory, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static RouteHomePresenter newInstance(RouteHomePresenterFactory routeHomePresenterFactory, RouteHomeFragment routeHomeFragment, OrderListItemsContract orderListProvider, ContractProvider contractProvider, GlobalPushHandlerContract globalPushHandlerContract, CourierProvider courierProvider, NotificationsList notificationsList, RouteHomeDependencies routeHomeDependencies, Router router, Strings strings) {
        // A null from createPresenter makes checkNotNull throw a NullPointerException, so get()
        // never returns null.
        return Preconditions.checkNotNull(routeHomePresenterFactory.createPresenter(routeHomeFragment, orderListProvider, contractProvider, globalPushHandlerContract, courierProvider, notificationsList, routeHomeDependencies, router, strings));
    }

    @Override
    public RouteHomePresenter get() {
        // Every get() calls all nine providers in field order and builds a new presenter; whether
        // the dependencies themselves are fresh depends on each provider's scope.
        return newInstance(this.component, (RouteHomeFragment) this.fragmentProvider.get(), (OrderListItemsContract) this.orderListProvider.get(), (ContractProvider) this.contractProvider.get(), (GlobalPushHandlerContract) this.pushHandlerProvider.get(), (CourierProvider) this.courierProvider.get(), (NotificationsList) this.notificationsListProvider.get(), (RouteHomeDependencies) this.dependenciesProvider.get(), (Router) this.routerProvider.get(), (Strings) this.stringsProvider.get());
    }
}
