/*
 * Builds CheckInParameters by giving the CheckInTypeFragment from the provider to
 * CheckInTypePresentationModule.provideCheckInParameters on each get() call. Nothing is cached
 * here, so every call asks the module again.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection;

import com.zenberel.delivery.ui.order_checkin.CheckInParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckInParametersFactory implements Factory {
    private final CheckInTypePresentationModule module;

    private final Provider fragmentSource;

    public CheckInParametersFactory(CheckInTypePresentationModule module2, Provider provider) {
        this.module = module2;
        this.fragmentSource = provider;
    }

    public static CheckInParametersFactory create(CheckInTypePresentationModule module2, Provider provider) {
        return new CheckInParametersFactory(module2, provider);
    }

    /**
     * If the module returns null, Preconditions.checkNotNull throws NullPointerException instead
     * of returning it.
     */
    public static CheckInParameters provideCheckInParameters(CheckInTypePresentationModule checkInTypePresentationModule, CheckInTypeFragment checkInTypeFragment) {
        return Preconditions.checkNotNull(checkInTypePresentationModule.provideCheckInParameters(checkInTypeFragment));
    }

    @Override
    public CheckInParameters get() {
        // The cast expects the raw provider to yield a CheckInTypeFragment; any other type fails
        // here with a ClassCastException.
        return provideCheckInParameters(this.module, (CheckInTypeFragment) this.fragmentSource.get());
    }
}
