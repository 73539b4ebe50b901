/*
 * Dagger factory that builds a TimeslotsTagInfoPresenter from the module plus five values taken
 * from injected providers: the fragment, the time-slot manager, strings, a router and the
 * time-slot list provider. get() reads every provider on each call and passes the results to the
 * static providePresenter. That method calls the module's providePresenter and rejects a null
 * result. create builds the factory itself without callers needing the constructor.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;

public final class TimeslotsTagInfoPresenterFactory implements Factory {
  /**
   * Used directly rather than through a provider; it owns the providePresenter method that
   * actually builds the presenter.
   */
  private final TimeslotsTagInfoModule module;

  private final javax.inject.Provider fragmentProvider;

  private final javax.inject.Provider timeSlotManagerProvider;

  private final javax.inject.Provider stringsProvider;

  /**
   * Its value is cast to Router in get() and fills the router argument of the module method.
   */
  private final javax.inject.Provider navigator;

  private final javax.inject.Provider timeSlotListProvider;

  /**
   * All five providers share the static type javax.inject.Provider, so mixed-up arguments still compile and only
   * fail as a cast error in get().
   */
  public TimeslotsTagInfoPresenterFactory(
      TimeslotsTagInfoModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider timeSlotManagerProvider,
      javax.inject.Provider stringsProvider,
      javax.inject.Provider navigator,
      javax.inject.Provider timeSlotListProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.timeSlotManagerProvider = timeSlotManagerProvider;
    this.stringsProvider = stringsProvider;
    this.navigator = navigator;
    this.timeSlotListProvider = timeSlotListProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static TimeslotsTagInfoPresenterFactory create(
      TimeslotsTagInfoModule module,
      javax.inject.Provider fragmentProvider,
      javax.inject.Provider timeSlotManagerProvider,
      javax.inject.Provider stringsProvider,
      javax.inject.Provider navigator,
      javax.inject.Provider timeSlotListProvider) {
    return new TimeslotsTagInfoPresenterFactory(
        module, fragmentProvider, timeSlotManagerProvider, stringsProvider, navigator, timeSlotListProvider);
  }

  /**
   * Arguments go to the module in this exact order, and Preconditions.checkNotNull throws a
   * NullPointerException if the module returns null, so callers never receive a null presenter.
   */
  public static TimeslotsTagInfoPresenter providePresenter(
      TimeslotsTagInfoModule module,
      TimeslotsTagInfoFragment fragment,
      TimeSlotManager timeSlotManager,
      Strings strings,
      Router router,
      TimeSlotListProvider timeSlotListProvider) {
    return Preconditions.checkNotNull(
        module.providePresenter(fragment, timeSlotManager, strings, router, timeSlotListProvider));
  }

  @Override
  public TimeslotsTagInfoPresenter get() {
    // Providers resolve left to right in parameter order, and navigator supplies the Router router
    // argument.
    return providePresenter(
        module,
        (TimeslotsTagInfoFragment) fragmentProvider.get(),
        (TimeSlotManager) timeSlotManagerProvider.get(),
        (Strings) stringsProvider.get(),
        (Router) navigator.get(),
        (TimeSlotListProvider) timeSlotListProvider.get());
  }
}
