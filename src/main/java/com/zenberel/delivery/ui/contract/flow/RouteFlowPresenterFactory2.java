package com.zenberel.delivery.ui.contract.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No caching happens here, so every get() fetches both dependencies again and calls
 * createPresenter again.
 */
public final class RouteFlowPresenterFactory2 implements Factory {
    private final qi.a_2 builderProvider;

    private final RouteFlowPresenterFactory component;
    private final qi.a_2 fragmentProvider;

    /**
     * The providers are positional. The first must yield a RouteFlowFragment and the second a
     * RouteHomeSubcomponentBuilder; a mismatch shows up only as a ClassCastException inside get().
     */
    public RouteFlowPresenterFactory2(RouteFlowPresenterFactory routeFlowPresenterFactory, qi.a_2 provider, qi.a_2 provider2) {
        this.component = routeFlowPresenterFactory;
        this.fragmentProvider = provider;
        this.builderProvider = provider2;
    }

    public static RouteFlowPresenterFactory2 create(RouteFlowPresenterFactory routeFlowPresenterFactory, qi.a_2 provider, qi.a_2 provider2) {
        return new RouteFlowPresenterFactory2(routeFlowPresenterFactory, provider, provider2);
    }

    public static RouteFlowPresenter newInstance(RouteFlowPresenterFactory routeFlowPresenterFactory, RouteFlowFragment routeFlowFragment, RouteHomeSubcomponentBuilder routeHomeSubcomponentBuilder) {
        return (RouteFlowPresenter) Preconditions.e(routeFlowPresenterFactory.createPresenter(routeFlowFragment, routeHomeSubcomponentBuilder));
    }

    @Override
    public RouteFlowPresenter get() {
        return newInstance(this.component, (RouteFlowFragment) this.fragmentProvider.get(), (RouteHomeSubcomponentBuilder) this.builderProvider.get());
    }
}
