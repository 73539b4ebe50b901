package com.zenberel.delivery.model.timeslots;

import android.content.Context;

import com.zenberel.delivery.model.contract.ContractProvider;

import app.clock.Clock;
import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import inject.Provider;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProvider2;

import support.chat.ChatApi;

/**
 * Dagger factory for TimeSlotManager. timeSlotProvider supplies the ApiBuilder; tagProvider is the
 * only dependency handed over unresolved.
 */
public final class TimeSlotManagerFactory implements Factory {
    private final TimeSlotsModule module;
    private final inject.Provider timeSlotProvider;
    private final inject.Provider clockProvider;
    private final inject.Provider contextProvider;
    private final inject.Provider currencyFormatUtilsProvider;
    private final inject.Provider dateFormatterProvider;
    private final inject.Provider contractProvider;
    private final inject.Provider countryStoreProvider;
    private final inject.Provider regionProvider;
    private final inject.Provider tagProvider;
    private final inject.Provider chatApiProvider;
    private final inject.Provider courierProvider;

    public TimeSlotManagerFactory(TimeSlotsModule module, inject.Provider timeSlotProvider, inject.Provider clockProvider, inject.Provider contextProvider, inject.Provider currencyFormatUtilsProvider, inject.Provider dateFormatterProvider, inject.Provider contractProvider, inject.Provider countryStoreProvider, inject.Provider regionProvider, inject.Provider tagProvider, inject.Provider chatApiProvider, inject.Provider courierProvider) {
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

    public static TimeSlotManagerFactory create(TimeSlotsModule module, inject.Provider timeSlotProvider, inject.Provider clockProvider, inject.Provider contextProvider, inject.Provider currencyFormatUtilsProvider, inject.Provider dateFormatterProvider, inject.Provider contractProvider, inject.Provider countryStoreProvider, inject.Provider regionProvider, inject.Provider tagProvider, inject.Provider chatApiProvider, inject.Provider courierProvider) {
        return new TimeSlotManagerFactory(module, timeSlotProvider, clockProvider, contextProvider, currencyFormatUtilsProvider, dateFormatterProvider, contractProvider, countryStoreProvider, regionProvider, tagProvider, chatApiProvider, courierProvider);
    }

    /**
     * tagProvider is taken as an inject.Provider, not a value, so the manager decides when, and
     * how often, to resolve it.
     */
    public static TimeSlotManager provideTimeSlotManager(TimeSlotsModule module, ApiBuilder apiBuilder, Clock clock, Context context, CurrencyFormatUtils currencyFormatUtils, DateFormatter dateFormatter, ContractProvider contractProvider, CountryStore countryStore, RegionProvider2 regionProvider, Provider tagProvider, ChatApi chatApi, CourierProvider courierProvider) {
        return (TimeSlotManager) Preconditions.e(module.provideTimeslotsProvider(apiBuilder, clock, context, currencyFormatUtils, dateFormatter, contractProvider, countryStore, regionProvider, tagProvider, chatApi, courierProvider));
    }

    @Override
    public TimeSlotManager get() {
        // Every other provider is resolved with get() now, in the module method's parameter order;
        // tagProvider is passed as the provider itself, so none of its values is produced here.
        // Each call builds a new manager.
        return provideTimeSlotManager(this.module, (ApiBuilder) this.timeSlotProvider.get(), (Clock) this.clockProvider.get(), (Context) this.contextProvider.get(), (CurrencyFormatUtils) this.currencyFormatUtilsProvider.get(), (DateFormatter) this.dateFormatterProvider.get(), (ContractProvider) this.contractProvider.get(), (CountryStore) this.countryStoreProvider.get(), (RegionProvider2) this.regionProvider.get(), this.tagProvider, (ChatApi) this.chatApiProvider.get(), (CourierProvider) this.courierProvider.get());
    }
}
