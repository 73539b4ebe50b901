/*
 * Supplies ServerLocaleProvider instances for injection. get() resolves six dependencies from
 * their providers and passes them, with the held ServerLocaleProviderFactory, to the static
 * provide method. provide delegates to that object's create method and rejects a null result with
 * NullPointerException through Preconditions.checkNotNull. Nothing is cached, so every get() call
 * goes back to create.
 */
package ru.mibetec.model.server_locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryStore;

import ru.mibetec.base.model.database.LocalDatabase;

import app.abtesting.AbTestingProvider2;
import app.clock.Clock;
import app.model.response.ApiBuilder;
import app.resources.RawResourceReader2;
import javax.inject.Provider;

public final class ServerLocaleProviderFactory2 implements Factory<ServerLocaleProvider> {
    /**
     * Object whose create method builds the ServerLocaleProvider; it is held directly rather than
     * through a Provider.
     */
    private final ServerLocaleProviderFactory module;
    private final Provider<CountryStore> countryProvider;
    private final Provider<AbTestingProvider2> abTestingProvider;
    private final Provider<ApiBuilder> sourceProvider;
    private final Provider<LocalDatabase> databaseProvider;
    private final Provider<RawResourceReader2> clientProvider;
    private final Provider<Clock> handlerProvider;

    public ServerLocaleProviderFactory2(ServerLocaleProviderFactory serverLocaleProviderFactory, Provider<CountryStore> provider, Provider<AbTestingProvider2> provider2, Provider<ApiBuilder> provider3, Provider<LocalDatabase> provider4, Provider<RawResourceReader2> provider5, Provider<Clock> provider6) {
        this.module = serverLocaleProviderFactory;
        this.countryProvider = provider;
        this.abTestingProvider = provider2;
        this.sourceProvider = provider3;
        this.databaseProvider = provider4;
        this.clientProvider = provider5;
        this.handlerProvider = provider6;
    }

    /**
     * Static entry point that only wraps the constructor; no argument is checked here.
     */
    public static ServerLocaleProviderFactory2 create(ServerLocaleProviderFactory serverLocaleProviderFactory, Provider<CountryStore> provider, Provider<AbTestingProvider2> provider2, Provider<ApiBuilder> provider3, Provider<LocalDatabase> provider4, Provider<RawResourceReader2> provider5, Provider<Clock> provider6) {
        return new ServerLocaleProviderFactory2(serverLocaleProviderFactory, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order must match create's parameters: country store, A/B testing provider,
     * ApiBuilder, database, raw reader, then clock.
     */
    public static ServerLocaleProvider provide(ServerLocaleProviderFactory serverLocaleProviderFactory, CountryStore countryStore, AbTestingProvider2 abTestingProvider, ApiBuilder apiBuilder, LocalDatabase localDatabase, RawResourceReader2 RawResourceReader2, Clock clock) {
        return Preconditions.checkNotNull(
            serverLocaleProviderFactory.create(countryStore, abTestingProvider, apiBuilder, localDatabase, RawResourceReader2, clock)
        );
    }

    @Override
    public ServerLocaleProvider get() {
        // Providers are queried left to right, so if one throws, the later ones are not resolved
        // and create is never reached.
        return provide(
            this.module,
            this.countryProvider.get(),
            this.abTestingProvider.get(),
            this.sourceProvider.get(),
            this.databaseProvider.get(),
            this.clientProvider.get(),
            this.handlerProvider.get()
        );
    }
}
