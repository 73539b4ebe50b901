/*
 * Dagger factory that builds the TimeSlotManager through TimeSlotsModule.provideTimeslotsProvider
 * from eleven injected dependencies. The constructor and create only store the module and
 * providers. The work happens in get(), which resolves ten providers, casts each value, and
 * forwards them with the unresolved tagProvider to the static provideTimeSlotManager. That static
 * method null-checks the module's result and can be called directly when the values are already at
 * hand.
 */
package com.zenberel.delivery.model.timeslots;

import android.content.Context;

import com.zenberel.delivery.model.contract.ContractProvider;

import app.clock.Clock;
import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProvider2;

import support.chat.ChatApi;

public final class TimeSlotManagerFactory implements Factory {
    private final TimeSlotsModule module;
    private final javax.inject.Provider timeSlotProvider;
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider currencyFormatUtilsProvider;
    private final javax.inject.Provider dateFormatterProvider;
    private final javax.inject.Provider contractProvider;
    private final javax.inject.Provider countryStoreProvider;
    private final javax.inject.Provider regionProvider;
    /**
     * This provider is held and passed on as a provider; get() never resolves it, unlike every
     * other provider field.
     */
    private final javax.inject.Provider tagProvider;
    private final javax.inject.Provider chatApiProvider;
    private final javax.inject.Provider courierProvider;

    public TimeSlotManagerFactory(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider clockProvider, javax.inject.Provider contextProvider, javax.inject.Provider currencyFormatUtilsProvider, javax.inject.Provider dateFormatterProvider, javax.inject.Provider contractProvider, javax.inject.Provider countryStoreProvider, javax.inject.Provider regionProvider, javax.inject.Provider tagProvider, javax.inject.Provider chatApiProvider, javax.inject.Provider courierProvider) {
        this.module = module;
        this.timeSlotProvider = timeSlotProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.contractProvider = contractProvider;
        this.countryStoreProvider = countryStoreProvider;
        this.regionProvider = regionProvider;
        this.tagProvider = tagProvider;
        this.chatApiProvider = chatApiProvider;
        this.courierProvider = courierProvider;
    }

    public static TimeSlotManagerFactory create(TimeSlotsModule module, javax.inject.Provider timeSlotProvider, javax.inject.Provider clockProvider, javax.inject.Provider contextProvider, javax.inject.Provider currencyFormatUtilsProvider, javax.inject.Provider dateFormatterProvider, javax.inject.Provider contractProvider, javax.inject.Provider countryStoreProvider, javax.inject.Provider regionProvider, javax.inject.Provider tagProvider, javax.inject.Provider chatApiProvider, javax.inject.Provider courierProvider) {
        return new TimeSlotManagerFactory(module, timeSlotProvider, clockProvider, contextProvider, currencyFormatUtilsProvider, dateFormatterProvider, contractProvider, countryStoreProvider, regionProvider, tagProvider, chatApiProvider, courierProvider);
    }

    /**
     * tagProvider is taken as an javax.inject.Provider, not a value, so the manager decides when, and
     * how often, to resolve it.
     */
    public static TimeSlotManager provideTimeSlotManager(TimeSlotsModule module, ApiBuilder apiBuilder, Clock clock, Context context, CurrencyFormatUtils currencyFormatUtils, DateFormatter dateFormatter, ContractProvider contractProvider, CountryStore countryStore, RegionProvider2 regionProvider, Provider tagProvider, ChatApi chatApi, CourierProvider courierProvider) {
        // Dagger's Preconditions.checkNotNull turns a null manager from the module into a
        // NullPointerException, so injection fails at once rather than handing out null.
        return Preconditions.checkNotNull(module.provideTimeslotsProvider(apiBuilder, clock, context, currencyFormatUtils, dateFormatter, contractProvider, countryStore, regionProvider, tagProvider, chatApi, courierProvider));
    }

    @Override
    public TimeSlotManager get() {
        // Each call resolves the other providers afresh, so whether one manager is shared is up to
        // the module and the providers, not this factory. The casts must follow the parameter
        // order of provideTimeSlotManager: timeSlotProvider yields the ApiBuilder, and a provider
        // bound to the wrong type fails here with a ClassCastException before the module runs.
        // tagProvider needs no cast because the field is already a javax.inject.Provider, which is
        // the parameter's type.
        return provideTimeSlotManager(this.module, (ApiBuilder) this.timeSlotProvider.get(), (Clock) this.clockProvider.get(), (Context) this.contextProvider.get(), (CurrencyFormatUtils) this.currencyFormatUtilsProvider.get(), (DateFormatter) this.dateFormatterProvider.get(), (ContractProvider) this.contractProvider.get(), (CountryStore) this.countryStoreProvider.get(), (RegionProvider2) this.regionProvider.get(), this.tagProvider, (ChatApi) this.chatApiProvider.get(), (CourierProvider) this.courierProvider.get());
    }
}
