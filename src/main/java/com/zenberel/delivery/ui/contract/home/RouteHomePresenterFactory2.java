package com.zenberel.delivery.ui.contract.home;

import a5.Router;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListProvider;

/**
 * Nothing is cached, so each get() fetches all nine dependencies anew and calls createPresenter
 * again.
 */
public final class RouteHomePresenterFactory2 implements Factory {

    private final qi.a_2 fragmentProvider;

    private final qi.a_2 orderListProvider;

    private final qi.a_2 contractProvider;

    private final RouteHomePresenterFactory component;

    private final qi.a_2 pushHandlerProvider;

    private final qi.a_2 courierProvider;

    private final qi.a_2 notificationsListProvider;

    private final qi.a_2 dependenciesProvider;

    private final qi.a_2 routerProvider;

    private final qi.a_2 stringsProvider;

    /**
     * The providers are positional and must follow newInstance's parameter order: fragment, order
     * list, contract, push handler, courier, notifications, dependencies, router, strings. If two
     * are swapped, construction still succeeds, and the ClassCastException appears only when get()
     * runs.
     */
    public RouteHomePresenterFactory2(RouteHomePresenterFactory routeHomePresenterFactory, qi.a_2 provider, qi.a_2 provider2, qi.a_2 provider3, qi.a_2 provider4, qi.a_2 provider5, qi.a_2 provider6, qi.a_2 provider7, qi.a_2 provider8, qi.a_2 provider9) {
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

    public static RouteHomePresenterFactory2 create(RouteHomePresenterFactory routeHomePresenterFactory, qi.a_2 provider, qi.a_2 provider2, qi.a_2 provider3, qi.a_2 provider4, qi.a_2 provider5, qi.a_2 provider6, qi.a_2 provider7, qi.a_2 provider8, qi.a_2 provider9) {
        return new RouteHomePresenterFactory2(routeHomePresenterFactory, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static RouteHomePresenter newInstance(RouteHomePresenterFactory routeHomePresenterFactory, RouteHomeFragment routeHomeFragment, OrderListProvider orderListProvider, ContractProvider contractProvider, GlobalPushHandlerContract globalPushHandlerContract, CourierProvider courierProvider, NotificationsList notificationsList, RouteHomeDependencies routeHomeDependencies, Router router, Strings strings) {
        return (RouteHomePresenter) Preconditions.e(routeHomePresenterFactory.createPresenter(routeHomeFragment, orderListProvider, contractProvider, globalPushHandlerContract, courierProvider, notificationsList, routeHomeDependencies, router, strings));
    }

    @Override
    public RouteHomePresenter get() {
        // Dependencies are fetched left to right, in the same order as the constructor arguments.
        return newInstance(this.component, (RouteHomeFragment) this.fragmentProvider.get(), (OrderListProvider) this.orderListProvider.get(), (ContractProvider) this.contractProvider.get(), (GlobalPushHandlerContract) this.pushHandlerProvider.get(), (CourierProvider) this.courierProvider.get(), (NotificationsList) this.notificationsListProvider.get(), (RouteHomeDependencies) this.dependenciesProvider.get(), (Router) this.routerProvider.get(), (Strings) this.stringsProvider.get());
    }
}
