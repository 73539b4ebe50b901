/*
 * Declares an empty abstract base type with no members or behavior.
 */
package ru.mibetec.base.di;

public abstract class BaseComponent {}
