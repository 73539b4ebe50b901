/*
 * Empty final subclass of NotificationServiceFactory that adds no members of its own.
 */
package com.zenberel.delivery.notifications.push_services;

public final class FirebaseNotificationServiceSubcomponent extends NotificationServiceFactory {
}
