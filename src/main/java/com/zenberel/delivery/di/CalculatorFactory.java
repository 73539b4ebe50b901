/*
 * Produces an OrderDetailItemsBuilder for injection by gathering fourteen dependencies and handing
 * them, in a fixed order, to ApplicationModule.INSTANCE.provideCourierInfoFormatter. The
 * constructor or create stores one raw Provider per dependency. Each get() then asks every
 * provider for a value, casts it to the type the module method expects and passes it through
 * provideCalculator. Nothing is cached here, so the result is rebuilt on every get(). A null
 * result from the module is rejected by Preconditions.checkNotNull.
 */
package com.zenberel.delivery.di;

import app.resources2.AnalyticsTracker;
import app.clock.Clock;
import com.zenberel.delivery.model.cod.CodPaymentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.orders.detail.OrderDetailItemsBuilder;
import app.currency.PointsFormatter;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormat;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.vehicle.VehicleRepository;
import app.format.TemplateFormatter;

public final class CalculatorFactory implements Factory {
  /**
   * get() casts this provider's value to TemplateFormatter and passes it as the first module
   * argument, so it must supply that type.
   */
  private final Provider rlSourceProvider;

  private final Provider appConfigProvider;
  private final Provider checkInProvider;
  /**
   * get() casts this provider's value to Clock, so it must supply a Clock or get() throws
   * ClassCastException.
   */
  private final Provider paymentSourceProvider;
  private final Provider codPaymentProvider;
  /**
   * get() casts this provider's value to AnalyticsTracker, which becomes the sixth module
   * argument.
   */
  private final Provider geoSourceProvider;

  private final Provider countryProvider;
  private final Provider courierProvider;
  private final Provider currencyFormatterProvider;
  private final Provider dateTimeFormatterProvider;
  private final Provider phoneFormatterProvider;

  /**
   * get() casts this provider's value to PointsFormatter, which becomes the twelfth module
   * argument.
   */
  private final Provider tariffSourceProvider;
  private final Provider stringsProvider;
  private final Provider vehicleProvider;



  /**
   * The parameters are raw Providers, so the compiler cannot catch two swapped arguments. A swap
   * surfaces only as a ClassCastException on the first get(), so keep this order identical to
   * create and to the casts in get().
   */
  public CalculatorFactory(Provider rlSourceProvider, Provider appConfigProvider, Provider checkInProvider,
                           Provider paymentSourceProvider, Provider codPaymentProvider, Provider geoSourceProvider,
                           Provider countryProvider, Provider courierProvider, Provider currencyFormatterProvider,
                           Provider dateTimeFormatterProvider, Provider phoneFormatterProvider,
                           Provider tariffSourceProvider, Provider stringsProvider, Provider vehicleProvider) {
    this.rlSourceProvider = rlSourceProvider;
    this.appConfigProvider = appConfigProvider;
    this.checkInProvider = checkInProvider;
    this.paymentSourceProvider = paymentSourceProvider;
    this.codPaymentProvider = codPaymentProvider;
    this.geoSourceProvider = geoSourceProvider;

    this.countryProvider = countryProvider;
    this.courierProvider = courierProvider;
    this.currencyFormatterProvider = currencyFormatterProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;

    this.tariffSourceProvider = tariffSourceProvider;
    this.stringsProvider = stringsProvider;
    this.vehicleProvider = vehicleProvider;
  }

  @Override
  public OrderDetailItemsBuilder get() {
    // Calls all fourteen providers in field order on every invocation, so each call may build new
    // dependency instances. A provider that returns the wrong type throws ClassCastException
    // before the module method is reached.
    return provideCalculator((TemplateFormatter) rlSourceProvider.get(), (AppConfigRepository) appConfigProvider.get(), (CheckInProvider) checkInProvider.get(), (Clock) paymentSourceProvider.get(), (CodPaymentProvider) codPaymentProvider.get(), (AnalyticsTracker) geoSourceProvider.get(), (CountryStore) countryProvider.get(), (CourierProvider) courierProvider.get(), (CurrencyFormatUtils) currencyFormatterProvider.get(), (DateFormatter) dateTimeFormatterProvider.get(), (PhoneFormat) phoneFormatterProvider.get(), (PointsFormatter) tariffSourceProvider.get(), (Strings) stringsProvider.get(), (VehicleRepository) vehicleProvider.get());
  }

  /**
   * Forwards straight to the constructor without checking any argument and returns a new instance
   * on each call.
   */
  public static CalculatorFactory create(Provider rlSourceProvider, Provider appConfigProvider,
                                         Provider checkInProvider, Provider paymentSourceProvider,
                                         Provider codPaymentProvider, Provider geoSourceProvider, Provider countryProvider,
                                         Provider courierProvider, Provider currencyFormatterProvider,
                                         Provider dateTimeFormatterProvider, Provider phoneFormatterProvider,
                                         Provider tariffSourceProvider, Provider stringsProvider, Provider vehicleProvider) {
    return new CalculatorFactory(rlSourceProvider, appConfigProvider, checkInProvider, paymentSourceProvider, codPaymentProvider, geoSourceProvider, countryProvider, courierProvider, currencyFormatterProvider, dateTimeFormatterProvider, phoneFormatterProvider, tariffSourceProvider, stringsProvider, vehicleProvider);
  }

  /**
   * Lets callers build the result from ready instances without going through providers. The
   * arguments reach the module method unchanged and in the same order.
   */
  public static OrderDetailItemsBuilder provideCalculator(TemplateFormatter templateFormatter,
                                                          AppConfigRepository appConfigRepository, CheckInProvider checkInProvider, Clock clock,
                                                          CodPaymentProvider codPaymentSource, AnalyticsTracker analyticsTracker, CountryStore countryStore,
                                                          CourierProvider courierProvider, CurrencyFormatUtils currencyFormatterFactory, DateFormatter dateTimeFormatter,
                                                          PhoneFormat phoneFormatFactory, PointsFormatter pointFormatter, Strings strings,
                                                          VehicleRepository vehicleRepository) {
    // checkNotNull turns a null from the module into a NullPointerException here, so get() never
    // hands out null.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideCourierInfoFormatter(templateFormatter, appConfigRepository, checkInProvider, clock, codPaymentSource, analyticsTracker, countryStore, courierProvider, currencyFormatterFactory, dateTimeFormatter, phoneFormatFactory, pointFormatter, strings, vehicleRepository));
  }
}
