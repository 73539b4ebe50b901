/*
 * Supplies a PushActionHandler to dependency injection. get() reads a LocalDatabase and an
 * OrderDataSource from two raw providers, casts them, and passes them with the stored
 * ScreenNotificationManagerFactory to proxyProvidePushActionHandler. That method builds the
 * handler through createScreenNotificationManager and throws a NullPointerException through
 * Preconditions.checkNotNull if the result is null.
 */
package com.zenberel.delivery.notifications.action_push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.LocalDatabase;
import ru.mibetec.model.order.OrderDataSource;

public final class PushActionHandlerFactory implements Factory {
   private final ScreenNotificationManagerFactory screenNotificationManagerFactory;

   private final Provider localDatabaseProvider;

   private final Provider orderDataSourceProvider;

   public PushActionHandlerFactory(ScreenNotificationManagerFactory screenNotificationManagerFactory, Provider localDatabaseProvider, Provider orderDataSourceProvider) {
      this.screenNotificationManagerFactory = screenNotificationManagerFactory;
      this.localDatabaseProvider = localDatabaseProvider;
      this.orderDataSourceProvider = orderDataSourceProvider;
   }

   public static PushActionHandlerFactory create(ScreenNotificationManagerFactory screenNotificationManagerFactory, Provider localDatabaseProvider, Provider orderDataSourceProvider) {
      return new PushActionHandlerFactory(screenNotificationManagerFactory, localDatabaseProvider, orderDataSourceProvider);
   }

   public static PushActionHandler proxyProvidePushActionHandler(ScreenNotificationManagerFactory instance, LocalDatabase localDatabase, OrderDataSource orderDataSource) {
      return Preconditions.checkNotNull(instance.createScreenNotificationManager(localDatabase, orderDataSource));
   }

   @Override
   public PushActionHandler get() {
      // Both providers are queried on every call. Because raw types defer the type check, a
      // wrongly bound provider fails here with a ClassCastException.
      return proxyProvidePushActionHandler(screenNotificationManagerFactory, (LocalDatabase)localDatabaseProvider.get(), (OrderDataSource)orderDataSourceProvider.get());
   }
}
