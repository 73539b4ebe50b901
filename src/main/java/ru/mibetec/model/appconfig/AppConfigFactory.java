package ru.mibetec.model.appconfig;

import dagger.internal.d_2;

import app.model.response.ApiBuilder;
import balancer.BalancerProvider;
import app.clock.Clock;
import resources.RawResourceReader;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.database.LocalDatabase;

public final class AppConfigFactory implements d_2 {

    private final AppConfigProviderFactory module;
    private final qi.a_2 balancerProvider;
    private final qi.a_2 apiBuilderProvider;
    private final qi.a_2 clockProvider;
    /**
     * Filled from the constructor argument named countryProvider.
     */
    private final qi.a_2 country;
    private final qi.a_2 databaseProvider;
    private final qi.a_2 rawResourceReaderProvider;

    /**
     * All six providers share one declared type, so only argument position binds each to its role.
     * A swapped pair still compiles but throws ClassCastException when get() casts the result.
     */
    public AppConfigFactory(AppConfigProviderFactory appConfigModule,
                            qi.a_2 balancerProvider,
                            qi.a_2 apiBuilder,
                            qi.a_2 clock,
                            qi.a_2 countryProvider,
                            qi.a_2 databaseProvider,
                            qi.a_2 rawResourceReaderProvider) {
        this.module = appConfigModule;
        this.balancerProvider = balancerProvider;
        this.apiBuilderProvider = apiBuilder;
        this.clockProvider = clock;
        this.country = countryProvider;
        this.databaseProvider = databaseProvider;
        this.rawResourceReaderProvider = rawResourceReaderProvider;
    }

    /**
     * Must pass arguments in exactly the constructor's order, for the same positional reason.
     */
    public static AppConfigFactory create(AppConfigProviderFactory appConfigProviderFactory,
                                          qi.a_2 balancerProvider,
                                          qi.a_2 apiBuilder,
                                          qi.a_2 clock,
                                          qi.a_2 countryProvider,
                                          qi.a_2 databaseProvider,
                                          qi.a_2 rawResourceReaderProvider) {
        return new AppConfigFactory(appConfigProviderFactory,
                balancerProvider,
                apiBuilder,
                clock,
                countryProvider,
                databaseProvider,
                rawResourceReaderProvider);
    }

    /**
     * Static, so it can run without a factory instance. It forwards the six dependencies to the
     * module's create in the same order.
     */
    public static AppConfigRepository provideAppConfig(AppConfigProviderFactory appConfigProviderFactory,
                                                       BalancerProvider balancerProvider,
                                                       ApiBuilder apiBuilder,
                                                       Clock clock,
                                                       Country country,
                                                       LocalDatabase localDatabase,
                                                       RawResourceReader rawResourceReader) {
        return (AppConfigRepository) dagger.internal.f_2.e(appConfigProviderFactory.create(
                balancerProvider,
                apiBuilder,
                clock,
                country,
                localDatabase,
                rawResourceReader));
    }

    /**
     * Every call pulls all six dependencies anew and asks the module to build a repository.
     * Nothing in this class keeps the result between calls.
     */
    @Override
    public AppConfigRepository get() {
        return provideAppConfig(
                module,
                (BalancerProvider) this.balancerProvider.get(),
                (ApiBuilder) this.apiBuilderProvider.get(),
                (Clock) this.clockProvider.get(),
                (Country) this.country.get(),
                (LocalDatabase) this.databaseProvider.get(),
                (RawResourceReader) this.rawResourceReaderProvider.get());
    }
}
