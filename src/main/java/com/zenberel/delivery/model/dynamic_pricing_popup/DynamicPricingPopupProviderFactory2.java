/*
 * Dagger factory that creates a DynamicPricingPopupProvider on each get(). It takes an ApiBuilder
 * and a LocationTrackingProvider from its injected providers and hands them to the create method
 * of a DynamicPricingPopupProviderFactory. The static create builds this factory, and the static
 * provide method can be called directly with ready dependencies.
 */
package com.zenberel.delivery.model.dynamic_pricing_popup;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.location.LocationTrackingProvider;

public final class DynamicPricingPopupProviderFactory2 implements Factory {
   private final DynamicPricingPopupProviderFactory factory;
   private final javax.inject.Provider serviceProvider;
   private final javax.inject.Provider locationTrackingProvider;

   public DynamicPricingPopupProviderFactory2(DynamicPricingPopupProviderFactory factory, javax.inject.Provider serviceProvider, javax.inject.Provider locationTrackingProvider) {
      this.factory = factory;
      this.serviceProvider = serviceProvider;
      this.locationTrackingProvider = locationTrackingProvider;
   }

   public static DynamicPricingPopupProviderFactory2 create(DynamicPricingPopupProviderFactory factory, javax.inject.Provider serviceProvider, javax.inject.Provider locationTrackingProvider) {
      return new DynamicPricingPopupProviderFactory2(factory, serviceProvider, locationTrackingProvider);
   }

   public static DynamicPricingPopupProvider provideDynamicPricingPopupProvider(DynamicPricingPopupProviderFactory factory, ApiBuilder service, LocationTrackingProvider locationTrackingProvider) {
      // checkNotNull turns a null result from create into a NullPointerException here, instead of
      // at the point of use.
      return Preconditions.checkNotNull(factory.create(service, locationTrackingProvider));
   }

   @Override
   public DynamicPricingPopupProvider get() {
      // The casts rely on each provider supplying exactly these types; a mismatch fails with
      // ClassCastException.
      return provideDynamicPricingPopupProvider(this.factory, (ApiBuilder)this.serviceProvider.get(), (LocationTrackingProvider)this.locationTrackingProvider.get());
   }
}
