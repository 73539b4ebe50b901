/*
 * Dagger factory that builds a TimeslotsFilterPresenter by taking one instance from each of eight
 * providers and passing them, with the held TimeslotsFilterPresenterFactory module, to
 * module.createPresenter. Providers are resolved only when get() is called, not at construction,
 * so dependencies are looked up lazily on each request. The static providePresenter does the
 * construction itself and rejects a null presenter, so it can also be called directly with ready
 * objects.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider;

public final class TimeslotsFilterPresenter_Factory implements Factory {
    /**
     * Used as given, not through a Provider, so one module instance serves every get() call.
     */
    private final TimeslotsFilterPresenterFactory module;
    private final Provider<TimeslotsFilterFragment> fragmentProvider;
    private final Provider<DateFormatter> dateFormatterProvider;
    private final Provider<TimeSlotManager> timeSlotManagerProvider;
    private final Provider<Strings> stringsProvider;
    private final Provider<TimeSlotListProvider> timeSlotListProviderProvider;
    private final Provider<TimeslotsDayFlowFactory> dayFlowFactoryProvider;
    private final Provider<Router> routerProvider;
    private final Provider<GeoKeyPointProvider> geoKeyPointProviderProvider;

    /**
     * Arguments are stored by position: provider through provider8 map in order onto fragment,
     * date formatter, time slot manager, strings, list provider, day flow factory, router and geo
     * key point provider.
     */
    public TimeslotsFilterPresenter_Factory(TimeslotsFilterPresenterFactory module, Provider<TimeslotsFilterFragment> provider, Provider<DateFormatter> provider2, Provider<TimeSlotManager> provider3, Provider<Strings> provider4, Provider<TimeSlotListProvider> provider5, Provider<TimeslotsDayFlowFactory> provider6, Provider<Router> provider7, Provider<GeoKeyPointProvider> provider8) {
        this.module = module;
        this.fragmentProvider = provider;
        this.dateFormatterProvider = provider2;
        this.timeSlotManagerProvider = provider3;
        this.stringsProvider = provider4;
        this.timeSlotListProviderProvider = provider5;
        this.dayFlowFactoryProvider = provider6;
        this.routerProvider = provider7;
        this.geoKeyPointProviderProvider = provider8;
    }

    public static TimeslotsFilterPresenter_Factory create(TimeslotsFilterPresenterFactory module, Provider<TimeslotsFilterFragment> provider, Provider<DateFormatter> provider2, Provider<TimeSlotManager> provider3, Provider<Strings> provider4, Provider<TimeSlotListProvider> provider5, Provider<TimeslotsDayFlowFactory> provider6, Provider<Router> provider7, Provider<GeoKeyPointProvider> provider8) {
        return new TimeslotsFilterPresenter_Factory(module, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Preconditions.checkNotNull makes a null from createPresenter fail here with
     * NullPointerException instead of reaching the injection site.
     */
    public static TimeslotsFilterPresenter providePresenter(TimeslotsFilterPresenterFactory module, TimeslotsFilterFragment timeslotsFilterFragment, DateFormatter dateFormatter, TimeSlotManager timeSlotManager, Strings strings, TimeSlotListProvider timeSlotListProvider, TimeslotsDayFlowFactory timeslotsDayFlowFactory, Router router, GeoKeyPointProvider geoKeyPointProvider) {
        return Preconditions.checkNotNull(module.createPresenter(timeslotsFilterFragment, dateFormatter, timeSlotManager, strings, timeSlotListProvider, timeslotsDayFlowFactory, router, geoKeyPointProvider));
    }

    /**
     * Each call invokes get() once on every provider, in parameter order, and calls
     * createPresenter again, so whether two calls share a presenter depends on the module and
     * providers, not on this class.
     */
    @Override
    public TimeslotsFilterPresenter get() {
        return providePresenter(this.module, this.fragmentProvider.get(), this.dateFormatterProvider.get(), this.timeSlotManagerProvider.get(), this.stringsProvider.get(), this.timeSlotListProviderProvider.get(), this.dayFlowFactoryProvider.get(), this.routerProvider.get(), this.geoKeyPointProviderProvider.get());
    }
}
