/*
 * Empty abstract class with no members; it provides or binds nothing itself.
 */
package com.zenberel.delivery.di;

public abstract class ChooseCityInjectorModule {
}
