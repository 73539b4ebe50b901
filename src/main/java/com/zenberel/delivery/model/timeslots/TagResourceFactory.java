/*
 * Dagger factory that obtains a TagResource from TimeSlotsModule.provideTagResource. It feeds the
 * module an ApiBuilder and a Clock, resolved from its two stored providers each time get() runs.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.local.TagResource;

import app.clock.Clock;
import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TagResourceFactory implements Factory {
    private final TimeSlotsModule module;
    private final javax.inject.Provider timeSlotProvider;
    private final javax.inject.Provider tagProvider;

    public TagResourceFactory(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider tagProvider) {
        this.module = module;
        this.timeSlotProvider = timeSlotProvider;
        this.tagProvider = tagProvider;
    }

    public static TagResourceFactory create(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider tagProvider) {
        return new TagResourceFactory(module, timeSlotProvider, tagProvider);
    }

    public static TagResource provideTagResource(TimeSlotsModule module, ApiBuilder apiBuilder, Clock clock) {
        // Preconditions.checkNotNull rejects a null TagResource from the module with a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideTagResource(apiBuilder, clock));
    }

    @Override
    public TagResource get() {
        // The field names differ from what they carry: timeSlotProvider supplies the ApiBuilder
        // and tagProvider supplies the Clock. A value of another type fails its cast.
        return provideTagResource(this.module, (ApiBuilder) this.timeSlotProvider.get(), (Clock) this.tagProvider.get());
    }
}
