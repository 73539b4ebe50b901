/*
 * Dagger factory that creates a HelpProvider on each get() from an ApiBuilder, a LocalDatabase and
 * a Clock drawn from its injected providers. Construction is delegated to the create method of a
 * HelpProviderFactory. A static create builds this factory, and the static provideHelpProvider
 * runs the same construction from ready dependencies.
 */
package com.zenberel.delivery.model.help;

import app.model.response.ApiBuilder;

import app.clock.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.LocalDatabase;

public final class HelpProviderFactory2 implements Factory {
   private final HelpProviderFactory factory;
   private final javax.inject.Provider serviceProvider;
   private final javax.inject.Provider databaseProvider;
   /**
    * Supplies the Clock passed as the third create argument, as the cast in get() shows.
    */
   private final javax.inject.Provider storageProvider;

   public HelpProviderFactory2(HelpProviderFactory factory, javax.inject.Provider serviceProvider, javax.inject.Provider databaseProvider, javax.inject.Provider storageProvider) {
      this.factory = factory;
      this.serviceProvider = serviceProvider;
      this.databaseProvider = databaseProvider;
      this.storageProvider = storageProvider;
   }

   public static HelpProviderFactory2 create(HelpProviderFactory factory, javax.inject.Provider serviceProvider, javax.inject.Provider databaseProvider, javax.inject.Provider storageProvider) {
      return new HelpProviderFactory2(factory, serviceProvider, databaseProvider, storageProvider);
   }

   public static HelpProvider provideHelpProvider(HelpProviderFactory factory, ApiBuilder service, LocalDatabase database, Clock clock) {
      // A null from create raises a NullPointerException through checkNotNull.
      return (HelpProvider)Preconditions.checkNotNull(factory.create(service, database, clock));
   }

   @Override
   public HelpProvider get() {
      return provideHelpProvider(this.factory, (ApiBuilder)this.serviceProvider.get(), (LocalDatabase)this.databaseProvider.get(), (Clock)this.storageProvider.get());
   }
}
