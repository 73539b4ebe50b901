/*
 * Declares an empty abstract class that defines no fields or methods.
 */
package com.zenberel.delivery.location;

public abstract class LocationHelper {
}
