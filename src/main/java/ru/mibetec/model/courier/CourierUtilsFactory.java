/*
 * Supplies an AuthorizationStateProvider by passing the CourierProvider to
 * CourierModule.provideCourierStateHolder. get() resolves the CourierProvider on each call, and
 * the static provideCourierUtils rejects a null result with NullPointerException.
 */
package ru.mibetec.model.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.utils.AuthorizationStateProvider;

public final class CourierUtilsFactory implements Factory {
  private final CourierModule module;

  private final Provider courierProvider;

  public CourierUtilsFactory(CourierModule module, Provider courierProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
  }

  public static CourierUtilsFactory create(CourierModule module,
      Provider courierProvider) {
    return new CourierUtilsFactory(module, courierProvider);
  }

  public static AuthorizationStateProvider provideCourierUtils(CourierModule module,
      CourierProvider courierProvider) {
    return Preconditions.checkNotNull(module.provideCourierStateHolder(courierProvider));
  }

  @Override
  public AuthorizationStateProvider get() {
    // The raw Provider's value is cast here, so a binding of the wrong type fails at this line
    // with ClassCastException.
    return provideCourierUtils(module, (CourierProvider) courierProvider.get());
  }
}
