/*
 * Dagger factory that builds a RegistrationFormManager through
 * RegistrationFormModule.provideRegistrationFormManager from six injected providers. The
 * constructor and create only store references and resolve nothing. get() resolves each untyped
 * provider, casts its value to the type the static provideRegistrationForm expects, and forwards
 * the values with the module. Callers that already hold the values can call
 * provideRegistrationForm directly.
 */
package com.zenberel.delivery.model.registration.form;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.vehicle.VehicleRepository;

import app.abtesting.AbTestingProvider2;

public final class RegistrationFormFactory implements Factory {
    private final RegistrationFormModule module;
    private final javax.inject.Provider appConfigProvider;
    private final javax.inject.Provider vehicleProvider;
    private final javax.inject.Provider regionProvider;
    private final javax.inject.Provider countryProvider;
    private final javax.inject.Provider localeProvider;
    private final javax.inject.Provider contextProvider;

    public RegistrationFormFactory(RegistrationFormModule module, javax.inject.Provider appConfigProvider, javax.inject.Provider vehicleProvider, javax.inject.Provider regionProvider, javax.inject.Provider countryProvider, javax.inject.Provider localeProvider, javax.inject.Provider contextProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.vehicleProvider = vehicleProvider;
        this.regionProvider = regionProvider;
        this.countryProvider = countryProvider;
        this.localeProvider = localeProvider;
        this.contextProvider = contextProvider;
    }

    public static RegistrationFormFactory create(RegistrationFormModule module, javax.inject.Provider appConfigProvider, javax.inject.Provider vehicleProvider, javax.inject.Provider regionProvider, javax.inject.Provider countryProvider, javax.inject.Provider localeProvider, javax.inject.Provider contextProvider) {
        return new RegistrationFormFactory(module, appConfigProvider, vehicleProvider, regionProvider, countryProvider, localeProvider, contextProvider);
    }

    /**
     * Parameter names mirror the provider fields rather than the types: countryProvider carries
     * the AbTestingProvider2 and localeProvider carries the Country.
     */
    public static RegistrationFormManager provideRegistrationForm(RegistrationFormModule module, AppConfigRepository appConfigProvider, VehicleRepository vehicleProvider, RegionProvider2 regionProvider, AbTestingProvider2 countryProvider, Country localeProvider, Context contextProvider) {
        // Dagger's Preconditions.checkNotNull turns a null manager from the module into a
        // NullPointerException, so null never reaches an injection site.
        return Preconditions.checkNotNull(module.provideRegistrationFormManager(appConfigProvider, vehicleProvider, regionProvider, countryProvider, localeProvider, contextProvider));
    }

    @Override
    public RegistrationFormManager get() {
        // Each call resolves all six providers again and asks the module for a manager, so any
        // sharing of one instance is up to the providers and the module, not this factory. A
        // provider bound to the wrong type fails here with a ClassCastException before the module
        // runs.
        return provideRegistrationForm(this.module, (AppConfigRepository) this.appConfigProvider.get(), (VehicleRepository) this.vehicleProvider.get(), (RegionProvider2) this.regionProvider.get(), (AbTestingProvider2) this.countryProvider.get(), (Country) this.localeProvider.get(), (Context) this.contextProvider.get());
    }
}
