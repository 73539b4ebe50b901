/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zenberel.delivery.notifications.display;

public abstract class NotificationAlert {}
