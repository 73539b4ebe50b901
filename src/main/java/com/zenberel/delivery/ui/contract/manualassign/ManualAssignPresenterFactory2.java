package com.zenberel.delivery.ui.contract.manualassign;

import a5.Router;

import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Nothing is cached, so each get() fetches all three dependencies and calls createPresenter anew.
 */
public final class ManualAssignPresenterFactory2 implements Factory {

    private final a_2 manualAssignProvider;

    private final a_2 stringsProvider;

    private final a_2 routerProvider;

    private final ManualAssignPresenterFactory component;

    /**
     * The providers are positional: ManualAssignProvider2, then Strings, then Router. A mismatch
     * shows up only as a ClassCastException in get().
     */
    public ManualAssignPresenterFactory2(ManualAssignPresenterFactory manualAssignPresenterFactory, a_2 provider, a_2 provider2, a_2 provider3) {
        this.component = manualAssignPresenterFactory;
        this.manualAssignProvider = provider;
        this.stringsProvider = provider2;
        this.routerProvider = provider3;
    }

    public static ManualAssignPresenterFactory2 create(ManualAssignPresenterFactory manualAssignPresenterFactory, a_2 provider, a_2 provider2, a_2 provider3) {
        return new ManualAssignPresenterFactory2(manualAssignPresenterFactory, provider, provider2, provider3);
    }

    public static ManualAssignPresenter newInstance(ManualAssignPresenterFactory manualAssignPresenterFactory, ManualAssignProvider2 manualAssignProvider2, Strings strings, Router router) {
        return (ManualAssignPresenter) Preconditions.e(manualAssignPresenterFactory.createPresenter(manualAssignProvider2, strings, router));
    }

    @Override
    public ManualAssignPresenter get() {
        return newInstance(this.component, (ManualAssignProvider2) this.manualAssignProvider.get(), (Strings) this.stringsProvider.get(), (Router) this.routerProvider.get());
    }
}
