/*
 * Creates a NotificationSettingsPresenter for dependency injection: get() takes the fragment,
 * courier provider, app config, country store, autostart support, strings and clock from their
 * Providers and passes them with the held module to the module's createPresenter. The constructor
 * and create only store these references, so resolution waits until get() runs. The static
 * providePresenter performs the construction and the null check, and it can be called without a
 * factory instance.
 */
package com.zenberel.delivery.ui.notification_settings;

import autostart.AutoStartSupport;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class NotificationSettingsPresenterFactory2 implements Factory<NotificationSettingsPresenter> {
    /**
     * The same module instance serves every get() call; it is not wrapped in a Provider.
     */
    private final NotificationSettingsPresenterFactory module;
    private final Provider<NotificationSettingsFragment> fragmentProvider;
    /**
     * Supplies a CourierProvider, which is passed to the module as the courier argument.
     */
    private final Provider<CourierProvider> courierProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    /**
     * Supplies the CountryStore passed as countryStore.
     */
    private final Provider<CountryStore> countryProvider;
    private final Provider<AutoStartSupport> autoStartSupportProvider;
    private final Provider<Strings> stringsProvider;
    /**
     * Supplies the Clock passed on as the last argument.
     */
    private final Provider<Clock> clockProvider;

    public NotificationSettingsPresenterFactory2(NotificationSettingsPresenterFactory module, Provider<NotificationSettingsFragment> fragmentProvider, Provider<CourierProvider> courierProvider, Provider<AppConfigRepository> appConfigProvider, Provider<CountryStore> countryProvider, Provider<AutoStartSupport> autoStartSupportProvider, Provider<Strings> stringsProvider, Provider<Clock> clockProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierProvider = courierProvider;
        this.appConfigProvider = appConfigProvider;
        this.countryProvider = countryProvider;
        this.autoStartSupportProvider = autoStartSupportProvider;
        this.stringsProvider = stringsProvider;
        this.clockProvider = clockProvider;
    }

    public static NotificationSettingsPresenterFactory2 create(NotificationSettingsPresenterFactory module, Provider<NotificationSettingsFragment> fragmentProvider, Provider<CourierProvider> courierProvider, Provider<AppConfigRepository> appConfigProvider, Provider<CountryStore> countryProvider, Provider<AutoStartSupport> autoStartSupportProvider, Provider<Strings> stringsProvider, Provider<Clock> clockProvider) {
        return new NotificationSettingsPresenterFactory2(module, fragmentProvider, courierProvider, appConfigProvider, countryProvider, autoStartSupportProvider, stringsProvider, clockProvider);
    }

    public static NotificationSettingsPresenter providePresenter(NotificationSettingsPresenterFactory module, NotificationSettingsFragment fragment, CourierProvider courier, AppConfigRepository appConfig, CountryStore countryStore, AutoStartSupport autoStartSupport, Strings strings, Clock clock) {
        // checkNotNull turns a null result from createPresenter into a NullPointerException at
        // creation time.
        return Preconditions.checkNotNull(module.createPresenter(fragment, courier, appConfig, countryStore, autoStartSupport, strings, clock));
    }

    @Override
    public NotificationSettingsPresenter get() {
        // Each call resolves every provider again and builds through the module, with no caching
        // in this factory.
        return providePresenter(module, fragmentProvider.get(), courierProvider.get(), appConfigProvider.get(), countryProvider.get(), autoStartSupportProvider.get(), stringsProvider.get(), clockProvider.get());
    }
}
