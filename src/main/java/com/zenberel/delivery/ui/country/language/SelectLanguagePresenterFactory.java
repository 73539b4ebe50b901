/*
 * A Dagger factory for SelectLanguagePresenter. get() takes a fragment, country store, server
 * locale provider, app config repository and RegionProvider2 from five raw Providers, casts them,
 * and passes them with the stored module into proxyProvidePresenter. proxyProvidePresenter rejects
 * a null result. Nothing is cached, so each get() queries all five providers and calls the module
 * anew. Every constructor parameter is a plain Provider, so the compiler cannot catch two swapped
 * arguments; a swap only shows up as a ClassCastException inside get().
 */
package com.zenberel.delivery.ui.country.language;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class SelectLanguagePresenterFactory implements Factory {
    private final SelectLanguagePresentationModule module;
    private final Provider fragmentProvider;
    private final Provider countryProvider;
    /**
     * This holds a Provider whose get() yields a ServerLocaleProvider, not the locale provider
     * itself; get() unwraps it with a cast.
     */
    private final Provider serverLocaleProvider;
    private final Provider appConfigProvider;
    private final Provider regionProvider;

    public SelectLanguagePresenterFactory(
            SelectLanguagePresentationModule module,
            Provider fragmentProvider,
            Provider countryProvider,
            Provider serverLocaleProvider,
            Provider appConfigProvider,
            Provider regionProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.countryProvider = countryProvider;
        this.serverLocaleProvider = serverLocaleProvider;
        this.appConfigProvider = appConfigProvider;
        this.regionProvider = regionProvider;
    }

    /**
     * Only forwards to the constructor in the same argument order, without checking anything. Null
     * arguments fail later, in get().
     */
    public static SelectLanguagePresenterFactory create(
            SelectLanguagePresentationModule module,
            Provider fragmentProvider,
            Provider countryProvider,
            Provider serverLocaleProvider,
            Provider appConfigProvider,
            Provider regionProvider) {
        return new SelectLanguagePresenterFactory(
                module,
                fragmentProvider,
                countryProvider,
                serverLocaleProvider,
                appConfigProvider,
                regionProvider);
    }

    /**
     * Goes through module.createPresenter, not providePresenter. A caller with concrete
     * dependencies can build the presenter here directly, and the result passes through Preconditions.checkNotNull
     * before the cast.
     */
    public static SelectLanguagePresenter proxyProvidePresenter(
            SelectLanguagePresentationModule module,
            SelectLanguageFragment fragment,
            CountryStore countryStore,
            ServerLocaleProvider serverLocaleProvider,
            AppConfigRepository appConfigRepository,
            RegionProvider2 regionProvider) {
        return dagger.internal.Preconditions.checkNotNull(
                module.createPresenter(
                        fragment,
                        countryStore,
                        serverLocaleProvider,
                        appConfigRepository,
                        regionProvider));
    }

    @Override
    public SelectLanguagePresenter get() {
        // Arguments are evaluated left to right, so providers are queried fragment first and
        // region last. A ClassCastException or an exception from a provider stops the remaining
        // ones from being queried.
        return proxyProvidePresenter(
                module,
                (SelectLanguageFragment) fragmentProvider.get(),
                (CountryStore) countryProvider.get(),
                (ServerLocaleProvider) serverLocaleProvider.get(),
                (AppConfigRepository) appConfigProvider.get(),
                (RegionProvider2) regionProvider.get());
    }
}
