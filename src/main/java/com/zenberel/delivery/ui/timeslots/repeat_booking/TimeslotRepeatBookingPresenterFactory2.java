/*
 * Supplies a TimeslotRepeatBookingPresenter. It keeps the module object and six providers. On each
 * call, get() takes one value from each provider, casts it, and passes them all to the module's
 * createPresenter. The static createPresenter makes that same call with values already in hand and
 * throws a NullPointerException if the module returns null. Nothing is cached, so every get()
 * calls all six providers and the module again.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.timeslots.TimeSlotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

public final class TimeslotRepeatBookingPresenterFactory2 implements Factory {
    /**
     * A null module is accepted here and only fails when get() calls createPresenter on it.
     */
    private final TimeslotRepeatBookingPresenterFactory module;

    /**
     * Raw Provider fields, so what each one yields is unchecked until get() casts it; a provider
     * wired to the wrong value fails there with a ClassCastException.
     */
    private final Provider timeslotRepeatBookingFragmentProvider;

    private final Provider timeSlotManagerProvider;

    private final Provider dateFormatterProvider;

    private final Provider strings2Provider;

    private final Provider timeslotRepeatBookingScreensProvider;

    private final Provider router2Provider;

    /**
     * Stores the arguments without calling any provider, so no dependency is created until get()
     * runs.
     */
    public TimeslotRepeatBookingPresenterFactory2(TimeslotRepeatBookingPresenterFactory module,
                                                               Provider timeslotRepeatBookingFragmentProvider,
                                                               Provider timeSlotManagerProvider,
                                                               Provider dateFormatterProvider,
                                                               Provider strings2Provider,
                                                               Provider timeslotRepeatBookingScreensProvider,
                                                               Provider router2Provider) {
        this.module = module;
        this.timeslotRepeatBookingFragmentProvider = timeslotRepeatBookingFragmentProvider;
        this.timeSlotManagerProvider = timeSlotManagerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.strings2Provider = strings2Provider;
        this.timeslotRepeatBookingScreensProvider = timeslotRepeatBookingScreensProvider;
        this.router2Provider = router2Provider;
    }

    /**
     * Takes the same argument order as the constructor. Every provider shares type Provider, so a
     * swapped pair still compiles.
     */
    public static TimeslotRepeatBookingPresenterFactory2 create(
            TimeslotRepeatBookingPresenterFactory module,
            Provider timeslotRepeatBookingFragmentProvider, Provider timeSlotManagerProvider,
            Provider dateFormatterProvider, Provider strings2Provider,
            Provider timeslotRepeatBookingScreensProvider,
            Provider router2Provider) {
        return new TimeslotRepeatBookingPresenterFactory2(module,
                timeslotRepeatBookingFragmentProvider, timeSlotManagerProvider,
                dateFormatterProvider, strings2Provider, timeslotRepeatBookingScreensProvider,
                router2Provider);
    }

    /**
     * These parameters are typed, so a mismatch with the module's createPresenter signature fails
     * at compile time rather than at a cast.
     */
    public static TimeslotRepeatBookingPresenter createPresenter(
            TimeslotRepeatBookingPresenterFactory instance, TimeslotRepeatBookingFragment view,
            TimeSlotManager timeSlotManager, DateFormatter dateFormatter, Strings strings,
            TimeslotRepeatBookingScreens screens, Router router) {
        // checkNotNull turns a null presenter from the module into a NullPointerException, so
        // neither this method nor get() returns null.
        return Preconditions.checkNotNull(instance
                .createPresenter(view, timeSlotManager, dateFormatter, strings, screens, router));
    }

    @Override
    public TimeslotRepeatBookingPresenter get() {
        // Arguments are evaluated left to right, so the providers are called in the listed order;
        // if one throws or a cast fails, the later providers are skipped and the module is not
        // called.
        return createPresenter(module,
                     (TimeslotRepeatBookingFragment) timeslotRepeatBookingFragmentProvider.get(),
                     (TimeSlotManager) timeSlotManagerProvider.get(),
                     (DateFormatter) dateFormatterProvider.get(),
                     (Strings) strings2Provider.get(),
                     (TimeslotRepeatBookingScreens) timeslotRepeatBookingScreensProvider.get(),
                     (Router) router2Provider.get());
    }
}
