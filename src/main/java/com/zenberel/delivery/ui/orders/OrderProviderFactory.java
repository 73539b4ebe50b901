/*
 * Dagger factory for OrderSelectionProvider. get() fetches the AppConfigRepository from its
 * provider and asks the module to build a provider from it, with no caching, so each call repeats
 * both steps. A null result from the module fails Preconditions.checkNotNull. The static methods
 * let generated code build the factory or call the module directly.
 */
package com.zenberel.delivery.ui.orders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;

// Factory which obtains an OrderSelectionProvider from the module, passing it the app config dependency.
public final class OrderProviderFactory implements Factory<OrderSelectionProvider> {

    private final OrderSelectionProviderFactory module;

    private final Provider<AppConfigRepository> dependency;

    public OrderProviderFactory(OrderSelectionProviderFactory module, Provider<AppConfigRepository> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static OrderProviderFactory create(OrderSelectionProviderFactory module, Provider<AppConfigRepository> dependency) {
        return new OrderProviderFactory(module, dependency);
    }

    public static OrderSelectionProvider provideOrderPresenter(OrderSelectionProviderFactory instance, AppConfigRepository dependency) {
        return Preconditions.checkNotNull(instance.createOrderSelectionProvider(dependency));
    }

    @Override
    public OrderSelectionProvider get() {
        // Each call pulls a fresh dependency value and builds a new result.
        return provideOrderPresenter(module, dependency.get());
    }
}
