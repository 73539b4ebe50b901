package ru.mibetec.ui.time_interval_picker;

import a5.m_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import qi.a_2;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

import settings.AppSettings;

/**
 * Dagger factory for the date-time interval picker presenter. All six providers are typed a_2, so
 * the compiler cannot catch a mix-up. Their positions in the constructor and create must match the
 * casts in get().
 */
public final class DateTimeIntervalPickerPresenterFactory2 implements Factory {
  private final DateTimeIntervalPickerPresenterFactory component;

  private final a_2 fragmentProvider;

  private final a_2 appSettingsProvider;

  private final a_2 clockProvider;

  private final a_2 dateFormatterProvider;

  private final a_2 routerProvider;

  private final a_2 stringsProvider;

  public DateTimeIntervalPickerPresenterFactory2(DateTimeIntervalPickerPresenterFactory component,
      a_2 fragmentProvider, a_2 appSettingsProvider,
      a_2 clockProvider, a_2 dateFormatterProvider,
      a_2 routerProvider, a_2 stringsProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.clockProvider = clockProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static DateTimeIntervalPickerPresenterFactory2 create(
      DateTimeIntervalPickerPresenterFactory component, a_2 fragmentProvider,
      a_2 appSettingsProvider, a_2 clockProvider,
      a_2 dateFormatterProvider, a_2 routerProvider,
      a_2 stringsProvider) {
    return new DateTimeIntervalPickerPresenterFactory2(component, fragmentProvider, appSettingsProvider, clockProvider, dateFormatterProvider, routerProvider, stringsProvider);
  }

  /**
   * Passes the arguments to createPresenter in the order received. No value is kept between calls.
   */
  public static DateTimeIntervalPickerPresenter newInstance(
      DateTimeIntervalPickerPresenterFactory instance,
      DateTimeIntervalPickerFragment fragment, AppSettings appSettings, tl.a_2 clock,
      DateFormatter dateFormatter, m_2 router, Strings strings) {
    return Preconditions.e(instance.createPresenter(fragment, appSettings, clock, dateFormatter, router, strings));
  }

  @Override
  public DateTimeIntervalPickerPresenter get() {
    // Each call resolves all six providers again and builds a new presenter. A provider holding
    // the wrong type shows up here as ClassCastException.
    return newInstance(component, (DateTimeIntervalPickerFragment) fragmentProvider.get(), (AppSettings) appSettingsProvider.get(), (tl.a_2) clockProvider.get(), (DateFormatter) dateFormatterProvider.get(), (m_2) routerProvider.get(), (Strings) stringsProvider.get());
  }
}
