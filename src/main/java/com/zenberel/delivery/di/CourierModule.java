/*
 * Declares an empty abstract class; nothing here can be called.
 */
package com.zenberel.delivery.di;

public abstract class CourierModule {
}
