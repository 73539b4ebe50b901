/*
 * Static setters that place a country store, a presenter and a push token store straight into
 * three fields of a HuaweiNotificationService. Each one only assigns its argument, with no null
 * check, and unlike the Firebase counterpart no ChatApi is injected.
 */
package com.zenberel.delivery.notifications.push_services;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.token.PushTokenStore;

public abstract class HuaweiNotificationServiceMembersInjector {
    public static void injectCountryProvider(HuaweiNotificationService service, CountryStore countryProvider) {
        service.countryProvider = countryProvider;
    }

    public static void injectPresenter(HuaweiNotificationService service, NotificationServicePresenter presenter) {
        service.presenter = presenter;
    }

    public static void injectTokenProvider(HuaweiNotificationService service, PushTokenStore tokenProvider) {
        service.pushTokenProvider = tokenProvider;
    }
}
