/*
 * Dagger factory that supplies the virtual-field presenter from its module. get delegates to the
 * static providePresenter, which calls the module's createPresenter, so with the module shown
 * every get yields a new presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationV2VirtualFieldPresenterFactory implements Factory {
    private final RegistrationV2VirtualFieldModule module;

    public RegistrationV2VirtualFieldPresenterFactory(RegistrationV2VirtualFieldModule module) {
        this.module = module;
    }

    public static RegistrationV2VirtualFieldPresenterFactory create(RegistrationV2VirtualFieldModule module) {
        return new RegistrationV2VirtualFieldPresenterFactory(module);
    }

    /**
     * checkNotNull throws NullPointerException if the module returns null, so a caller of this
     * method cannot receive a null presenter.
     */
    public static RegistrationV2VirtualFieldPresenter providePresenter(RegistrationV2VirtualFieldModule module) {
        return Preconditions.checkNotNull(module.createPresenter());
    }

    @Override
    public RegistrationV2VirtualFieldPresenter get() {
        return providePresenter(this.module);
    }
}
