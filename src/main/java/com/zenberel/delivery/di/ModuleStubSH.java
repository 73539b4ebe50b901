/*
 * Empty abstract class: it has no members and cannot be instantiated directly.
 */
package com.zenberel.delivery.di;

public abstract class ModuleStubSH {}
