package com.zenberel.delivery.di;

/**
 * Declares an empty abstract class, which cannot be instantiated directly.
 */
public abstract class PlaceholderJ7 {
}
