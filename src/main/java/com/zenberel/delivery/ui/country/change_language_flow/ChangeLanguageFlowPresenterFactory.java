/*
 * Builds a ChangeLanguageFlowPresenter for Dagger. get() pulls the fragment, subcomponent factory,
 * country store and courier provider from four raw Providers, casts each one to its concrete type,
 * and passes them with the stored module to proxyProvidePresenter. That method delegates to the
 * module's providePresenter. Nothing is cached, so each get() queries every provider again and
 * calls the module again.
 */
package com.zenberel.delivery.ui.country.change_language_flow;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.courier.CourierProvider;

public final class ChangeLanguageFlowPresenterFactory implements Factory {
    private final ChangeLanguagePresenterModule module;
    /**
     * These are raw Provider fields, so their element types are enforced only by the casts in
     * get(). A provider wired with the wrong type fails with ClassCastException when get() runs,
     * not at construction.
     */
    private final Provider fragmentProvider;
    private final Provider subcomponentFactoryProvider;
    private final Provider countryProvider;
    private final Provider courierProvider;

    public ChangeLanguageFlowPresenterFactory(
            ChangeLanguagePresenterModule module,
            Provider fragmentProvider,
            Provider subcomponentFactoryProvider,
            Provider countryProvider,
            Provider courierProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.subcomponentFactoryProvider = subcomponentFactoryProvider;
        this.countryProvider = countryProvider;
        this.courierProvider = courierProvider;
    }

    /**
     * Only stores references. A null module or provider passed here surfaces as a
     * NullPointerException later, when get() dereferences it.
     */
    public static ChangeLanguageFlowPresenterFactory create(
            ChangeLanguagePresenterModule module,
            Provider fragmentProvider,
            Provider subcomponentFactoryProvider,
            Provider countryProvider,
            Provider courierProvider) {
        return new ChangeLanguageFlowPresenterFactory(
                module,
                fragmentProvider,
                subcomponentFactoryProvider,
                countryProvider,
                courierProvider);
    }

    /**
     * Lets a caller that already holds the concrete dependencies build the presenter without going
     * through providers. The module's result passes through Preconditions.checkNotNull before the cast.
     */
    public static ChangeLanguageFlowPresenter proxyProvidePresenter(
            ChangeLanguagePresenterModule module,
            ChangeLanguageFlowFragment fragment,
            ChangeLanguageFlowSubcomponentFactory subcomponentFactory,
            CountryStore countryStore,
            CourierProvider courierProvider) {
        // checkNotNull throws NullPointerException if the module returns null, so a null presenter
        // never reaches a caller.
        return dagger.internal.Preconditions.checkNotNull(
                module.providePresenter(
                        fragment, subcomponentFactory, countryStore, courierProvider));
    }

    @Override
    public ChangeLanguageFlowPresenter get() {
        // Java evaluates arguments left to right, so the fragment provider is queried first and
        // the courier provider last. A failing cast or provider stops the later ones from being
        // queried.
        return proxyProvidePresenter(
                module,
                (ChangeLanguageFlowFragment) fragmentProvider.get(),
                (ChangeLanguageFlowSubcomponentFactory) subcomponentFactoryProvider.get(),
                (CountryStore) countryProvider.get(),
                (CourierProvider) courierProvider.get());
    }
}
