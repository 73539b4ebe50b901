package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.appconfig.AppConfigRepository;

// `HandSignatureActivityInjector` is an abstract class that provides a static method for injecting an
// `AppConfigRepository` object into an instance of the `HandSignatureActivity` class. The
// `injectAppConfigProvider` method takes a `HandSignatureActivity` object and an `AppConfigRepository`
// object as parameters, and sets the `appConfigProvider6` property of the `HandSignatureActivity`
// object to the provided `AppConfigRepository` object.
public abstract class HandSignatureActivityInjector {

    /**
     * Needs to run before onCreate, which reads appConfigProvider6 to decide whether the recipient
     * header is shown.
     */
    public static void injectAppConfigProvider(HandSignatureActivity handSignatureActivity, AppConfigRepository appConfigProvider) {
        handSignatureActivity.appConfigProvider6 = appConfigProvider;
    }
}
