/*
 * Builds a TimeslotBookingPresenter on demand for dependency injection. The constructor, or
 * create, only stores the module and nine providers. Each get() call pulls one value from every
 * provider, casts it to the type the module expects, and hands them all to providePresenter.
 * providePresenter delegates to the module and adds a not-null check on the result. Nothing is
 * cached here, so every get() queries all providers and the module again.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import app.abtesting.AbTestingProvider2;

import com.zenberel.delivery.model.onboarding.OnboardingProvider;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

public final class TimeslotBookingPresenterFactory implements Factory {
    /**
     * Holds the actual construction logic; this factory only gathers and forwards its arguments.
     */
    private final TimeslotBookingPresenterModule module;
    /**
     * Providers are raw, so each value is typed only by its cast in get(); the field order matches
     * the parameter order of providePresenter.
     */
    private final Provider fragmentProvider;
    private final Provider timeslotProvider;
    private final Provider currencyFormatterProvider;
    private final Provider dateTimeFormatterProvider;
    private final Provider eventsProvider;
    private final Provider onboardingProvider;
    private final Provider stringsProvider;
    private final Provider routerProvider;
    private final Provider stateProvider;

    /**
     * Only stores references and invokes no provider, so a miswired or failing provider shows up
     * on the first get(), not here.
     */
    public TimeslotBookingPresenterFactory(TimeslotBookingPresenterModule module, Provider fragmentProvider, Provider timeslotProvider, Provider currencyFormatterProvider, Provider dateTimeFormatterProvider, Provider eventsProvider, Provider onboardingProvider, Provider stringsProvider, Provider routerProvider, Provider stateProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.timeslotProvider = timeslotProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
        this.dateTimeFormatterProvider = dateTimeFormatterProvider;
        this.eventsProvider = eventsProvider;
        this.onboardingProvider = onboardingProvider;
        this.stringsProvider = stringsProvider;
        this.routerProvider = routerProvider;
        this.stateProvider = stateProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same arguments in the same
     * order.
     */
    public static TimeslotBookingPresenterFactory create(TimeslotBookingPresenterModule module, Provider fragmentProvider, Provider timeslotProvider, Provider currencyFormatterProvider, Provider dateTimeFormatterProvider, Provider eventsProvider, Provider onboardingProvider, Provider stringsProvider, Provider routerProvider, Provider stateProvider) {
        return new TimeslotBookingPresenterFactory(module, fragmentProvider, timeslotProvider, currencyFormatterProvider, dateTimeFormatterProvider, eventsProvider, onboardingProvider, stringsProvider, routerProvider, stateProvider);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException if the module returns null, so a
     * caller never receives a null presenter; exceptions thrown by the module itself propagate
     * unchanged.
     */
    public static TimeslotBookingPresenter providePresenter(TimeslotBookingPresenterModule module, TimeslotBookingFragment fragment, TimeSlotManager timeSlotManager, CurrencyFormatUtils currencyFormatUtils, DateFormatter dateFormatter, AbTestingProvider2 abTestingProvider, OnboardingProvider onboardingProvider,
                                                            Strings strings, TimeslotBookingRouter timeslotBookingRouter, Router router) {
        return Preconditions.checkNotNull(module.providePresenter(fragment, timeSlotManager, currencyFormatUtils, dateFormatter, abTestingProvider, onboardingProvider, strings, timeslotBookingRouter, router));
    }

    @Override
    public TimeslotBookingPresenter get() {
        // eventsProvider supplies the AbTestingProvider2, routerProvider the TimeslotBookingRouter
        // and stateProvider the navigation Router. A provider wired to the wrong type fails here
        // with ClassCastException, not when the factory is constructed.
        return providePresenter(module, (TimeslotBookingFragment) fragmentProvider.get(), (TimeSlotManager) timeslotProvider.get(), (CurrencyFormatUtils) currencyFormatterProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (AbTestingProvider2) eventsProvider.get(),
                (OnboardingProvider) onboardingProvider.get(), (Strings) stringsProvider.get(), (TimeslotBookingRouter) routerProvider.get(), (Router) stateProvider.get());
    }
}
