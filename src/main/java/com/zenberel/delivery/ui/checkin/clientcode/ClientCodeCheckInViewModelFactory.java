/*
 * Builds a ClientCodeCheckInViewModel on each get() call by reading five providers and passing
 * their values to ClientCodePresentationModule.provideViewModel. create only wraps the
 * constructor. The static provideViewModel can be called directly with ready values. It throws
 * NullPointerException if the module yields null, so callers never get a null view model.
 */
package com.zenberel.delivery.ui.checkin.clientcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order.OrderDataSource;

public final class ClientCodeCheckInViewModelFactory implements Factory {
	private final ClientCodePresentationModule module;
	/**
	 * The providers are raw types, so each value is cast in get(). A provider that returns the
	 * wrong type fails there with ClassCastException rather than at compile time.
	 */
	private final Provider fragmentProvider;
	private final Provider checkInProvider;
	private final Provider locationProvider;
	private final Provider orderProvider;
	private final Provider stringsProvider;

	public ClientCodeCheckInViewModelFactory(ClientCodePresentationModule module, Provider fragmentProvider, Provider checkInProvider, Provider locationProvider, Provider orderProvider, Provider stringsProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.checkInProvider = checkInProvider;
		this.locationProvider = locationProvider;
		this.orderProvider = orderProvider;
		this.stringsProvider = stringsProvider;
	}

	@Override
	public ClientCodeCheckInViewModel get() {
		// Each call reads all five providers again and asks the module again. Whether the same
		// view model is returned each time depends on those providers and the module. The values
		// are passed in the same order as provideViewModel's parameters.
		return ClientCodeCheckInViewModelFactory.provideViewModel(
				module,
				(ClientCodeCheckInFragment) fragmentProvider.get(),
				(CheckInProvider) checkInProvider.get(),
				(LocationTrackingProvider) locationProvider.get(),
				(OrderDataSource) orderProvider.get(),
				(Strings) stringsProvider.get());
	}

	public static ClientCodeCheckInViewModelFactory create(ClientCodePresentationModule module, Provider fragmentProvider, Provider checkInProvider, Provider locationProvider, Provider orderProvider, Provider stringsProvider) {
		return new ClientCodeCheckInViewModelFactory(
				module,
				fragmentProvider,
				checkInProvider,
				locationProvider,
				orderProvider,
				stringsProvider);
	}

	public static ClientCodeCheckInViewModel provideViewModel(ClientCodePresentationModule instance, ClientCodeCheckInFragment fragment, CheckInProvider checkInProvider, LocationTrackingProvider locationProvider, OrderDataSource orderDataSource, Strings strings) {
		return Preconditions.checkNotNull(instance.provideViewModel(
				fragment,
				checkInProvider,
				locationProvider,
				orderDataSource,
				strings));
	}
}
