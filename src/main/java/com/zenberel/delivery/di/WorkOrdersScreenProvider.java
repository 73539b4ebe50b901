/*
 * Assembles an OrderActionsDelegate from sixteen dependencies. Each dependency arrives through a
 * raw Provider held in a field. get() reads all sixteen, casts each to the type that
 * provideWorkOrdersScreen expects and passes them in one fixed order. That method forwards them in
 * the same order to ApplicationModule.INSTANCE.provideOrdersController and null-checks the result.
 * The casts in get() are the dependable record of which type each field carries.
 */
package com.zenberel.delivery.di;

import support.chat.ChatApi;
import app.clock.Clock;
import com.zenberel.delivery.ui.orders.OrderActionsDelegate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.format.TemplateFormatter;
import javax.inject.Provider;
import order.remote.AbandonOrderApi;
import app.model.response.ApiBuilder;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.utils.AutoclickerDetector;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.nps_survey.NpsSurveyProvider;
import ru.mibetec.model.order.OrderDataSource;
import ru.mibetec.model.order_list.OrderListItemsContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class WorkOrdersScreenProvider implements Factory<OrderActionsDelegate> {
  /**
   * Cast to ApiBuilder in get() and passed first to provideOrdersController.
   */
  private final Provider orderContextProvider;

  private final Provider appConfigProvider;

  private final Provider orderProvider;

  private final Provider orderListProvider;

  private final Provider checkInProvider;

  private final Provider courierProvider;

  private final Provider npsSurveyProvider;

  private final Provider countryProvider;

  /**
   * Yields the ChatApi argument, as the cast in get() shows.
   */
  private final Provider appUtilsProvider;

  /**
   * Yields the AutoclickerDetector argument, tenth in the call.
   */
  private final Provider locationTrackingProvider;

  /**
   * Yields the LocationTrackingProvider argument, eleventh in the call.
   */
  private final Provider contextProviderForOrders;

  /**
   * Yields the Clock argument; get() casts its value to Clock.
   */
  private final Provider resourcesProvider;

  private final Provider stringsProvider;

  /**
   * Yields the AbandonOrderApi argument, fourteenth in the call.
   */
  private final Provider dialogProvider;

  /**
   * Yields the TemplateFormatter argument, fifteenth in the call.
   */
  private final Provider routeProvider;

  private final Provider vehicleProvider;

  /**
   * Only stores each provider and calls none of them, so nothing resolves until get() runs; a null
   * provider fails there with NullPointerException, not here.
   */
  public WorkOrdersScreenProvider(
      Provider orderContextProvider,
      Provider appConfigProvider,
      Provider orderProvider,
      Provider orderListProvider,
      Provider checkInProvider,
      Provider courierProvider,
      Provider npsSurveyProvider,
      Provider countryProvider,
      Provider appUtilsProvider,
      Provider locationTrackingProvider,
      Provider contextProviderForOrders,
      Provider resourcesProvider,
      Provider stringsProvider,
      Provider dialogProvider,
      Provider routeProvider,
      Provider vehicleProvider) {
    this.orderContextProvider = orderContextProvider;
    this.appConfigProvider = appConfigProvider;
    this.orderProvider = orderProvider;
    this.orderListProvider = orderListProvider;
    this.checkInProvider = checkInProvider;
    this.courierProvider = courierProvider;
    this.npsSurveyProvider = npsSurveyProvider;
    this.countryProvider = countryProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.contextProviderForOrders = contextProviderForOrders;
    this.resourcesProvider = resourcesProvider;
    this.stringsProvider = stringsProvider;
    this.dialogProvider = dialogProvider;
    this.routeProvider = routeProvider;
    this.vehicleProvider = vehicleProvider;
  }

  /**
   * Arguments go by position and all have the raw Provider type. If two are swapped the code still
   * compiles, but get() throws ClassCastException unless both yield the same type.
   */
  public static WorkOrdersScreenProvider create(
      Provider orderContextProvider,
      Provider appConfigProvider,
      Provider orderProvider,
      Provider orderListProvider,
      Provider checkInProvider,
      Provider courierProvider,
      Provider npsSurveyProvider,
      Provider countryProvider,
      Provider appUtilsProvider,
      Provider locationTrackingProvider,
      Provider contextProviderForOrders,
      Provider resourcesProvider,
      Provider stringsProvider,
      Provider dialogProvider,
      Provider routeProvider,
      Provider vehicleProvider) {
    return new WorkOrdersScreenProvider(orderContextProvider, appConfigProvider, orderProvider, orderListProvider, checkInProvider, courierProvider, npsSurveyProvider, countryProvider, appUtilsProvider, locationTrackingProvider, contextProviderForOrders, resourcesProvider, stringsProvider, dialogProvider, routeProvider, vehicleProvider);
  }

  /**
   * Parameters go by position and type, not by name. For example, appUtils takes a ChatApi,
   * resources takes a Clock and route takes a TemplateFormatter.
   */
  public static OrderActionsDelegate provideWorkOrdersScreen(ApiBuilder orderContext,
      AppConfigRepository appConfig, OrderDataSource order, OrderListItemsContract orderList,
      CheckInProvider checkIn, CourierProvider courier, NpsSurveyProvider npsSurvey, Country country,
      ChatApi appUtils, AutoclickerDetector locationTracking,
      LocationTrackingProvider contextProviderForOrders, Clock resources, Strings strings,
      AbandonOrderApi dialog, TemplateFormatter route, VehicleRepository vehicle) {
    // Forwards all sixteen values unchanged and in the same order; a null from the module throws
    // NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideOrdersController(orderContext, appConfig, order, orderList, checkIn, courier, npsSurvey, country, appUtils, locationTracking, contextProviderForOrders, resources, strings,dialog, route, vehicle));
  }

  @Override
  public OrderActionsDelegate get() {
    // Arguments are evaluated left to right, so the providers are called once each in field order
    // on every get(), and the module is asked for a delegate on each call. The first provider that
    // yields the wrong type stops the call with ClassCastException before any later provider runs.
    return provideWorkOrdersScreen((ApiBuilder) orderContextProvider.get(), (AppConfigRepository) appConfigProvider.get(), (OrderDataSource) orderProvider.get(), (OrderListItemsContract) orderListProvider.get(), (CheckInProvider) checkInProvider.get(), (CourierProvider) courierProvider.get(), (NpsSurveyProvider) npsSurveyProvider.get(), (Country) countryProvider.get(), (ChatApi) appUtilsProvider.get(), (AutoclickerDetector) locationTrackingProvider.get(), (LocationTrackingProvider) contextProviderForOrders.get(), (Clock) resourcesProvider.get(), (Strings) stringsProvider.get(),(AbandonOrderApi) dialogProvider.get(), (TemplateFormatter) routeProvider.get(), (VehicleRepository) vehicleProvider.get());
  }
}
