/*
 * Builds a new SingleTapBookingProvider on every get() call by taking a SingleTapBookingApi from
 * the untyped Provider, casting it, and passing it to the constructor. There is no null check
 * here, since a constructor cannot return null; a wrongly typed Provider value fails the cast.
 */
package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;

import vo.SingleTapBookingApi;
import javax.inject.Provider;

public final class SingleTapBookingProviderFactory implements Factory {
    private final Provider provider;

    public SingleTapBookingProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static SingleTapBookingProviderFactory create(Provider provider) {
        return new SingleTapBookingProviderFactory(provider);
    }

    public static SingleTapBookingProvider provide(SingleTapBookingApi singleTapBookingApi) {
        return new SingleTapBookingProvider(singleTapBookingApi);
    }

    @Override
    public SingleTapBookingProvider get() {
        return provide((SingleTapBookingApi) this.provider.get());
    }
}
