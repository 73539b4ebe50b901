/*
 * A Dagger factory that builds the profile settings presenter. It keeps a
 * ProfileSettingsPresenterFactory instance, which acts as the module, and eight raw providers. On
 * each get() it takes one value from each provider, casts it to the parameter type, and calls
 * createPresenter on that instance. A null presenter is rejected with checkNotNull. The provider
 * order in the constructor and create() must match the argument order of createPresenter.
 */
package com.zenberel.delivery.ui.profile.settings;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.NavigatorProviderContract;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class ProfileSettingsPresenterFactory2 implements Factory<ProfileSettingsPresenter> {
	/**
	 * The object whose createPresenter really builds the presenter. Despite its type name, this
	 * class only gathers the arguments.
	 */
	private final ProfileSettingsPresenterFactory component;

	private final Provider appConfigProvider;

	private final Provider profileSettingsProvider;

	/**
	 * Its value is cast to CountryStore.
	 */
	private final Provider countryProvider;

	private final Provider regionProvider;

	/**
	 * Its value is cast to ServerLocaleProvider.
	 */
	private final Provider localeProvider;

	private final Provider stringsProvider;

	/**
	 * Despite the name, get() casts this value to NavigatorProviderContract.
	 */
	private final Provider dataProvider;

	/**
	 * The last argument of createPresenter. It is cast to CourierProvider.
	 */
	private final Provider courierProvider;

	public ProfileSettingsPresenterFactory2(ProfileSettingsPresenterFactory component,
			Provider appConfigProvider, Provider profileSettingsProvider,
			Provider countryProvider, Provider regionProvider, Provider localeProvider,
			Provider stringsProvider, Provider dataProvider, Provider courierProvider) {
		this.component = component;
		this.appConfigProvider = appConfigProvider;
		this.profileSettingsProvider = profileSettingsProvider;
		this.countryProvider = countryProvider;
		this.regionProvider = regionProvider;
		this.localeProvider = localeProvider;
		this.stringsProvider = stringsProvider;
		this.dataProvider = dataProvider;
		this.courierProvider = courierProvider;
	}

	/**
	 * The static entry point, equal to calling the constructor. It does not check any of the nine
	 * arguments for null.
	 */
	public static ProfileSettingsPresenterFactory2 create(ProfileSettingsPresenterFactory component,
			Provider appConfigProvider, Provider profileSettingsProvider,
			Provider countryProvider, Provider regionProvider, Provider localeProvider,
			Provider stringsProvider, Provider dataProvider, Provider courierProvider) {
		return new ProfileSettingsPresenterFactory2(component, appConfigProvider, profileSettingsProvider, countryProvider, regionProvider, localeProvider, stringsProvider, dataProvider, courierProvider);
	}

	/**
	 * Passes its eight arguments on unchanged. Dagger's checkNotNull throws a NullPointerException
	 * if createPresenter returns null.
	 */
	public static ProfileSettingsPresenter providePresenter(ProfileSettingsPresenterFactory instance,
			AppConfigRepository appConfigProvider, ProfileSettingsProvider profileSettingsProvider,
			CountryStore countryProvider, RegionProvider2 regionProvider,
			ServerLocaleProvider localeProvider, Strings stringsProvider,
			NavigatorProviderContract dataProvider, CourierProvider courierProvider) {
		return Preconditions.checkNotNull(instance.createPresenter(appConfigProvider, profileSettingsProvider, countryProvider, regionProvider, localeProvider, stringsProvider, dataProvider, courierProvider));
	}

	/**
	 * All eight providers are read again on each call, so unscoped dependencies and the presenter
	 * are new every time. A provider of the wrong type fails with a ClassCastException.
	 */
	@Override
	public ProfileSettingsPresenter get() {
		return providePresenter(component, (AppConfigRepository) appConfigProvider.get(), (ProfileSettingsProvider) profileSettingsProvider.get(), (CountryStore) countryProvider.get(), (RegionProvider2) regionProvider.get(), (ServerLocaleProvider) localeProvider.get(), (Strings) stringsProvider.get(), (NavigatorProviderContract) dataProvider.get(), (CourierProvider) courierProvider.get());
	}
}
