/*
 * Static setters that write dependencies straight into an OrderBatchDetailsMapFragment's fields,
 * so those fields must be visible to this package.
 */
package com.zenberel.delivery.ui.order_batch.map;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.region.RegionProvider2;

import navigation.NavigatorProviderContract;

public abstract class OrderBatchDetailsMapFragmentMembersInjector {
  /**
   * Each setter simply overwrites its field. Nothing checks for null or for an earlier value, so
   * calling a setter twice keeps the last argument.
   */
  public static void injectRegion(OrderBatchDetailsMapFragment instance,
      RegionProvider2 RegionProviderContract) {
    instance.regionProviderContract = RegionProviderContract;
  }

  public static void injectNavigator(OrderBatchDetailsMapFragment instance,
      NavigatorProviderContract navigatorProviderContract) {
    instance.navigatorProviderContract = navigatorProviderContract;
  }

  public static void injectAppConfig(OrderBatchDetailsMapFragment instance,
      AppConfigRepository appConfigProvider) {
    instance.appConfig = appConfigProvider;
  }

  public static void injectLocationTracking(OrderBatchDetailsMapFragment instance,
      LocationTrackingProvider locationTrackingProvider) {
    instance.locationTrackingProvider = locationTrackingProvider;
  }
}
