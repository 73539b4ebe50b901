/*
 * Dagger factory that builds a BankCardRepository by passing the ApiBuilder from bindingProvider
 * and a CourierProvider to BankCardProviderFactory.create. Each call to get() resolves both
 * providers again, and proxyProvide throws NullPointerException if create returns null.
 */
package com.zenberel.delivery.model.bank_card;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courier.CourierProvider;

public final class BankCardRepositoryFactory implements Factory {
   private final BankCardProviderFactory module;
   /**
    * Supplies the ApiBuilder, which get() casts to that type.
    */
   private final Provider bindingProvider;
   private final Provider courierProvider;

   public BankCardRepositoryFactory(BankCardProviderFactory module, Provider bindingProvider, Provider courierProvider) {
      this.module = module;
      this.bindingProvider = bindingProvider;
      this.courierProvider = courierProvider;
   }

   public BankCardRepository get() {
      return proxyProvide(this.module, (ApiBuilder)this.bindingProvider.get(), (CourierProvider)this.courierProvider.get());
   }

   /**
    * Callers that already hold both dependencies can call this directly and skip the providers.
    */
   public static BankCardRepository proxyProvide(BankCardProviderFactory module, ApiBuilder apiBuilder, CourierProvider courierProvider) {
      return Preconditions.checkNotNull(module.create(apiBuilder, courierProvider));
   }

   public static BankCardRepositoryFactory create(BankCardProviderFactory module, Provider bindingProvider, Provider courierProvider) {
      return new BankCardRepositoryFactory(module, bindingProvider, courierProvider);
   }
}
