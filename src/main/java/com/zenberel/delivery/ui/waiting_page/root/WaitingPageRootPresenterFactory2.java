/*
 * Dagger factory that builds a WaitingPageRootPresenter by resolving five providers and passing
 * their values, with the module, to the module's create method. The constructor and create only
 * keep references. Each get() fetches all five values, casts them, and delegates to the static
 * providePresenter, which rejects a null presenter with a NullPointerException through
 * checkNotNull.
 */
package com.zenberel.delivery.ui.waiting_page.root;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

import app.abtesting.AbTestingProvider2;

public final class WaitingPageRootPresenterFactory2 implements Factory<WaitingPageRootPresenter> {
    private final WaitingPageRootPresenterFactory module;
    private final Provider authorizationProvider;
    private final Provider waitingPageProvider;
    private final Provider courierProvider;
    /**
     * get() casts this provider's value to AbTestingProvider2, which is create's fourth argument.
     * A binding of any other type throws ClassCastException at that cast.
     */
    private final Provider routerProvider;
    private final Provider stringsProvider;

    public WaitingPageRootPresenterFactory2(WaitingPageRootPresenterFactory module, Provider authorizationProvider, Provider waitingPageProvider,
            Provider courierProvider, Provider routerProvider, Provider stringsProvider) {
        this.module = module;
        this.authorizationProvider = authorizationProvider;
        this.waitingPageProvider = waitingPageProvider;
        this.courierProvider = courierProvider;
        this.routerProvider = routerProvider;
        this.stringsProvider = stringsProvider;
    }

    public static WaitingPageRootPresenterFactory2 create(WaitingPageRootPresenterFactory module, Provider authorizationProvider, Provider waitingPageProvider,
            Provider courierProvider, Provider routerProvider, Provider stringsProvider) {
        return new WaitingPageRootPresenterFactory2(module, authorizationProvider, waitingPageProvider, courierProvider, routerProvider, stringsProvider);
    }

    /**
     * Values reach create in the order authorization, waiting page service, courier,
     * AbTestingProvider2, strings. The static form lets the component call it without a factory
     * instance.
     */
    public static WaitingPageRootPresenter providePresenter(WaitingPageRootPresenterFactory module, AuthorizationProvider authorizationProvider,
            WaitingPageService waitingPageService, CourierProvider courierProvider, AbTestingProvider2 abTestingProvider2, Strings strings) {
        return Preconditions.checkNotNull(module.create(authorizationProvider, waitingPageService, courierProvider, abTestingProvider2, strings));
    }

    @Override
    public WaitingPageRootPresenter get() {
        return providePresenter(this.module, (AuthorizationProvider) this.authorizationProvider.get(), (WaitingPageService) this.waitingPageProvider.get(),
                (CourierProvider) this.courierProvider.get(), (AbTestingProvider2) this.routerProvider.get(), (Strings) this.stringsProvider.get());
    }
}
