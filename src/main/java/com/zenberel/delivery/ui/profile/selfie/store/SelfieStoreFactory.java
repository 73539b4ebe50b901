/*
 * A Dagger factory that builds a SelfieStore. It keeps the presentation module and six raw
 * providers. Each get() takes one value from each provider, casts it, and passes the values in
 * fixed order to SelfiePresentationModule.createStore. A null store is rejected with checkNotNull.
 */
package com.zenberel.delivery.ui.profile.selfie.store;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class SelfieStoreFactory implements Factory<SelfieStore> {
	private final SelfiePresentationModule module;

	/**
	 * Its value is cast to SelfieFragment, the first createStore argument.
	 */
	private final Provider fragmentProvider;

	/**
	 * Despite the name, get() casts this value to Router.
	 */
	private final Provider modelProvider;

	/**
	 * Its value is cast to SelfieStoreComponent and passed as createStore's model argument.
	 */
	private final Provider componentProvider;

	private final Provider stringsProvider;

	/**
	 * Its value is cast to ProfileSettingsProvider.
	 */
	private final Provider settingsProvider;

	private final Provider courierProvider;

	public SelfieStoreFactory(SelfiePresentationModule module, Provider fragmentProvider,
			Provider modelProvider, Provider componentProvider, Provider stringsProvider,
			Provider settingsProvider, Provider courierProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.modelProvider = modelProvider;
		this.componentProvider = componentProvider;
		this.stringsProvider = stringsProvider;
		this.settingsProvider = settingsProvider;
		this.courierProvider = courierProvider;
	}

	public static SelfieStoreFactory create(SelfiePresentationModule module,
			Provider fragmentProvider, Provider modelProvider, Provider componentProvider,
			Provider stringsProvider, Provider settingsProvider, Provider courierProvider) {
		return new SelfieStoreFactory(module, fragmentProvider, modelProvider, componentProvider, stringsProvider, settingsProvider, courierProvider);
	}

	/**
	 * Argument order must match createStore's parameters. Dagger's checkNotNull turns a null store
	 * into a NullPointerException.
	 */
	public static SelfieStore provideStore(SelfiePresentationModule instance, SelfieFragment fragment,
			Router router, SelfieStoreComponent model, Strings strings,
			ProfileSettingsProvider settingsProvider, CourierProvider courierProvider) {
		return Preconditions.checkNotNull(instance.createStore(fragment, router, model, strings, settingsProvider, courierProvider));
	}

	/**
	 * Each call reads every provider again and builds a new store through the module. A provider
	 * of the wrong type fails with a ClassCastException.
	 */
	@Override
	public SelfieStore get() {
		return provideStore(module, (SelfieFragment) fragmentProvider.get(), (Router) modelProvider.get(), (SelfieStoreComponent) componentProvider.get(), (Strings) stringsProvider.get(), (ProfileSettingsProvider) settingsProvider.get(), (CourierProvider) courierProvider.get());
	}
}
