/*
 * Empty final subclass of NotificationServiceFactory that declares nothing further.
 */
package com.zenberel.delivery.notifications.push_services;

public final class HuaweiNotificationServiceSubcomponent extends NotificationServiceFactory {
}
