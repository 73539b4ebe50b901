/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.zenberel.utils

class NoSuchStringException(message: String) : RuntimeException(message)
