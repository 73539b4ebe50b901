/*
 * Dagger factory that builds an AppConfigRepository on demand. It holds a module and six
 * providers; each get() call pulls one value from every provider, casts each to its expected type
 * and hands them, in a fixed order, to the static provideAppConfig. That method delegates to the
 * module's create method and rejects a null result through checkNotNull. Nothing is cached here,
 * so every get() returns whatever the module builds for the current provider values.
 */
package ru.mibetec.model.appconfig;

import dagger.internal.Factory;

import app.model.response.ApiBuilder;
import balancer.BalancerProvider;
import app.clock.Clock;
import app.resources.RawResourceReader2;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.database.LocalDatabase;

public final class AppConfigFactory implements Factory {

    /**
     * Module whose create method builds the repository; this factory only gathers its arguments.
     */
    private final AppConfigProviderFactory module;
    /**
     * Raw provider types: their values are cast in get(), so a provider bound to another type
     * fails there with ClassCastException.
     */
    private final javax.inject.Provider balancerProvider;
    private final javax.inject.Provider apiBuilderProvider;
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider country;
    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider rawResourceReaderProvider;

    /**
     * Only stores its arguments; no provider is called until get().
     */
    public AppConfigFactory(AppConfigProviderFactory appConfigModule,
                            javax.inject.Provider balancerProvider,
                            javax.inject.Provider apiBuilder,
                            javax.inject.Provider clock,
                            javax.inject.Provider countryProvider,
                            javax.inject.Provider databaseProvider,
                            javax.inject.Provider rawResourceReaderProvider) {
        this.module = appConfigModule;
        this.balancerProvider = balancerProvider;
        this.apiBuilderProvider = apiBuilder;
        this.clockProvider = clock;
        this.country = countryProvider;
        this.databaseProvider = databaseProvider;
        this.rawResourceReaderProvider = rawResourceReaderProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking its arguments in the same order.
     */
    public static AppConfigFactory create(AppConfigProviderFactory appConfigProviderFactory,
                                          javax.inject.Provider balancerProvider,
                                          javax.inject.Provider apiBuilder,
                                          javax.inject.Provider clock,
                                          javax.inject.Provider countryProvider,
                                          javax.inject.Provider databaseProvider,
                                          javax.inject.Provider rawResourceReaderProvider) {
        return new AppConfigFactory(appConfigProviderFactory,
                balancerProvider,
                apiBuilder,
                clock,
                countryProvider,
                databaseProvider,
                rawResourceReaderProvider);
    }

    /**
     * Usable without a factory instance when the dependencies are already resolved. If create
     * returns null, checkNotNull throws NullPointerException, so callers never receive a null
     * repository.
     */
    public static AppConfigRepository provideAppConfig(AppConfigProviderFactory appConfigProviderFactory,
                                                       BalancerProvider balancerProvider,
                                                       ApiBuilder apiBuilder,
                                                       Clock clock,
                                                       Country country,
                                                       LocalDatabase localDatabase,
                                                       RawResourceReader2 rawResourceReader) {
        return dagger.internal.Preconditions.checkNotNull(appConfigProviderFactory.create(
                balancerProvider,
                apiBuilder,
                clock,
                country,
                localDatabase,
                rawResourceReader));
    }

    @Override
    public AppConfigRepository get() {
        // Arguments must follow provideAppConfig's parameter order; since all six types differ, a
        // provider in the wrong position would fail at its cast.
        return provideAppConfig(
                module,
                (BalancerProvider) this.balancerProvider.get(),
                (ApiBuilder) this.apiBuilderProvider.get(),
                (Clock) this.clockProvider.get(),
                (Country) this.country.get(),
                (LocalDatabase) this.databaseProvider.get(),
                (RawResourceReader2) this.rawResourceReaderProvider.get());
    }
}
