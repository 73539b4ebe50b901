/*
 * Dagger factory producing a RestoreSessionProvider2 through
 * RestoreSessionProviderFactory.createRestoreSessionProvider. Nothing is resolved when the factory
 * is built. get() resolves the five untyped providers, casts each value, and passes them with the
 * module to the static provideRestoreSession. That static method can also be called directly with
 * values already in hand.
 */
package com.zenberel.delivery.model.restore_session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.model.device_id.DeviceIdProvider2;
import ru.mibetec.model.courier.remote.CourierAdapters;

import network.ApiBuilderFactory;

public final class RestoreSessionFactory implements Factory {
    private final RestoreSessionProviderFactory module;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider countryProvider;
    private final javax.inject.Provider deviceIdProvider;
    private final javax.inject.Provider courierProvider;
    private final javax.inject.Provider contextProvider;

    public RestoreSessionFactory(RestoreSessionProviderFactory module, javax.inject.Provider sessionProvider, javax.inject.Provider countryProvider, javax.inject.Provider deviceIdProvider, javax.inject.Provider courierProvider, javax.inject.Provider contextProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.countryProvider = countryProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.courierProvider = courierProvider;
        this.contextProvider = contextProvider;
    }

    public static RestoreSessionFactory create(RestoreSessionProviderFactory module, javax.inject.Provider sessionProvider, javax.inject.Provider countryProvider, javax.inject.Provider deviceIdProvider, javax.inject.Provider courierProvider, javax.inject.Provider contextProvider) {
        return new RestoreSessionFactory(module, sessionProvider, countryProvider, deviceIdProvider, courierProvider, contextProvider);
    }

    /**
     * Parameter names follow the provider fields, not the types: sessionProvider carries the
     * DeviceIdProvider2 and deviceIdProvider the ApiBuilderFactory.
     */
    public static RestoreSessionProvider2 provideRestoreSession(RestoreSessionProviderFactory module, DeviceIdProvider2 sessionProvider, CountryStore countryProvider, ApiBuilderFactory deviceIdProvider, CourierAdapters.FullModel courierProvider, Context contextProvider) {
        // Dagger's Preconditions.checkNotNull turns a null result from the module into a
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNull(module.createRestoreSessionProvider(sessionProvider, countryProvider, deviceIdProvider, courierProvider, contextProvider));
    }

    @Override
    public RestoreSessionProvider2 get() {
        // Each get() resolves all five providers afresh and calls the module again, so whether
        // callers share one RestoreSessionProvider2 is decided by the module and the providers,
        // not here. A value that is not of the cast type, for example if courierProvider does not
        // yield a CourierAdapters.FullModel, fails with a ClassCastException before the module is
        // reached.
        return provideRestoreSession(this.module, (DeviceIdProvider2) this.sessionProvider.get(), (CountryStore) this.countryProvider.get(), (ApiBuilderFactory) this.deviceIdProvider.get(), (CourierAdapters.FullModel) this.courierProvider.get(), (Context) this.contextProvider.get());
    }
}
