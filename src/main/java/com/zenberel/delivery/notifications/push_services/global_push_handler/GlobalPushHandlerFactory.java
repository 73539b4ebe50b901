/*
 * Supplies a GlobalPushHandlerContract from a GlobalPushHandlerModule: get delegates to the static
 * provide method, which asks the module and rejects a null result. The module builds a new
 * GlobalPushHandler on every call, so each get returns a fresh instance.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalPushHandlerFactory implements Factory {
   private final GlobalPushHandlerModule module;

   @Override
   public GlobalPushHandlerContract get() {
      return provideGlobalPushHandler(this.module);
   }

   public GlobalPushHandlerFactory(GlobalPushHandlerModule module) {
      this.module = module;
   }

   public static GlobalPushHandlerContract provideGlobalPushHandler(GlobalPushHandlerModule instance) {
      return Preconditions.checkNotNull(instance.provideGlobalPushHandler());
   }

   public static GlobalPushHandlerFactory create(GlobalPushHandlerModule module) {
      return new GlobalPushHandlerFactory(module);
   }
}
