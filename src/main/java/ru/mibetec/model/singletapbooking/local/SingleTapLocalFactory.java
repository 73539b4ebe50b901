/*
 * Supplies SingleTapBookingApi for injection. get() takes an ApiBuilder from its provider and
 * passes it, with the held SingleTapBookingApiFactory, to provide. provide calls createApi and
 * throws NullPointerException if that returns null. No result is cached, so each get() call runs
 * createApi again.
 */
package ru.mibetec.model.singletapbooking.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;
import vo.SingleTapBookingApi;
import javax.inject.Provider;

public final class SingleTapLocalFactory implements Factory<SingleTapBookingApi> {
    private final SingleTapBookingApiFactory module;
    private final Provider<ApiBuilder> provider;

    public SingleTapLocalFactory(SingleTapBookingApiFactory singleTapBookingApiFactory, Provider<ApiBuilder> provider) {
        this.module = singleTapBookingApiFactory;
        this.provider = provider;
    }

    public static SingleTapLocalFactory create(SingleTapBookingApiFactory singleTapBookingApiFactory, Provider<ApiBuilder> provider) {
        return new SingleTapLocalFactory(singleTapBookingApiFactory, provider);
    }

    /**
     * Static, so a caller holding both arguments can build the API without a factory instance.
     */
    public static SingleTapBookingApi provide(SingleTapBookingApiFactory singleTapBookingApiFactory, ApiBuilder apiBuilder) {
        return Preconditions.checkNotNull(
            singleTapBookingApiFactory.createApi(apiBuilder)
        );
    }

    @Override
    public SingleTapBookingApi get() {
        return provide(this.module, this.provider.get());
    }
}
