/*
 * Builds a new DateTimeIntervalPickerPresenter on each get() by reading all six providers and
 * passing their values, with the component, to createPresenter. Nothing is cached here, so each
 * call returns whatever the providers give at that moment.
 */
package ru.mibetec.ui.time_interval_picker;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

import settings.AppSettings;

/**
 * Dagger factory for the date-time interval picker presenter. All six providers are typed Provider, so
 * the compiler cannot catch a mix-up. Their positions in the constructor and create must match the
 * casts in get().
 */
public final class DateTimeIntervalPickerPresenterFactory2 implements Factory {
  private final DateTimeIntervalPickerPresenterFactory component;

  /**
   * Its value is cast to DateTimeIntervalPickerFragment in get() and passed first to
   * createPresenter.
   */
  private final Provider fragmentProvider;

  private final Provider appSettingsProvider;

  /**
   * Its value is cast to app.clock.Clock, a type written fully qualified in both newInstance and
   * get().
   */
  private final Provider clockProvider;

  private final Provider dateFormatterProvider;

  private final Provider routerProvider;

  private final Provider stringsProvider;

  public DateTimeIntervalPickerPresenterFactory2(DateTimeIntervalPickerPresenterFactory component,
      Provider fragmentProvider, Provider appSettingsProvider,
      Provider clockProvider, Provider dateFormatterProvider,
      Provider routerProvider, Provider stringsProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.clockProvider = clockProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static DateTimeIntervalPickerPresenterFactory2 create(
      DateTimeIntervalPickerPresenterFactory component, Provider fragmentProvider,
      Provider appSettingsProvider, Provider clockProvider,
      Provider dateFormatterProvider, Provider routerProvider,
      Provider stringsProvider) {
    return new DateTimeIntervalPickerPresenterFactory2(component, fragmentProvider, appSettingsProvider, clockProvider, dateFormatterProvider, routerProvider, stringsProvider);
  }

  /**
   * Static, so a caller that already holds the objects can build the presenter without going
   * through providers.
   */
  public static DateTimeIntervalPickerPresenter newInstance(
      DateTimeIntervalPickerPresenterFactory instance,
      DateTimeIntervalPickerFragment fragment, AppSettings appSettings, app.clock.Clock clock,
      DateFormatter dateFormatter, Router router, Strings strings) {
    // If createPresenter returns null, checkNotNull throws NullPointerException, so a null
    // presenter never reaches the caller.
    return Preconditions.checkNotNull(instance.createPresenter(fragment, appSettings, clock, dateFormatter, router, strings));
  }

  @Override
  public DateTimeIntervalPickerPresenter get() {
    // The fields are raw Provider, so a provider that supplies the wrong type fails here with
    // ClassCastException and not at construction.
    return newInstance(component, (DateTimeIntervalPickerFragment) fragmentProvider.get(), (AppSettings) appSettingsProvider.get(), (app.clock.Clock) clockProvider.get(), (DateFormatter) dateFormatterProvider.get(), (Router) routerProvider.get(), (Strings) stringsProvider.get());
  }
}
