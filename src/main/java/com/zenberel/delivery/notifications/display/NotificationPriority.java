/*
 * Declares an empty abstract class without fields, methods or behaviour.
 */
package com.zenberel.delivery.notifications.display;

public abstract class NotificationPriority {}
