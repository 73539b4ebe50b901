/*
 * An abstract class declared with no members at all.
 */
package com.zenberel.utils;

public abstract class EmptyUtils {
}
