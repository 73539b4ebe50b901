/*
 * A Dagger factory for SelectCountryListPresenter. get() takes the fragment and country store from
 * two raw Providers, casts them, and passes them with the stored module to proxyProvidePresenter.
 * That method calls the module's providePresenter and throws NullPointerException if it returns
 * null. No instance is cached, so each get() queries both providers and calls the module again.
 */
package com.zenberel.delivery.ui.country.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;

public final class SelectCountryListPresenterFactory implements Factory {
    private final SelectCountryListPresentationModule module;
    private final Provider fragmentProvider;
    private final Provider countryProvider;

    public SelectCountryListPresenterFactory(
            SelectCountryListPresentationModule module,
            Provider fragmentProvider,
            Provider countryProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.countryProvider = countryProvider;
    }

    public static SelectCountryListPresenterFactory create(
            SelectCountryListPresentationModule module,
            Provider fragmentProvider,
            Provider countryProvider) {
        // Only stores references, so a null provider fails later, when get() calls it.
        return new SelectCountryListPresenterFactory(module, fragmentProvider, countryProvider);
    }

    /**
     * Lets a caller with concrete dependencies build the presenter. The module's result passes
     * through Preconditions.checkNotNull before the cast.
     */
    public static SelectCountryListPresenter proxyProvidePresenter(
            SelectCountryListPresentationModule module,
            SelectCountryListFragment fragment,
            CountryStore countryStore) {
        // checkNotNull returns its argument unchanged when it is non-null, so the presenter comes
        // back exactly as the module built it.
        return dagger.internal.Preconditions.checkNotNull(module.providePresenter(fragment, countryStore));
    }

    @Override
    public SelectCountryListPresenter get() {
        // The fragment provider is queried before the country provider; a bad cast on the first
        // stops the second from being queried.
        return proxyProvidePresenter(
                module,
                (SelectCountryListFragment) fragmentProvider.get(),
                (CountryStore) countryProvider.get());
    }
}
