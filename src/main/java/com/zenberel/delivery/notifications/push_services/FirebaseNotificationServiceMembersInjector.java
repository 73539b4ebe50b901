/*
 * Static setters that place dependencies straight into the fields of a
 * FirebaseNotificationService, one field per method: chat, countryProvider, presenter and
 * pushTokenProvider. Each one only assigns its argument, with no null check, so a field holds
 * whatever the caller passes.
 */
package com.zenberel.delivery.notifications.push_services;

import support.chat.ChatApi;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.token.PushTokenStore;

public abstract class FirebaseNotificationServiceMembersInjector {
    /**
     * The ChatApi argument goes into the service's chat field.
     */
    public static void injectPushSettings(FirebaseNotificationService service, ChatApi pushSettings) {
        service.chat = pushSettings;
    }

    public static void injectCountryProvider(FirebaseNotificationService service, CountryStore countryProvider) {
        service.countryProvider = countryProvider;
    }

    public static void injectPresenter(FirebaseNotificationService service, NotificationServicePresenter presenter) {
        service.presenter = presenter;
    }

    public static void injectTokenProvider(FirebaseNotificationService service, PushTokenStore tokenProvider) {
        service.pushTokenProvider = tokenProvider;
    }
}
