/*
 * Static setters that put each dependency into a field of QuarantineFragment. Each method does one
 * plain assignment and has no return value or checks, so null is stored as given. The methods do
 * not depend on one another, so they can run in any order. Several target fields are named
 * differently from the parameters.
 */
package com.zenberel.delivery.ui.profile.quarantine;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentStorage;

import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProvider2;

public abstract class QuarantineFragmentInjector {
	/**
	 * The value goes into the field appConfigProviderContract, not a field named appConfig.
	 */
	public static void injectAppConfig(QuarantineFragment instance, AppConfigRepository appConfig) {
		instance.appConfigProviderContract = appConfig;
	}

	public static void injectCountry(QuarantineFragment instance, Country country) {
		instance.country = country;
	}

	public static void injectCourierProvider(QuarantineFragment instance, CourierProvider courierProvider) {
		instance.courierProvider = courierProvider;
	}

	public static void injectLanguage(QuarantineFragment instance, Language language) {
		instance.language = language;
	}

	/**
	 * The formatter goes into the field phoneUtils.
	 */
	public static void injectPhoneFormatter(QuarantineFragment instance, PhoneFormat phoneFormatter) {
		instance.phoneUtils = phoneFormatter;
	}

	public static void injectProfileSettingsProvider(QuarantineFragment instance, ProfileSettingsProvider profileSettingsProvider) {
		instance.profileSettingsProvider = profileSettingsProvider;
	}

	/**
	 * The repository goes into the field quarantineDocumentsProvider.
	 */
	public static void injectQuarantineRepository(QuarantineFragment instance, QuarantineDocumentStorage quarantineRepository) {
		instance.quarantineDocumentsProvider = quarantineRepository;
	}

	public static void injectRegionProvider(QuarantineFragment instance, RegionProvider2 regionProvider) {
		instance.regionProvider = regionProvider;
	}

	public static void injectTranslations(QuarantineFragment instance, TranslationRepository translations) {
		instance.translations = translations;
	}
}
