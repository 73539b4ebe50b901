/*
 * Supplies the OrderDetailsCallbacks that serves as the check-in navigator by asking
 * CheckInTypePresentationModule for it with the current CheckInTypeFragment. Each get() call takes
 * the fragment from the provider and passes it to the static method, which does the module call.
 */
package com.zenberel.delivery.ui.order_checkin.type_selection;

import com.zenberel.delivery.ui.orders.OrderDetailsCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CheckInNavigatorFactory implements Factory {
    private final CheckInTypePresentationModule module;

    private final Provider fragmentSource;

    public CheckInNavigatorFactory(CheckInTypePresentationModule module2, Provider provider) {
        this.module = module2;
        this.fragmentSource = provider;
    }

    public static CheckInNavigatorFactory create(CheckInTypePresentationModule module2, Provider provider) {
        return new CheckInNavigatorFactory(module2, provider);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException if the module returns null, so
     * callers never receive a null navigator.
     */
    public static OrderDetailsCallbacks provideCheckInNavigator(CheckInTypePresentationModule checkInTypePresentationModule, CheckInTypeFragment checkInTypeFragment) {
        return Preconditions.checkNotNull(checkInTypePresentationModule.provideCheckInNavigator(checkInTypeFragment));
    }

    @Override
    public OrderDetailsCallbacks get() {
        return provideCheckInNavigator(this.module, (CheckInTypeFragment) this.fragmentSource.get());
    }
}
