/*
 * Dagger factory that builds a TaxiAutoAssignPresenter by taking a CourierProvider, a Router and
 * Strings from their providers and passing them to the module's createPresenter. get() resolves
 * the three providers at call time and delegates to the static providePresenter, which can also be
 * called directly with values that are already resolved.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class TaxiAutoAssignPresenterFactory2 implements Factory<TaxiAutoAssignPresenter> {
    private final TaxiAutoAssignPresenterFactory module;
    private final Provider<CourierProvider> courierProvider;
    private final Provider<Router> dependencyProvider;
    private final Provider<Strings> stringsProvider;

    public TaxiAutoAssignPresenterFactory2(TaxiAutoAssignPresenterFactory module, Provider<CourierProvider> courierProvider, Provider<Router> dependencyProvider, Provider<Strings> stringsProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.dependencyProvider = dependencyProvider;
        this.stringsProvider = stringsProvider;
    }

    public static TaxiAutoAssignPresenterFactory2 create(TaxiAutoAssignPresenterFactory module, Provider<CourierProvider> courierProvider, Provider<Router> dependencyProvider, Provider<Strings> stringsProvider) {
        return new TaxiAutoAssignPresenterFactory2(module, courierProvider, dependencyProvider, stringsProvider);
    }

    @Override
    public TaxiAutoAssignPresenter get() {
        // Each call resolves all three providers again and asks the module for a presenter, so
        // this factory keeps no instance between calls.
        return providePresenter(module, courierProvider.get(), dependencyProvider.get(), stringsProvider.get());
    }

    public static TaxiAutoAssignPresenter providePresenter(TaxiAutoAssignPresenterFactory module, CourierProvider courierProvider, Router dependency, Strings strings) {
        // checkNotNull throws NullPointerException if the module returns null, so callers never
        // receive a null presenter.
        return Preconditions.checkNotNull(module.createPresenter(
                courierProvider, dependency, strings
        ));
    }
}
