/*
 * Creates RouteDetailsPresenter instances by resolving twelve dependencies from their providers
 * and passing them to ContractDetailsModule.createRouteDetailsPresenter. The create method only
 * stores the module and the providers, so nothing is resolved until get(). Each get() call reads
 * every provider once, in field order, and asks the module for a presenter, so this factory caches
 * nothing itself. One input is a ContractDetailsItemMapper, the type
 * ContractDetailsFormatter_Factory builds, and both a RouteDetailsNavigation and a Router are
 * passed in. A null presenter from the module throws through Preconditions.checkNotNull.
 */
package com.zenberel.delivery.ui.contract.details;

import com.github.terrakok.cicerone.Router;

import android.os.Handler;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignProvider2;
import com.zenberel.delivery.model.onboarding.OnboardingProvider2;
import com.zenberel.delivery.model.timeslots.TimeSlotManager;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.location.LocationTrackingProvider;

public final class RouteDetailsPresenter_Factory implements Factory<RouteDetailsPresenter> {
  /**
   * Kept as a plain reference rather than a provider, because the module itself performs the
   * construction.
   */
  private final ContractDetailsModule module;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<TimeSlotManager> timeslotsProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<ManualAssignProvider2> manualAssignProvider;

  /**
   * Supplies the ContractDetailsItemMapper that the module receives as its detailsFormatter
   * argument.
   */
  private final Provider<ContractDetailsItemMapper> detailsFormatterProvider;

  private final Provider<OnboardingProvider2> onboardingProvider;

  /**
   * Supplies an android.os.Handler, which is resolved on each get() like the other inputs.
   */
  private final Provider<Handler> handlerProvider;

  private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

  private final Provider<LocationTrackingProvider> locationTrackingProvider;

  /**
   * Despite the field name, this yields a RouteDetailsNavigation, which the module receives as
   * commandFactory.
   */
  private final Provider<RouteDetailsNavigation> commandFactoryProvider;

  /**
   * Yields the Router that the module receives as courierRouting, separate from the navigation
   * object above.
   */
  private final Provider<Router> courierRoutingProvider;

  private final Provider<CourierProvider> courierProvider;

  /**
   * The constructor only assigns fields and reads no provider, so creating the factory resolves no
   * dependency.
   */
  public RouteDetailsPresenter_Factory(ContractDetailsModule module,
      Provider<ContractProvider> contractProvider, Provider<TimeSlotManager> timeslotsProvider,
      Provider<Strings> stringsProvider, Provider<ManualAssignProvider2> manualAssignProvider,
      Provider<ContractDetailsItemMapper> detailsFormatterProvider,
      Provider<OnboardingProvider2> onboardingProvider, Provider<Handler> handlerProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<RouteDetailsNavigation> commandFactoryProvider,
      Provider<Router> courierRoutingProvider, Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.timeslotsProvider = timeslotsProvider;
    this.stringsProvider = stringsProvider;
    this.manualAssignProvider = manualAssignProvider;
    this.detailsFormatterProvider = detailsFormatterProvider;
    this.onboardingProvider = onboardingProvider;
    this.handlerProvider = handlerProvider;
    this.pushHandlerProvider = pushHandlerProvider;
    this.locationTrackingProvider = locationTrackingProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.courierRoutingProvider = courierRoutingProvider;
    this.courierProvider = courierProvider;
  }

  public static RouteDetailsPresenter_Factory create(ContractDetailsModule module,
      Provider<ContractProvider> contractProvider, Provider<TimeSlotManager> timeslotsProvider,
      Provider<Strings> stringsProvider, Provider<ManualAssignProvider2> manualAssignProvider,
      Provider<ContractDetailsItemMapper> detailsFormatterProvider,
      Provider<OnboardingProvider2> onboardingProvider, Provider<Handler> handlerProvider,
      Provider<GlobalPushHandlerContract> pushHandlerProvider,
      Provider<LocationTrackingProvider> locationTrackingProvider,
      Provider<RouteDetailsNavigation> commandFactoryProvider,
      Provider<Router> courierRoutingProvider, Provider<CourierProvider> courierProvider) {
    return new RouteDetailsPresenter_Factory(module, contractProvider, timeslotsProvider,
        stringsProvider, manualAssignProvider, detailsFormatterProvider, onboardingProvider,
        handlerProvider, pushHandlerProvider, locationTrackingProvider, commandFactoryProvider,
        courierRoutingProvider, courierProvider);
  }

  /**
   * Passes its twelve dependencies to the module in exactly this order, with the mapper fifth and
   * the Handler seventh.
   */
  public static RouteDetailsPresenter newInstance(ContractDetailsModule module,
      ContractProvider contractProvider, TimeSlotManager timeSlotManager, Strings strings,
      ManualAssignProvider2 manualAssignProvider2, ContractDetailsItemMapper detailsFormatter,
      OnboardingProvider2 onboardingProvider2, Handler handler,
      GlobalPushHandlerContract pushHandler, LocationTrackingProvider locationTrackingProvider,
      RouteDetailsNavigation commandFactory, Router courierRouting, CourierProvider courierProvider) {
    // checkNotNull throws if the module returns null, so callers of get() never receive a null
    // presenter.
    return Preconditions.checkNotNull(module.createRouteDetailsPresenter(contractProvider, timeSlotManager, strings, manualAssignProvider2, detailsFormatter, onboardingProvider2, handler, pushHandler, locationTrackingProvider, commandFactory, courierRouting, courierProvider));
  }

  @Override
  public RouteDetailsPresenter get() {
    // There are twelve provider reads per call, so a provider that creates new objects gives each
    // presenter its own, for example a new mapper.
    return newInstance(module, contractProvider.get(), timeslotsProvider.get(), stringsProvider.get(), manualAssignProvider.get(), detailsFormatterProvider.get(), onboardingProvider.get(), handlerProvider.get(), pushHandlerProvider.get(), locationTrackingProvider.get(), commandFactoryProvider.get(), courierRoutingProvider.get(), courierProvider.get());
  }
}
