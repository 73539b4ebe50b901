/*
 * Dagger factory that produces an AppReviewPromptFactory by passing the AppReviewManager from
 * providerProvider to AppReviewModule.createPromptFactory. Each call to get() asks the provider
 * again, and proxyProvide throws NullPointerException when the module returns null.
 */
package com.zenberel.delivery.model.app_review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppReviewDependencyFactory implements Factory {
   private final AppReviewModule module;
   /**
    * Supplies the AppReviewManager passed to the module.
    */
   private final Provider providerProvider;

   public AppReviewDependencyFactory(AppReviewModule module, Provider providerProvider) {
      this.module = module;
      this.providerProvider = providerProvider;
   }

   public AppReviewPromptFactory get() {
      return proxyProvide(this.module, (AppReviewManager)this.providerProvider.get());
   }

   public static AppReviewPromptFactory proxyProvide(AppReviewModule module, AppReviewManager provider) {
      return Preconditions.checkNotNull(module.createPromptFactory(provider));
   }

   public static AppReviewDependencyFactory create(AppReviewModule module, Provider providerProvider) {
      return new AppReviewDependencyFactory(module, providerProvider);
   }
}
