/*
 * Gives Dagger ManualAssignPresenter instances. get() reads a ManualAssignProvider2, Strings and
 * Router from three raw providers, casts them, and passes them with the held
 * ManualAssignPresenterFactory to newInstance, which delegates to createPresenter.
 */
package com.zenberel.delivery.ui.contract.manualassign;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class ManualAssignPresenterFactory2 implements Factory {

    private final Provider manualAssignProvider;

    private final Provider stringsProvider;

    private final Provider routerProvider;

    private final ManualAssignPresenterFactory component;

    /**
     * Providers are positional: provider, provider2 and provider3 must yield the assign provider,
     * strings and router in that order, or get() fails with a ClassCastException.
     */
    public ManualAssignPresenterFactory2(ManualAssignPresenterFactory manualAssignPresenterFactory, Provider provider, Provider provider2, Provider provider3) {
        this.component = manualAssignPresenterFactory;
        this.manualAssignProvider = provider;
        this.stringsProvider = provider2;
        this.routerProvider = provider3;
    }

    public static ManualAssignPresenterFactory2 create(ManualAssignPresenterFactory manualAssignPresenterFactory, Provider provider, Provider provider2, Provider provider3) {
        return new ManualAssignPresenterFactory2(manualAssignPresenterFactory, provider, provider2, provider3);
    }

    public static ManualAssignPresenter newInstance(ManualAssignPresenterFactory manualAssignPresenterFactory, ManualAssignProvider2 manualAssignProvider2, Strings strings, Router router) {
        // checkNotNull turns a null presenter from createPresenter into a NullPointerException.
        return Preconditions.checkNotNull(manualAssignPresenterFactory.createPresenter(manualAssignProvider2, strings, router));
    }

    @Override
    public ManualAssignPresenter get() {
        // A new presenter is built on every call.
        return newInstance(this.component, (ManualAssignProvider2) this.manualAssignProvider.get(), (Strings) this.stringsProvider.get(), (Router) this.routerProvider.get());
    }
}
