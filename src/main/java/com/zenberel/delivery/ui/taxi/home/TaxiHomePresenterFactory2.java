/*
 * Builds a TaxiHomePresenter for dependency injection by handing the real construction to a
 * TaxiHomePresenterFactory object. The factory keeps that object together with eleven Providers.
 * Each get() call pulls one value from every Provider in a fixed order and passes them all to the
 * static providePresenter. providePresenter calls createTaxiHomePresenter on the held object and
 * rejects a null result. Nothing is cached here, so every get() call repeats the lookups and the
 * creation call.
 */
package com.zenberel.delivery.ui.taxi.home;

import app.resources2.AnalyticsTracker;
import com.github.terrakok.cicerone.Router;
import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.region.RegionProvider2;

public final class TaxiHomePresenterFactory2 implements Factory<TaxiHomePresenter> {
  /**
   * Object whose createTaxiHomePresenter method does the actual construction; it is set once in
   * the constructor and never replaced.
   */
  private final TaxiHomePresenterFactory component;

  private final Provider<AuthorizationProvider> authorizationProvider;

  private final Provider<HeatmapProvider> heatmapProvider;

  /**
   * Supplies the Router instance that is passed to createTaxiHomePresenter as its third
   * dependency, right after the HeatmapProvider.
   */
  private final Provider<Router> orderListStateProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  private final Provider<RegionProvider2> regionProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<OrderListItemsContract> orderListProvider;

  private final Provider<NotificationsList> notificationsList;

  /**
   * Supplies the TaxiHomePrefs value, passed after the notifications list.
   */
  private final Provider<TaxiHomePrefs> messagesProvider;

  /**
   * Supplies the AnalyticsTracker, which is always the last argument.
   */
  private final Provider<AnalyticsTracker> routeProvider;

  public TaxiHomePresenterFactory2(TaxiHomePresenterFactory component,
      Provider<AuthorizationProvider> authorizationProvider, Provider<HeatmapProvider> heatmapProvider,
      Provider<Router> orderListStateProvider, Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<RegionProvider2> regionProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider, Provider<OrderListItemsContract> orderListProvider,
      Provider<NotificationsList> notificationsList, Provider<TaxiHomePrefs> messagesProvider,
      Provider<AnalyticsTracker> routeProvider) {
    this.component = component;
    this.authorizationProvider = authorizationProvider;
    this.heatmapProvider = heatmapProvider;
    this.orderListStateProvider = orderListStateProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.regionProvider = regionProvider;
    this.stringsProvider = stringsProvider;
    this.courierProvider = courierProvider;
    this.orderListProvider = orderListProvider;
    this.notificationsList = notificationsList;
    this.messagesProvider = messagesProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public TaxiHomePresenter get() {
    // Each Provider is queried once per call, left to right, so any work those lookups do happens
    // in this order before the presenter is created.
    return providePresenter(component, authorizationProvider.get(), heatmapProvider.get(), orderListStateProvider.get(), locationTrackingProvider.get(), regionProvider.get(), stringsProvider.get(), courierProvider.get(), orderListProvider.get(), notificationsList.get(), messagesProvider.get(), routeProvider.get());
  }

  /**
   * Static entry point that only wraps the given component and Providers; no Provider is queried
   * until get() runs.
   */
  public static TaxiHomePresenterFactory2 create(TaxiHomePresenterFactory component,
      Provider<AuthorizationProvider> authorizationProvider, Provider<HeatmapProvider> heatmapProvider,
      Provider<Router> orderListStateProvider, Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<RegionProvider2> regionProvider, Provider<Strings> stringsProvider,
      Provider<CourierProvider> courierProvider, Provider<OrderListItemsContract> orderListProvider,
      Provider<NotificationsList> notificationsList, Provider<TaxiHomePrefs> messagesProvider,
      Provider<AnalyticsTracker> routeProvider) {
    return new TaxiHomePresenterFactory2(component, authorizationProvider, heatmapProvider, orderListStateProvider, locationTrackingProvider, regionProvider, stringsProvider, courierProvider, orderListProvider, notificationsList, messagesProvider, routeProvider);
  }

  /**
   * Usable without a factory instance when the dependencies are already resolved; the parameters
   * are forwarded to createTaxiHomePresenter unchanged and in the same order.
   */
  public static TaxiHomePresenter providePresenter(TaxiHomePresenterFactory instance,
      AuthorizationProvider authorizationProvider, HeatmapProvider heatmapProvider,
      Router orderListStateProvider, LocationTrackingProvider locationTrackingProvider,
      RegionProvider2 regionProvider, Strings stringsProvider, CourierProvider courierProvider,
      OrderListItemsContract orderListProvider, NotificationsList notificationsList,
      TaxiHomePrefs messagesProvider, AnalyticsTracker routeProvider) {
    // checkNotNull throws a NullPointerException if the component returns null, so callers of
    // get() never receive a null presenter.
    return Preconditions.<TaxiHomePresenter>checkNotNull(instance.createTaxiHomePresenter(authorizationProvider, heatmapProvider, orderListStateProvider, locationTrackingProvider, regionProvider, stringsProvider, courierProvider, orderListProvider, notificationsList, messagesProvider, routeProvider));
  }
}
