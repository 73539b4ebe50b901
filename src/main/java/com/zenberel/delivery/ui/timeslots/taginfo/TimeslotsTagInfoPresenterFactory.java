package com.zenberel.delivery.ui.timeslots.taginfo;

import a5.m_2;

import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Dagger factory. Every get() asks the module for a new presenter, and this class keeps none
 * between calls.
 */
public final class TimeslotsTagInfoPresenterFactory implements Factory {
  private final TimeslotsTagInfoModule module;

  private final qi.a_2 fragmentProvider;

  private final qi.a_2 timeSlotManagerProvider;

  private final qi.a_2 stringsProvider;

  private final qi.a_2 navigator;

  private final qi.a_2 timeSlotListProvider;

  /**
   * All five providers share the static type qi.a_2, so mixed-up arguments still compile and only
   * fail as a cast error in get().
   */
  public TimeslotsTagInfoPresenterFactory(
      TimeslotsTagInfoModule module,
      qi.a_2 fragmentProvider,
      qi.a_2 timeSlotManagerProvider,
      qi.a_2 stringsProvider,
      qi.a_2 navigator,
      qi.a_2 timeSlotListProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.timeSlotManagerProvider = timeSlotManagerProvider;
    this.stringsProvider = stringsProvider;
    this.navigator = navigator;
    this.timeSlotListProvider = timeSlotListProvider;
  }

  public static TimeslotsTagInfoPresenterFactory create(
      TimeslotsTagInfoModule module,
      qi.a_2 fragmentProvider,
      qi.a_2 timeSlotManagerProvider,
      qi.a_2 stringsProvider,
      qi.a_2 navigator,
      qi.a_2 timeSlotListProvider) {
    return new TimeslotsTagInfoPresenterFactory(
        module, fragmentProvider, timeSlotManagerProvider, stringsProvider, navigator, timeSlotListProvider);
  }

  /**
   * Callable without a factory instance when all dependencies are already at hand.
   */
  public static TimeslotsTagInfoPresenter providePresenter(
      TimeslotsTagInfoModule module,
      TimeslotsTagInfoFragment fragment,
      TimeSlotManager timeSlotManager,
      Strings strings,
      m_2 router,
      TimeSlotListProvider timeSlotListProvider) {
    return Preconditions.e(
        module.providePresenter(fragment, timeSlotManager, strings, router, timeSlotListProvider));
  }

  @Override
  public TimeslotsTagInfoPresenter get() {
    // Providers resolve left to right in parameter order, and navigator supplies the m_2 router
    // argument.
    return providePresenter(
        module,
        (TimeslotsTagInfoFragment) fragmentProvider.get(),
        (TimeSlotManager) timeSlotManagerProvider.get(),
        (Strings) stringsProvider.get(),
        (m_2) navigator.get(),
        (TimeSlotListProvider) timeSlotListProvider.get());
  }
}
