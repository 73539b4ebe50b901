/*
 * Dagger factory that asks TimeSlotsModule.provideTimeSlotCalendarProvider for a
 * TimeSlotCalendarProvider, giving it an ApiBuilder and a CourierProvider. The constructor and
 * create only store the providers, which are resolved on each get(). The static
 * provideCalendarProvider accepts already-resolved values for direct use.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.courier.CourierProvider;

public final class TimeSlotCalendarProviderFactory implements Factory {
    private final TimeSlotsModule module;
    private final javax.inject.Provider timeSlotProvider;
    private final javax.inject.Provider courierProvider;

    public TimeSlotCalendarProviderFactory(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider courierProvider) {
        this.module = module;
        this.timeSlotProvider = timeSlotProvider;
        this.courierProvider = courierProvider;
    }

    public static TimeSlotCalendarProviderFactory create(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider courierProvider) {
        return new TimeSlotCalendarProviderFactory(module, timeSlotProvider, courierProvider);
    }

    public static TimeSlotCalendarProvider provideCalendarProvider(TimeSlotsModule module, ApiBuilder apiBuilder, CourierProvider provider) {
        // Preconditions.checkNotNull throws a NullPointerException rather than returning a null
        // calendar provider.
        return Preconditions.checkNotNull(module.provideTimeSlotCalendarProvider(apiBuilder, provider));
    }

    @Override
    public TimeSlotCalendarProvider get() {
        // timeSlotProvider is the source of the ApiBuilder. Both values are cast, so a mis-bound
        // provider fails here with a ClassCastException.
        return provideCalendarProvider(this.module, (ApiBuilder) this.timeSlotProvider.get(), (CourierProvider) this.courierProvider.get());
    }
}
