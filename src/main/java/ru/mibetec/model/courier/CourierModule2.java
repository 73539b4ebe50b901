/*
 * Holds only a static method that asks a CourierModule for its provideCourierLogoutSource result
 * built from a CourierProvider, throwing NullPointerException if that result is null.
 */
package ru.mibetec.model.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.context.ConfigRepository;

public abstract class CourierModule2 implements Factory {
  public static ConfigRepository provideCourierHelper(CourierModule instance,
      CourierProvider package_courierProvider) {
    return Preconditions.checkNotNull(instance.provideCourierLogoutSource(package_courierProvider));
  }
}
