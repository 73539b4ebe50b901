package com.zenberel.delivery.di;

/**
 * Empty abstract class; it declares no members and cannot be instantiated.
 */
public abstract class PlaceholderYc {
}
