/*
 * Dagger factory that builds a ManualAssignProvider on each get() call. It pulls an ApiBuilder, a
 * LocationTrackingProvider and a ContractProvider from its three injected providers and passes
 * them to the module's provideManualAssignProvider method. The static create and
 * provideManualAssignProvider methods let generated component code build the factory, or call the
 * module directly without an instance.
 */
package com.zenberel.delivery.model.contract.manualassign;

import com.zenberel.delivery.model.contract.ContractProvider;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.location.LocationTrackingProvider;

public final class ManualAssignProviderFactory implements Factory {
   /**
    * Module instance whose provideManualAssignProvider method does the actual construction.
    */
   private final ManualAssignModule factory;
   private final javax.inject.Provider serviceProvider;
   private final javax.inject.Provider locationTrackingProvider;
   private final javax.inject.Provider contractProvider;

   public ManualAssignProviderFactory(ManualAssignModule factory, javax.inject.Provider serviceProvider, javax.inject.Provider locationTrackingProvider, javax.inject.Provider contractProvider) {
      this.factory = factory;
      this.serviceProvider = serviceProvider;
      this.locationTrackingProvider = locationTrackingProvider;
      this.contractProvider = contractProvider;
   }

   public static ManualAssignProviderFactory create(ManualAssignModule factory, javax.inject.Provider serviceProvider, javax.inject.Provider locationTrackingProvider, javax.inject.Provider contractProvider) {
      return new ManualAssignProviderFactory(factory, serviceProvider, locationTrackingProvider, contractProvider);
   }

   public static ManualAssignProvider provideManualAssignProvider(ManualAssignModule factory, ApiBuilder service, LocationTrackingProvider locationTrackingProvider, ContractProvider contractProvider) {
      // checkNotNull throws a NullPointerException if the module returns null, so a null provider
      // never reaches an injection site.
      return (ManualAssignProvider)Preconditions.checkNotNull(factory.provideManualAssignProvider(service, locationTrackingProvider, contractProvider));
   }

   @Override
   public ManualAssignProvider get() {
      // Each call fetches dependencies from the providers again, so whether instances are shared
      // depends on how those providers are scoped.
      return ManualAssignProviderFactory.provideManualAssignProvider(this.factory, (ApiBuilder)this.serviceProvider.get(), (LocationTrackingProvider)this.locationTrackingProvider.get(), (ContractProvider)this.contractProvider.get());
   }
}
