/*
 * Dagger factory that exposes the AutoUpdateManager from managerProvider as a ConfigRepository by
 * passing it through AutoUpdateProviderFactory.toContract. Each call to get() reads the provider
 * again, and a null result from toContract throws NullPointerException.
 */
package com.zenberel.delivery.model.autoupdate;

import app.context.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoUpdateBinderFactory implements Factory {
   private final AutoUpdateProviderFactory module;
   private final Provider managerProvider;

   public AutoUpdateBinderFactory(AutoUpdateProviderFactory module, Provider managerProvider) {
      this.module = module;
      this.managerProvider = managerProvider;
   }

   public ConfigRepository get() {
      return proxyProvide(this.module, (AutoUpdateManager)this.managerProvider.get());
   }

   /**
    * AutoUpdateManager already extends ConfigRepository, so toContract receives a value that is
    * already of the target type.
    */
   public static ConfigRepository proxyProvide(AutoUpdateProviderFactory module, AutoUpdateManager provider) {
      return Preconditions.checkNotNull(module.toContract(provider));
   }

   public static AutoUpdateBinderFactory create(AutoUpdateProviderFactory module, Provider managerProvider) {
      return new AutoUpdateBinderFactory(module, managerProvider);
   }
}
