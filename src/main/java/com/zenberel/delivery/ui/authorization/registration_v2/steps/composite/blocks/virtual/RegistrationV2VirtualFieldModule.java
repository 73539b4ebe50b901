/*
 * Module that builds the virtual-field presenter; every createPresenter call constructs a new
 * presenter with no arguments.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual;

import ru.mibetec.base.di.RouterResolver;

public final class RegistrationV2VirtualFieldModule extends RouterResolver {
    public final RegistrationV2VirtualFieldPresenter createPresenter() {
        return new RegistrationV2VirtualFieldPresenter();
    }
}
