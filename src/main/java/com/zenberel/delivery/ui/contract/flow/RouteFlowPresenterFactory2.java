/*
 * Builds a RouteFlowPresenter for Dagger. On each get() it pulls a RouteFlowFragment and a
 * RouteHomeSubcomponentBuilder from two providers and hands both to the held
 * RouteFlowPresenterFactory's createPresenter.
 */
package com.zenberel.delivery.ui.contract.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteFlowPresenterFactory2 implements Factory {
    private final javax.inject.Provider builderProvider;

    private final RouteFlowPresenterFactory component;
    private final javax.inject.Provider fragmentProvider;

    public RouteFlowPresenterFactory2(RouteFlowPresenterFactory routeFlowPresenterFactory, javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.component = routeFlowPresenterFactory;
        this.fragmentProvider = provider;
        this.builderProvider = provider2;
    }

    public static RouteFlowPresenterFactory2 create(RouteFlowPresenterFactory routeFlowPresenterFactory, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new RouteFlowPresenterFactory2(routeFlowPresenterFactory, provider, provider2);
    }

    public static RouteFlowPresenter newInstance(RouteFlowPresenterFactory routeFlowPresenterFactory, RouteFlowFragment routeFlowFragment, RouteHomeSubcomponentBuilder routeHomeSubcomponentBuilder) {
        // createPresenter must not return null: checkNotNull throws a NullPointerException rather
        // than let a null presenter be injected.
        return Preconditions.checkNotNull(routeFlowPresenterFactory.createPresenter(routeFlowFragment, routeHomeSubcomponentBuilder));
    }

    @Override
    public RouteFlowPresenter get() {
        // Each call asks both providers afresh and builds a new presenter, and the casts are
        // needed because the providers are raw.
        return newInstance(this.component, (RouteFlowFragment) this.fragmentProvider.get(), (RouteHomeSubcomponentBuilder) this.builderProvider.get());
    }
}
