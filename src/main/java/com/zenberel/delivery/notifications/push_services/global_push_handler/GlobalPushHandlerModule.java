/*
 * Module whose provide method returns a new GlobalPushHandler on every call.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler;

public final class GlobalPushHandlerModule {
    public final GlobalPushHandlerContract provideGlobalPushHandler() {
        return new GlobalPushHandler();
    }
}
