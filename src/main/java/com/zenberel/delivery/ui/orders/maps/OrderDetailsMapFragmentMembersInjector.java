/*
 * Static setters that inject six dependencies into an OrderDetailsMapFragment. These are app
 * config, language, location tracking, navigator provider, region and translations. Each setter
 * copies its argument into the matching fragment field. Nothing is validated or returned, and
 * calling a setter twice keeps only the last value. The fields are assigned directly, so they must
 * be visible to this package.
 */
package com.zenberel.delivery.ui.orders.maps;

import navigation.NavigatorProviderContract;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.TranslationRepository;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.region.RegionProvider2;

public abstract class OrderDetailsMapFragmentMembersInjector {
    public static void setAppConfig(OrderDetailsMapFragment instance, AppConfigRepository appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void setLanguage(OrderDetailsMapFragment instance, Language language) {
        instance.language = language;
    }

    public static void setLocationTrackingProvider(OrderDetailsMapFragment instance,
            LocationTrackingProvider locationTrackingProvider) {
        instance.locationTrackingProvider = locationTrackingProvider;
    }

    /**
     * Despite the name, this sets navigatorProvider and no preferences object.
     */
    public static void setPreferences(OrderDetailsMapFragment instance, NavigatorProviderContract navigatorProvider) {
        instance.navigatorProvider = navigatorProvider;
    }

    public static void setRegionProvider(OrderDetailsMapFragment instance, RegionProvider2 regionProvider) {
        instance.regionProvider = regionProvider;
    }

    /**
     * The translation repository lands in the field named translationsProvider.
     */
    public static void setTranslations(OrderDetailsMapFragment instance, TranslationRepository translationsProvider) {
        instance.translationsProvider = translationsProvider;
    }
}
