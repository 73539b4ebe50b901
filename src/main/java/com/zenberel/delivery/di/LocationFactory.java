/*
 * Builds a LocationTrackingManager from seven dependencies that are held as providers. The
 * providers are resolved only when get() runs. get() resolves all seven, casts each value to its
 * expected type and hands them to ApplicationModule.INSTANCE.provideLocationService through the
 * static provideLocation. No instance is cached here, so each get() asks the module again.
 */
package com.zenberel.delivery.di;

import android.content.Context;

import app.background.BackgroundStatusProvider;
import app.clock.Clock;

import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.model.contract.ContractProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.utils.LocationPermissionProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.order_list.OrderListItemsContract;

public final class LocationFactory implements Factory {
  private final Provider courierProvider;

  private final Provider orderListProvider;

  private final Provider clockProvider;

  private final Provider contextProvider;

  private final Provider utilsProvider;

  private final Provider backgroundStatusProvider;

  private final Provider contractProvider;

  /**
   * The constructor only stores the providers and calls none of them, so building this factory
   * does not yet create any dependency.
   */
  public LocationFactory(Provider courierProvider, Provider orderListProvider,
    Provider clockProvider, Provider contextProvider, Provider utilsProvider,
    Provider backgroundStatusProvider, Provider contractProvider) {
    this.courierProvider = courierProvider;
    this.orderListProvider = orderListProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.backgroundStatusProvider = backgroundStatusProvider;
    this.contractProvider = contractProvider;
  }

  public static LocationFactory create(Provider courierProvider,
    Provider orderListProvider, Provider clockProvider,
    Provider contextProvider, Provider utilsProvider,
    Provider backgroundStatusProvider, Provider contractProvider) {
    return new LocationFactory(courierProvider, orderListProvider, clockProvider, contextProvider, utilsProvider, backgroundStatusProvider, contractProvider);
  }

  /**
   * Callers that already hold the seven dependencies can call this directly and skip the
   * providers. The argument order must match provideLocationService: courier, order list, clock,
   * context, permission provider, background status, contract.
   */
  public static LocationTrackingManager provideLocation(CourierProvider courierProvider,
    OrderListItemsContract orderListProvider, Clock clock, Context context,
    LocationPermissionProvider utils, BackgroundStatusProvider backgroundStatus,
    ContractProvider contractProvider) {
    // checkNotNull throws NullPointerException if the module returns null, so get() never hands
    // out a null manager.
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideLocationService(courierProvider, orderListProvider, clock, context, utils, backgroundStatus, contractProvider));
  }

  @Override
  public LocationTrackingManager get() {
    // Each provider's value is cast to its slot's type: for example, utilsProvider must yield a
    // LocationPermissionProvider, and contextProvider a Context. A mismatch throws
    // ClassCastException before the module is called. The providers are resolved left to right,
    // one get() each per call.
    return provideLocation((CourierProvider) courierProvider.get(),(OrderListItemsContract) orderListProvider.get(),(Clock) clockProvider.get(),(Context) contextProvider.get(),(LocationPermissionProvider) utilsProvider.get(),(BackgroundStatusProvider) backgroundStatusProvider.get(),(ContractProvider) contractProvider.get());
  }
}
