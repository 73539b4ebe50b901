/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package com.zenberel.utils;

public abstract class UtilsHolder {
}
