/*
 * Supplies a TimeslotsListPresenter through Dagger's Factory contract. It holds the module object
 * and twelve providers. Each get() pulls one value from every provider, casts it to the type the
 * module expects, and passes them all to the module's createPresenter. The static createPresenter
 * makes the same delegated call for callers that already hold the values, and it rejects a null
 * result. Nothing is cached here, so each get() asks every provider again and calls the module
 * again.
 */
package com.zenberel.delivery.ui.timeslots.list;

import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.geokeypoint.GeoKeyPointProvider;
import ru.mibetec.model.region.RegionProvider2;
import ru.mibetec.model.vehicle.VehicleRepository;

/**
 * Implements the raw Factory type, so get() can narrow its return type to TimeslotsListPresenter,
 * while code that holds this object as a plain Factory sees only Object.
 */
public final class TimeslotsListPresenterFactory2 implements Factory {
    /**
     * The object whose createPresenter builds the presenter; get() and the static createPresenter
     * both call it, and a null module makes get() fail with a NullPointerException.
     */
    private final TimeslotsListPresenterFactory module;

    /**
     * All twelve providers are raw, so the compiler does not check what they yield; a provider
     * wired to the wrong value passes construction and only fails with a ClassCastException when
     * get() casts its result.
     */
    private final Provider currencyFormatUtilsProvider;

    private final Provider dateFormatterProvider;

    private final Provider timeslotsListFragmentProvider;

    private final Provider timeSlotManagerProvider;

    private final Provider strings2Provider;

    private final Provider vehicleRepositoryProvider;

    private final Provider countryStore2Provider;

    private final Provider regionProvider2Provider;

    private final Provider timeSlotListProvider2Provider;

    private final Provider timeslotsListScreensProvider;

    private final Provider router2Provider;

    private final Provider geoKeyPointProviderProvider;

    /**
     * Only stores the arguments and calls no provider, so building the factory creates no
     * dependencies; a null provider is not noticed until get() dereferences it.
     */
    public TimeslotsListPresenterFactory2(TimeslotsListPresenterFactory module,
                                                       Provider currencyFormatUtilsProvider,
                                                       Provider dateFormatterProvider,
                                                       Provider timeslotsListFragmentProvider,
                                                       Provider timeSlotManagerProvider,
                                                       Provider strings2Provider, Provider vehicleRepositoryProvider,
                                                       Provider countryStore2Provider,
                                                       Provider regionProvider2Provider,
                                                       Provider timeSlotListProvider2Provider,
                                                       Provider timeslotsListScreensProvider,
                                                       Provider router2Provider,
                                                       Provider geoKeyPointProviderProvider) {
        this.module = module;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.timeslotsListFragmentProvider = timeslotsListFragmentProvider;
        this.timeSlotManagerProvider = timeSlotManagerProvider;
        this.strings2Provider = strings2Provider;
        this.vehicleRepositoryProvider = vehicleRepositoryProvider;
        this.countryStore2Provider = countryStore2Provider;
        this.regionProvider2Provider = regionProvider2Provider;
        this.timeSlotListProvider2Provider = timeSlotListProvider2Provider;
        this.timeslotsListScreensProvider = timeslotsListScreensProvider;
        this.router2Provider = router2Provider;
        this.geoKeyPointProviderProvider = geoKeyPointProviderProvider;
    }

    /**
     * Takes the same arguments in the same order as the constructor. All providers share type Provider,
     * so swapping two of them still compiles.
     */
    public static TimeslotsListPresenterFactory2 create(
            TimeslotsListPresenterFactory module, Provider currencyFormatUtilsProvider,
            Provider dateFormatterProvider, Provider timeslotsListFragmentProvider,
            Provider timeSlotManagerProvider, Provider strings2Provider,
            Provider vehicleRepositoryProvider, Provider countryStore2Provider,
            Provider regionProvider2Provider, Provider timeSlotListProvider2Provider,
            Provider timeslotsListScreensProvider, Provider router2Provider,
            Provider geoKeyPointProviderProvider) {
        // Builds a fresh factory on every call; nothing is shared between instances created this
        // way.
        return new TimeslotsListPresenterFactory2(module, currencyFormatUtilsProvider,
                dateFormatterProvider, timeslotsListFragmentProvider, timeSlotManagerProvider,
                strings2Provider, vehicleRepositoryProvider, countryStore2Provider,
                regionProvider2Provider, timeSlotListProvider2Provider, timeslotsListScreensProvider,
                router2Provider, geoKeyPointProviderProvider);
    }

    /**
     * Unlike the provider fields, these parameters are typed, so a mismatch with the module
     * method's signature is a compile error rather than a cast failure at run time.
     */
    public static TimeslotsListPresenter createPresenter(TimeslotsListPresenterFactory instance,
                                                              CurrencyFormatUtils currencyFormatUtils,
                                                              DateFormatter dateFormatter,
                                                              TimeslotsListFragment view,
                                                              TimeSlotManager timeSlotManager,
                                                              Strings strings, VehicleRepository vehicleRepository,
                                                              CountryStore countryStore,
                                                              RegionProvider2 regionProvider,
                                                              TimeSlotListProvider timeSlotListProvider,
                                                              TimeslotsListScreens screens, Router router,
                                                              GeoKeyPointProvider geoKeyPointProvider) {
        // checkNotNull throws a NullPointerException if the module returns null, so neither this
        // method nor get() ever hands back a null presenter.
        return Preconditions.checkNotNull(instance.createPresenter(currencyFormatUtils,
                dateFormatter, view, timeSlotManager, strings, vehicleRepository, countryStore,
                regionProvider, timeSlotListProvider, screens, router, geoKeyPointProvider));
    }

    @Override
    public TimeslotsListPresenter get() {
        // Java evaluates the arguments left to right, so providers are called in the listed order;
        // for example strings2Provider must yield a Strings and router2Provider a Router, and if
        // any cast fails, the later providers are not called and the module is never reached.
        return createPresenter(module,
                     (CurrencyFormatUtils) currencyFormatUtilsProvider.get(),
                     (DateFormatter) dateFormatterProvider.get(),
                     (TimeslotsListFragment) timeslotsListFragmentProvider.get(),
                     (TimeSlotManager) timeSlotManagerProvider.get(),
                     (Strings) strings2Provider.get(),
                     (VehicleRepository) vehicleRepositoryProvider.get(),
                     (CountryStore) countryStore2Provider.get(),
                     (RegionProvider2) regionProvider2Provider.get(),
                     (TimeSlotListProvider) timeSlotListProvider2Provider.get(),
                     (TimeslotsListScreens) timeslotsListScreensProvider.get(),
                     (Router) router2Provider.get(),
                     (GeoKeyPointProvider) geoKeyPointProviderProvider.get());
    }
}
