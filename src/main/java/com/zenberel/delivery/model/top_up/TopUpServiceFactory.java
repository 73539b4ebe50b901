/*
 * Supplies a TopUpService to dependency injection. get() asks each of four injected providers for
 * an instance and casts it to its parameter type. It then passes all four, with the stored
 * TopUpBalanceProviderFactory, to proxyProvideTopUpService, which calls create on that factory.
 * Preconditions.checkNotNull turns a null result from create into a NullPointerException instead
 * of passing null on. The static create only calls the constructor, and no provider is touched
 * until get().
 */
package com.zenberel.delivery.model.top_up;

import app.abtesting.AbTestingProvider2;
import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class TopUpServiceFactory implements Factory {
   private final TopUpBalanceProviderFactory topUpBalanceProviderFactory;

   /**
    * These providers are raw, so the casts in get() are checked only at run time. A provider bound
    * to the wrong type fails there with a ClassCastException.
    */
   private final javax.inject.Provider appConfigRepository;

   private final javax.inject.Provider abTestingProvider;

   private final javax.inject.Provider courierProvider;

   private final javax.inject.Provider apiBuilder;

   public TopUpServiceFactory(TopUpBalanceProviderFactory topUpBalanceProviderFactory, javax.inject.Provider appConfigRepository, javax.inject.Provider abTestingProvider, javax.inject.Provider courierProvider, javax.inject.Provider apiBuilder) {
      this.topUpBalanceProviderFactory = topUpBalanceProviderFactory;
      this.appConfigRepository = appConfigRepository;
      this.abTestingProvider = abTestingProvider;
      this.courierProvider = courierProvider;
      this.apiBuilder = apiBuilder;
   }

   public static TopUpServiceFactory create(TopUpBalanceProviderFactory topUpBalanceProviderFactory, javax.inject.Provider appConfigRepository, javax.inject.Provider abTestingProvider, javax.inject.Provider courierProvider, javax.inject.Provider apiBuilder) {
      return new TopUpServiceFactory(topUpBalanceProviderFactory, appConfigRepository, abTestingProvider, courierProvider, apiBuilder);
   }

   public static TopUpService proxyProvideTopUpService(TopUpBalanceProviderFactory instance, AppConfigRepository appConfigRepository, AbTestingProvider2 abTestingProvider, CourierProvider courierProvider, ApiBuilder apiBuilder) {
      return Preconditions.checkNotNull(instance.create(appConfigRepository, abTestingProvider, courierProvider, apiBuilder));
   }

   @Override
   public TopUpService get() {
      // Every call resolves all four providers again, in constructor order, before calling create
      // on the factory once more.
      return proxyProvideTopUpService(topUpBalanceProviderFactory, (AppConfigRepository)appConfigRepository.get(), (AbTestingProvider2)abTestingProvider.get(), (CourierProvider)courierProvider.get(), (ApiBuilder)apiBuilder.get());
   }
}
