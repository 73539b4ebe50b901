/*
 * Dagger factory producing a TimeSlotListProvider through
 * TimeSlotsModule.provideTimeSlotListProvider from an ApiBuilder, a RegionProvider2 and a Clock.
 * Nothing is resolved at construction. Each get() resolves all three providers, casts them, and
 * goes through the static provideListProvider, which callers with ready values may use directly.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import app.clock.Clock;
import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.region.RegionProvider2;

public final class TimeSlotListProviderFactory implements Factory {
    private final TimeSlotsModule module;
    private final javax.inject.Provider timeSlotProvider;
    private final javax.inject.Provider regionProvider;
    private final javax.inject.Provider tagProvider;

    public TimeSlotListProviderFactory(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider regionProvider, javax.inject.Provider tagProvider) {
        this.module = module;
        this.timeSlotProvider = timeSlotProvider;
        this.regionProvider = regionProvider;
        this.tagProvider = tagProvider;
    }

    public static TimeSlotListProviderFactory create(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider regionProvider, javax.inject.Provider tagProvider) {
        return new TimeSlotListProviderFactory(module, timeSlotProvider, regionProvider, tagProvider);
    }

    public static TimeSlotListProvider provideListProvider(TimeSlotsModule module, ApiBuilder apiBuilder, RegionProvider2 regionProvider, Clock clock) {
        // A null from the module becomes a NullPointerException through
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideTimeSlotListProvider(apiBuilder, regionProvider, clock));
    }

    @Override
    public TimeSlotListProvider get() {
        // The names do not follow the types: timeSlotProvider gives the ApiBuilder and tagProvider
        // gives the Clock, while regionProvider matches its RegionProvider2.
        return provideListProvider(this.module, (ApiBuilder) this.timeSlotProvider.get(), (RegionProvider2) this.regionProvider.get(), (Clock) this.tagProvider.get());
    }
}
