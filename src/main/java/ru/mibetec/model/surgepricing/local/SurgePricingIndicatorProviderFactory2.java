/*
 * Builds a SurgePricingIndicatorProvider for Dagger-style injection by handing a CourierProvider
 * to the module's create method. get() pulls the courier dependency from its Provider on every
 * call, casts it, and delegates to the static method. The static method throws if create returns
 * null. Nothing here caches the result, so each get() returns whatever create produces.
 */
package ru.mibetec.model.surgepricing.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

public final class SurgePricingIndicatorProviderFactory2 implements Factory {
  private final SurgePricingIndicatorProviderFactory module;

  private final Provider courierProvider;

  public SurgePricingIndicatorProviderFactory2(SurgePricingIndicatorProviderFactory module,
      Provider courierProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
  }

  public static SurgePricingIndicatorProviderFactory2 create(
      SurgePricingIndicatorProviderFactory module, Provider courierProvider) {
    return new SurgePricingIndicatorProviderFactory2(module, courierProvider);
  }

  public static SurgePricingIndicatorProvider provideSurgePricingIndicatorProvider(
      SurgePricingIndicatorProviderFactory instance, CourierProvider courierProvider) {
    return Preconditions.checkNotNull(instance.create(courierProvider));
  }

  @Override
  public SurgePricingIndicatorProvider get() {
    // The cast fails with ClassCastException if the injected Provider yields anything other than a
    // CourierProvider.
    return provideSurgePricingIndicatorProvider(module, (CourierProvider) courierProvider.get());
  }
}
