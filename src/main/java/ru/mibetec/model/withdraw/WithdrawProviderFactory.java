/*
 * Dagger factory that builds a WithdrawProvider by handing an ApiBuilder, an AppConfigRepository
 * and a CourierProvider to WithdrawModule.provideWithdrawProvider. The instance route pulls each
 * dependency from its Provider on every get(). The static provideWithdrawProvider lets callers
 * pass ready objects instead. Both routes end in the same null check.
 */
package ru.mibetec.model.withdraw;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class WithdrawProviderFactory implements Factory<WithdrawProvider> {
    private final WithdrawModule module;

    private final Provider<ApiBuilder> dependencies;

    private final Provider<AppConfigRepository> appConfig;

    private final Provider<CourierProvider> courierProvider;

    public WithdrawProviderFactory(WithdrawModule module, Provider<ApiBuilder> dependencies,
            Provider<AppConfigRepository> appConfig, Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.dependencies = dependencies;
        this.appConfig = appConfig;
        this.courierProvider = courierProvider;
    }

    public static WithdrawProviderFactory create(WithdrawModule module,
            Provider<ApiBuilder> dependencies, Provider<AppConfigRepository> appConfig,
            Provider<CourierProvider> courierProvider) {
        return new WithdrawProviderFactory(module, dependencies, appConfig, courierProvider);
    }

    public static WithdrawProvider provideWithdrawProvider(WithdrawModule instance,
            ApiBuilder dependencies, AppConfigRepository appConfig, CourierProvider courierProvider) {
        // Preconditions.checkNotNull throws NullPointerException if the module method returns
        // null, so a null result never reaches callers.
        return Preconditions.checkNotNull(instance.provideWithdrawProvider(dependencies, appConfig, courierProvider));
    }

    @Override
    public WithdrawProvider get() {
        // Dependencies are resolved in argument order and nothing is cached here, so each call
        // runs the module method again.
        return provideWithdrawProvider(module, dependencies.get(), appConfig.get(), courierProvider.get());
    }
}
