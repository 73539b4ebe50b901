/*
 * Supplies RegionProvider2 instances for dependency injection. get() pulls one value from each of
 * six providers and hands them, with the held region module, to the static provide method. provide
 * delegates to the module's provideRegionProvider. The factory caches nothing, so each get() call
 * asks the module again; whether that yields a fresh object is up to the module.
 */
package ru.mibetec.model.region;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

import ru.mibetec.base.model.database.LocalDatabase;

import app.model.response.ApiBuilder;
import app.resources.RawResourceReader2;
import app.clock.Clock;
import javax.inject.Provider;

public final class RegionProviderFactory implements Factory<RegionProvider2> {
    /**
     * Object whose provideRegionProvider builds the result; it is held directly, not through a
     * Provider, so it is fixed for the factory's lifetime.
     */
    private final RegionModule module;
    private final Provider<CourierProvider> courierProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<ApiBuilder> sourceProvider;
    private final Provider<LocalDatabase> databaseProvider;
    private final Provider<RawResourceReader2> clientProvider;
    private final Provider<Clock> handlerProvider;

    public RegionProviderFactory(RegionModule regionModule, Provider<CourierProvider> provider, Provider<AppConfigRepository> provider2, Provider<ApiBuilder> provider3, Provider<LocalDatabase> provider4, Provider<RawResourceReader2> provider5, Provider<Clock> provider6) {
        this.module = regionModule;
        this.courierProvider = provider;
        this.appConfigProvider = provider2;
        this.sourceProvider = provider3;
        this.databaseProvider = provider4;
        this.clientProvider = provider5;
        this.handlerProvider = provider6;
    }

    /**
     * Only wraps the constructor so callers can build the factory without new; none of the
     * arguments is checked here.
     */
    public static RegionProviderFactory create(RegionModule regionModule, Provider<CourierProvider> provider, Provider<AppConfigRepository> provider2, Provider<ApiBuilder> provider3, Provider<LocalDatabase> provider4, Provider<RawResourceReader2> provider5, Provider<Clock> provider6) {
        return new RegionProviderFactory(regionModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Argument order must match provideRegionProvider. A null result from the module throws
     * NullPointerException through checkNotNull.
     */
    public static RegionProvider2 provide(RegionModule regionModule, CourierProvider courierProvider, AppConfigRepository appConfigRepository, ApiBuilder apiBuilder, LocalDatabase localDatabase, RawResourceReader2 RawResourceReader2, Clock clock) {
        return Preconditions.checkNotNull(
            regionModule.provideRegionProvider(
                courierProvider,
                appConfigRepository,
                apiBuilder,
                localDatabase,
                RawResourceReader2,
                clock
            )
        );
    }

    @Override
    public RegionProvider2 get() {
        // Java evaluates these arguments left to right, so the providers are queried in the order
        // courier, app config, ApiBuilder, database, raw reader, clock; if one throws, the later
        // ones are not resolved and the module is never called.
        return provide(
            this.module,
            this.courierProvider.get(),
            this.appConfigProvider.get(),
            this.sourceProvider.get(),
            this.databaseProvider.get(),
            this.clientProvider.get(),
            this.handlerProvider.get()
        );
    }
}
