/*
 * Dagger factory that builds an AccountSecurityProvider through the module's createProvider. On
 * each get call it pulls an API builder, a local database, a courier provider, a device id
 * provider and a clock from raw Providers. The constructor and create only store the module and
 * the providers. newInstance does the actual build and can also be called directly with ready-made
 * objects. A null result from createProvider fails at Preconditions.checkNotNull rather than being
 * injected.
 */
package ru.mibetec.model.account_security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import app.clock.Clock;
import javax.inject.Provider;
import ru.mibetec.base.model.database.LocalDatabase;
import ru.mibetec.base.model.device_id.DeviceIdProvider2;
import ru.mibetec.model.courier.CourierProvider;

public final class AccountSecurityProviderFactory2 implements Factory<AccountSecurityProvider> {
	private final AccountSecurityProviderFactory module;

	private final Provider apiProvider;

	private final Provider databaseProvider;

	private final Provider courierProvider;

	private final Provider deviceIdProvider;

	private final Provider sessionProvider;

	public AccountSecurityProviderFactory2(AccountSecurityProviderFactory module,
			Provider apiProvider, Provider databaseProvider,
			Provider courierProvider, Provider deviceIdProvider,
			Provider sessionProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
		this.databaseProvider = databaseProvider;
		this.courierProvider = courierProvider;
		this.deviceIdProvider = deviceIdProvider;
		this.sessionProvider = sessionProvider;
	}

	public static AccountSecurityProviderFactory2 create(AccountSecurityProviderFactory module,
			Provider apiProvider, Provider databaseProvider,
			Provider courierProvider, Provider deviceIdProvider,
			Provider sessionProvider) {
		return new AccountSecurityProviderFactory2(module, apiProvider, databaseProvider, courierProvider, deviceIdProvider, sessionProvider);
	}

	public static AccountSecurityProvider newInstance(AccountSecurityProviderFactory module,
			ApiBuilder api, LocalDatabase database, CourierProvider courierProvider,
			DeviceIdProvider2 deviceIdProvider, Clock session) {
		return Preconditions.checkNotNull(module.createProvider(api, database, courierProvider, deviceIdProvider, session));
	}

	@Override
	public AccountSecurityProvider get() {
		// The providers are raw types, so each value is cast to the type that newInstance expects;
		// a mismatched binding fails here with a ClassCastException.
		return newInstance(module, (ApiBuilder) apiProvider.get(), (LocalDatabase) databaseProvider.get(),
				(CourierProvider) courierProvider.get(), (DeviceIdProvider2) deviceIdProvider.get(),
				(Clock) sessionProvider.get());
	}
}
