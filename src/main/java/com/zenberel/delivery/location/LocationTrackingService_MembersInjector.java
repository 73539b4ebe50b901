/*
 * Static setters that write each dependency straight into a field of a LocationTrackingService.
 * Since these setters assign the fields directly from another class, the fields cannot be private.
 * None of them checks for null or reads the previous value, so a later call simply overwrites an
 * earlier one. Some setter names differ from the fields they fill, so match a setter by its
 * parameter type.
 */
package com.zenberel.delivery.location;

import app.background.BackgroundStatusProvider;

import app.clock.Clock;

import com.zenberel.delivery.location.geofence.GeofenceHandler;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

public abstract class LocationTrackingService_MembersInjector {
  /**
   * Despite its name, this stores the BackgroundStatusProvider in backgroundStatusProvider.
   */
  public static void injectSettingsProvider(LocationTrackingService instance,
      BackgroundStatusProvider backgroundStatusProvider) {
    instance.backgroundStatusProvider = backgroundStatusProvider;
  }

  /**
   * Despite its name, this stores the Clock in the clock field.
   */
  public static void injectTrackingSettings(LocationTrackingService instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectCodPaymentProvider(LocationTrackingService instance,
      CodPaymentProvider codPaymentProvider) {
    instance.codPaymentProvider = codPaymentProvider;
  }

  public static void injectCountryProvider(LocationTrackingService instance,
      CountryStore countryProvider) {
    instance.countryProvider = countryProvider;
  }

  public static void injectCourierActivityProvider(LocationTrackingService instance,
      CourierActivityProvider courierActivityConfigProvider) {
    instance.courierActivityConfigProvider = courierActivityConfigProvider;
  }

  /**
   * Sets the country field independently of countryProvider, so the two may hold unrelated values.
   */
  public static void injectCountry(LocationTrackingService instance, Country country) {
    instance.country = country;
  }

  public static void injectGeofenceHandler(LocationTrackingService instance,
      GeofenceHandler geofenceProvider) {
    instance.geofenceProvider = geofenceProvider;
  }

  /**
   * Stores a LocationTrackingManager, not an order status type, in locationSettingsProvider.
   */
  public static void injectOrderStatusProvider(LocationTrackingService instance,
      LocationTrackingManager locationSettingsProvider) {
    instance.locationSettingsProvider = locationSettingsProvider;
  }

  public static void injectLocationTrackingProvider(LocationTrackingService instance,
      LocationTrackingProvider locationTrackingProvider) {
    instance.locationTrackingProvider = locationTrackingProvider;
  }

  public static void injectPaidWaitingProvider(LocationTrackingService instance,
      PaidWaitingProvider paidWaitingProvider) {
    instance.paidWaitingProvider = paidWaitingProvider;
  }
}
