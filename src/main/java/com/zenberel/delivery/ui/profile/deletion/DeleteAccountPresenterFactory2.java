/*
 * Builds a DeleteAccountPresenter for Dagger. It resolves a Clock, CourierProvider, Strings and
 * VerificationCodeProvider and passes them, in that order, to the module's createPresenter.
 * Resolution happens on each get(), never at construction.
 */
package com.zenberel.delivery.ui.profile.deletion;

import com.zenberel.delivery.model.registration.VerificationCodeProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

import app.clock.Clock;

public final class DeleteAccountPresenterFactory2 implements dagger.internal.Factory<DeleteAccountPresenter> {

    private final DeleteAccountPresenterFactory module;

    /**
     * Supplies the Clock passed as createPresenter's first argument.
     */
    private final Provider<Clock> viewProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<VerificationCodeProvider> verificationCodeProvider;

    /**
     * Keeps the four providers and the module without resolving anything.
     */
    public DeleteAccountPresenterFactory2(DeleteAccountPresenterFactory module, Provider<Clock> viewProvider, Provider<CourierProvider> courierProvider, Provider<Strings> stringsProvider, Provider<VerificationCodeProvider> verificationCodeProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.courierProvider = courierProvider;
        this.stringsProvider = stringsProvider;
        this.verificationCodeProvider = verificationCodeProvider;
    }

    @Override
    public DeleteAccountPresenter get() {
        // Resolves all four providers on every call, so each get() invokes createPresenter again.
        return proxyProvideDeleteAccountPresenter(module, viewProvider.get(), courierProvider.get(), stringsProvider.get(), verificationCodeProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static DeleteAccountPresenterFactory2 create(DeleteAccountPresenterFactory module, Provider<Clock> viewProvider, Provider<CourierProvider> courierProvider, Provider<Strings> stringsProvider, Provider<VerificationCodeProvider> verificationCodeProvider) {
        return new DeleteAccountPresenterFactory2(module, viewProvider, courierProvider, stringsProvider, verificationCodeProvider);
    }

    public static DeleteAccountPresenter proxyProvideDeleteAccountPresenter(DeleteAccountPresenterFactory instance, Clock clock, CourierProvider profileProvider, Strings strings, VerificationCodeProvider verificationCodeProvider) {
        // createPresenter must not return null; checkNotNull throws a NullPointerException in that
        // case.
        return Preconditions.checkNotNull(instance.createPresenter(clock, profileProvider, strings, verificationCodeProvider));
    }
}
