/*
 * Dagger factory that builds an AutoUpdateManager from a Context, an AppConfigRepository and a
 * GlobalErrorHandlerContract through AutoUpdateProviderFactory.createProvider. Each call to get()
 * resolves the three providers in that order, casts their untyped results and passes them to the
 * static proxyProvide. proxyProvide throws NullPointerException if the module returns null.
 */
package com.zenberel.delivery.model.autoupdate;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class AutoUpdateManagerFactory implements Factory {
   private final AutoUpdateProviderFactory module;
   private final Provider contextProvider;
   private final Provider configProvider;
   private final Provider errorHandlerProvider;

   public AutoUpdateManagerFactory(AutoUpdateProviderFactory module, Provider contextProvider, Provider configProvider, Provider errorHandlerProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.errorHandlerProvider = errorHandlerProvider;
   }

   public AutoUpdateManager get() {
      // The providers are raw types, so a provider bound to the wrong type fails here with
      // ClassCastException.
      return proxyProvide(this.module, (Context)this.contextProvider.get(), (AppConfigRepository)this.configProvider.get(), (GlobalErrorHandlerContract)this.errorHandlerProvider.get());
   }

   public static AutoUpdateManager proxyProvide(AutoUpdateProviderFactory module, Context context, AppConfigRepository appConfigRepository, GlobalErrorHandlerContract errorHandler) {
      return Preconditions.checkNotNull(module.createProvider(context, appConfigRepository, errorHandler));
   }

   /**
    * Static constructor; it only stores the providers, so nothing is built until get() is called.
    */
   public static AutoUpdateManagerFactory create(AutoUpdateProviderFactory module, Provider contextProvider, Provider configProvider, Provider errorHandlerProvider) {
      return new AutoUpdateManagerFactory(module, contextProvider, configProvider, errorHandlerProvider);
   }
}
